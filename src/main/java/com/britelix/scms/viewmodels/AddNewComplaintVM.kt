package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.AddNewComplaintResp
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddNewComplaintVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    var TAG = "LoginViewModel"

    lateinit var sessionManager: SessionManager


    val todoList = MutableLiveData<AddNewComplaintResp>()
    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    var job: Job? =
        null
    /**
     * This handler can run on a background thread, so onError uses postValue instead of assigning
     * values directly.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")

    }

    fun addNewComplaint(
        token: String,
        params: HashMap<String, String>
    ) {
        // This is a new scope, not viewModelScope, so the Job has to be stored. Each call replaces
        // job, so onCleared cancels only the most recent request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response =
                mainRepository.addNewComplaint(
                    token,
                    params
                )
            // LiveData.value may only be assigned on the main thread, so all result handling runs
            // here.
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: " + response.code().toString());
                Log.e(TAG, "response message: " + response.message().toString());
                Log.e(TAG, "response raw: " + response.raw());
                Log.e(TAG, "response url: " + response.raw().request().url());
                Log.e(TAG, "response headers: " + response.headers());
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful());
                Log.e(TAG, "response body: " + response.body());
                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message

                    }
                } else {
                    // A non-2xx status shows the code, message and request URL in a dialog, then
                    // clears loading through onError.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : " + response.code() + "\n" + "msg: " + response.message() + "\n" + "URL:" + response.raw().request().url().toString()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * Uses postValue so it works both from the main thread and from exceptionHandler.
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
