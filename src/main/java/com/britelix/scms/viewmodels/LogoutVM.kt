package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ErrorResponse
import com.britelix.scms.responses.LogoutResponse
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutVM constructor(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    var TAG:String = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val todoList = MutableLiveData<LogoutResponse>()
    var job: Job? = null
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun logout(token: String){
        // Each call overwrites job, so onCleared cancels only the most recent logout.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.logout(token)

            withContext(Dispatchers.Main) {
                Log.e(TAG,"response code: "+response.code().toString())
                Log.e(TAG,"response message: "+response.message().toString())
                // Logs the whole raw response and every header rather than just the path and a
                // header count.
                Log.e(TAG,"response raw: "+response.raw().toString())
                Log.e(TAG,"response headers: "+response.headers().toString())
                Log.e(TAG,"response isSuccessful: "+response.isSuccessful)
                Log.e(TAG,"response body: "+response.body())

                if (response.isSuccessful) {
                    // A null body makes the !! throw a NullPointerException, which
                    // exceptionHandler turns into an errorMessage. success = false still publishes
                    // the body but leaves loading unchanged.
                    if (response.body()?.success!!) {
                        // postValue queues the update even though this already runs on Main, so
                        // observers receive it on a later main-loop pass.
                        todoList.postValue(response.body())
                        loading.value = false
                    }else{
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // Non-2xx status: the alert shows the code, message and URL, then the same
                    // message goes to errorMessage.
                    Constants.conformationFinishedAlert(context, "Error Code : ${response.code()}\nmsg: ${response.message()}\nURL:${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }
    /**
     * Posts rather than sets, so it works from the exception handler's thread.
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
