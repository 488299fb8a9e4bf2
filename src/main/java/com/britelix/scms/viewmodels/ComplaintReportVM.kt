package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ComplaintReportResp
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplaintReportVM(var context: Context, private val mainRepository: MainRepository) :
    ViewModel() {
    var TAG: String = "LoginViewModel"

    /**
     * Receives the error text from onError, for both HTTP failures and exceptions caught by the
     * handler.
     */
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<ComplaintReportResp>()
    lateinit var sessionManager: SessionManager
    /**
     * Holds only the most recent launch, because each complaintReport call replaces it; onCleared
     * cancels whatever it holds at that moment.
     */
    var job: Job? = null
    /**
     * Catches exceptions thrown in the coroutine, including one raised by the !! check when the
     * body or its success flag is null, so they end up in errorMessage.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun complaintReport(
        token: String,
        status: String,
        fromDt: String,
        toDt: String,
        download: String
    ) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.complaintReport(
                token,
                status, fromDt, toDt, download
            )
            // The work moves to Main because loading.value and the alert dialog must run on the
            // main thread.
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: ${response?.code()}")
                Log.e(TAG, "response message: ${response?.message()}")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response url: ${response.raw().request().url()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body().toString()}")
                if (response.isSuccessful) {
                    // isSuccessful reflects only the HTTP status, so the body's own success flag
                    // decides between the two branches.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())

                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message

                    }
                }else {
                    Constants.conformationFinishedAlert(context,"Error Code : ${response.code()}\nmsg: ${response.message()}" +"\nURL:${response.raw().request().url()}")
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

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
