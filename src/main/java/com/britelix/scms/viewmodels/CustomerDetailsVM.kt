package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerDetailsResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CustomerDetailsVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {
    val TAG = javaClass.simpleName
    /**
     * Holds only the most recently launched request, since each call to either fetch method
     * replaces it; onCleared cancels whatever it holds.
     */
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList: MutableLiveData<CustomerDetailsResponse> = MutableLiveData()
    /**
     * Catches exceptions thrown inside the launched coroutines, such as a network failure in the
     * repository, and passes the message to onError.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    val loading = MutableLiveData<Boolean>()

    fun getCustomersDetails(authToken:String,cust_id: String) {
        // A fresh scope is built for each call, so the coroutine is tied to this ViewModel only
        // through the job field.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getCustomersDetails(authToken,cust_id)
            // LiveData.value may only be set on the main thread, so the response is handled after
            // switching from IO to Main.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " url : ${response.raw().request().url()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body()}")

                // isSuccessful covers codes 200 to 299. A 200 clears loading. Another success code
                // such as 204 still publishes the body, which may be null, and leaves loading
                // unchanged.
                if (response.isSuccessful) {
                    if (response.code() == 200) {
                        todoList.value = response.body()
                        loading.value = false
                    } else {
                        todoList.value = response.body()
                        response.message()

                    }
                } else {
                    // Any non-2xx code, e.g. 404, shows an alert with the code, message and
                    // request URL, then records the error.
                    Constants.conformationFinishedAlert(context, "Error Code : " + response.code() + "\nmsg: " + response.message() + "\nURL:" + response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    fun getPostpaidCustomersDetails(authToken:String,cust_id: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getPostpaidCustomersDetails(authToken,cust_id)
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " url : ${response.raw().request().url()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body()}")

                if (response.isSuccessful) {
                    if (response.code() == 200) {
                        todoList.value = response.body()
                        loading.value = false
                    } else {
                        todoList.value = response.body()
                        response.message()

                    }
                } else {
                    Constants.conformationFinishedAlert(context, "Error Code : " + response.code() + "\nmsg: " + response.message() + "\nURL:" + response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }



    /**
     * Uses postValue because the exception handler may call this from an IO thread, where setting
     * value directly is not allowed.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    /**
     * Cancels the last launched request when the ViewModel is destroyed, so it does not publish to
     * observers that are gone.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
