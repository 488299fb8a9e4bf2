/*
 * Fetches a response for a token and block through MainRepository on the IO dispatcher, then
 * switches to the main thread to log it and publish the result. HTTP failures show an alert
 * through Constants and pass a message to onError, as do exceptions caught by exceptionHandler.
 * The launched Job is kept so onCleared can cancel it.
 */
package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetGPsResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetGPsVM(
        var context: Context,
        private val mainRepository: MainRepository
) : ViewModel() {

    var TAG = "LoginViewModel"

    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetGPsResponse>()
    var job: Job? = null
    /**
     * Catches throwables from the coroutine launched in getGP, including failures inside the
     * repository call, and reports them through onError.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    val loading = MutableLiveData<Boolean>()
    lateinit var sessionManager: SessionManager

    fun getGP(token: String, block: String) {
        // This scope is not tied to the ViewModel, so the Job is stored for onCleared. Each call
        // overwrites the reference, so only the latest launch is cancelled there.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getGP(token, block)
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: " + response.code())
                Log.e(TAG, "response message: " + response.message())
                Log.e(TAG, "response raw: " + response.raw())
                Log.e(TAG, "response url: " + response.raw().request().url())
                Log.e(TAG, "response headers: " + response.headers())
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful)
                Log.e(TAG, "response body: " + response.body())
                if (response.isSuccessful) {
                    // Both branches post the body, but only the true branch clears loading. A null
                    // body or success flag throws here and ends in exceptionHandler.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // The alert needs a Context and runs on the main thread, which withContext
                    // provides.
                    var errorType = "Error Code : " + response.code() +
                            "\nmsg: " + response.message() +
                            "\nURL:" + response.raw().request().url()
                    Constants.conformationFinishedAlert(context, errorType)
                    onError("Error : ${response.message()} ")
                }

            }
        }

    }


    private fun onError(message: String) {
        // postValue lets this run from the IO thread when exceptionHandler calls it.
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
