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

class CustomerListNoStatusVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    val TAG = javaClass.simpleName
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CustomerListResponse>()
    /**
     * Catches exceptions thrown inside the coroutine, such as a failed repository call, and
     * reports them through onError instead of letting them propagate.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun getAllCustomersNoStatus(authToken: String, plantId: String) {
        // Each call replaces job, so onCleared cancels only the most recently started request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getAllCustomersNoStatus(authToken, plantId)
            Log.e(TAG, "response=> $response")

            // Main is needed because loading.value is set directly here, and the alert is shown
            // with the context.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body()}")

                if (response.isSuccessful) {
                    if (response.body()?.success==true) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        // A response whose body has success false is still posted, so observers
                        // must check the success flag themselves.
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }
                } else {
                    Constants.conformationFinishedAlert(
                        context, "Error Code : " +
                                response.code() + "\n" + "msg: " + response.message() + "\n" + "URL:" + (response.raw()
                            .request().url())

                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue lets this run from the IO thread used by exceptionHandler as well as from Main.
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
