package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerListResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PRechargedCustomerListVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

     val TAG = javaClass.simpleName
    /**
     * Holds the coroutine from the latest getPostpaidRechargedCustomers call; each call replaces
     * it, and onCleared cancels what it holds.
     */
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CustomerListResponse>()
    /**
     * Catches exceptions thrown inside the launched coroutine, such as a failing repository call,
     * and turns them into an error message instead of a crash.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun getPostpaidRechargedCustomers(authToken:String,plantId:String,
                              month:String,year:String,status:String) {
        job = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {

            val response = mainRepository.getPostpaidRechargedCustomers(authToken,plantId,
                month,
                year,status)
            Log.e(TAG,"response=> "+response)

            // The alert needs a UI context and loading is set with value, so the rest runs on the
            // main thread.
            withContext(Dispatchers.Main) {

                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body().toString()}")



                if (response.isSuccessful) {
                    // The null check runs first, so the !! on success is only reached when a body
                    // exists.
                    if (response.body() !=null && response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false

                    } else {
                        // A body with success false is still published so observers can read it,
                        // and its message, if present, becomes the error text.
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message?.let { errorMessage.value = it.toString() }
                    }
                }
                else
                {
                    // An HTTP failure shows a dialog with code, message and request URL, such as
                    // "Error Code : 404", and then also reports through onError.
                    Constants.conformationFinishedAlert(context,
                        "Error Code : " + response.code() +
                                "\n" + "msg: " + response.message() + "\n" +
                                "URL:" + response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * Uses postValue because it can be called from the exception handler off the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }


}
