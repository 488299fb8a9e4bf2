package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerListResponse
import com.britelix.scms.utils.Constants
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RechargedCustomerListVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    val TAG: String = javaClass.simpleName

    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CustomerListResponse>()

    fun getRechargedCustomers(authToken: String, plantId: String,month:String, year: String, status: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getRechargedCustomers(authToken,plantId,month,year,status)
            Log.e(TAG, "response=> $response")
            // The alert dialog and the direct loading.value writes need the main thread, so
            // response handling runs here.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful)
                Log.e(TAG, " body: " + response.body())

                if (response.isSuccessful) {
                    val apiResponse: CustomerListResponse? = response.body()
                    if (apiResponse != null && apiResponse.success) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        val message = response.body()?.message
                    }
                } else {
                    // Only non-2xx responses reach this alert, which shows the code, message and
                    // request URL.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : " + response.code() + "\n" + "msg: " + response.message() + "\nURL:" + response
                            .raw()
                            .request().url()
                    )

                    onError("Error : " + response.message() + " ")
                }
            }
        }
    }

    /**
     * Uses postValue so it can also be called from the IO thread when exceptionHandler fires.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    val loading = MutableLiveData<Boolean>()

    /**
     * Receives any uncaught exception from the launched coroutine, including one from the
     * repository call, and turns it into an errorMessage.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }

    }

    /**
     * Stops a pending request so it does not update LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
