package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetDisttsResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetDistrictsVM  (var context: Context,
                        private val mainRepository: MainRepository
) : ViewModel() {

    var TAG = "LoginViewModel"

    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetDisttsResponse>()
    /**
     * Turns any exception from the coroutine, including repository failures, into an onError
     * message instead of a crash.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()
    lateinit var sessionManager: SessionManager

    fun getDistrict(token: String, state: String) {
        // job keeps only the latest launch, so onCleared cannot cancel earlier calls still
        // running.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getDistrict(token, state)
            withContext(Dispatchers.Main) {

                Log.e(TAG, "profile response code: " + response.code())
                Log.e(TAG, "response message: " + response.message())
                Log.e(TAG, "response raw: " + response.raw())
                Log.e(TAG, "response url: " + response.raw().request().url())
                Log.e(TAG, "response headers: " + response.headers())
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful())
                Log.e(TAG, "response body: " + response.body())

                if (response.isSuccessful) {
                    // If the body or its success flag is null, !! throws and the exception handler
                    // reports it. Any other successful body is posted whether success is true or
                    // false.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                }   else {
                    // An HTTP error sends the status code, message and URL with the context to
                    // Constants.conformationFinishedAlert before onError.
                    Constants.conformationFinishedAlert(context,"Error Code : " + response.code()+"\nmsg: " + response.message()+"\nURL:"+ response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }

    }

    /**
     * This uses postValue rather than value because the exception handler may call it off the main
     * thread.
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
