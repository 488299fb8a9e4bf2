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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAllSitesReportVM

    (        var context: Context,
             private val mainRepository: MainRepository
)
    : ViewModel() {

    // Points only at the most recent request; earlier ones keep running until they finish or
    // parentJob is cancelled.
    var job: Job? = null
    // Because this is a SupervisorJob, one failed request does not cancel it, so later requests
    // can still launch under it.
    private val parentJob = SupervisorJob()
    var TAG: String = "LoginViewModel"

    val errorMessage = MutableLiveData<String>()

    val todoList = MutableLiveData<ComplaintReportResp>()

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()


    lateinit var sessionManager: SessionManager


    // The download value is passed unchanged to the repository call.
    fun getAllSiteReport(token: String,download:String) {
        // Each call replaces job, but every request runs under parentJob, so onCleared cancels
        // all report requests.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response = mainRepository.getAllSiteReport(token, download)
            withContext(Dispatchers.Main) {

                Log.e(TAG, "profile response code: ${response.code()}")

                Log.e(TAG, "response message: ${response.message()}")

                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response url: ${response.raw().request().url()}")

                Log.e(TAG, "response headers: ${response.headers()}")


                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")

                Log.e(TAG, "response body: ${response.body()}")
                if (response.isSuccessful) {

                    // The body is posted whether success is true or false, but only the true case
                    // also clears loading here, on the main thread. A null body or flag throws and
                    // ends in onError.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    }else{
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // The context is needed here to show the alert dialog with the code, message
                    // and request URL.
                    Constants.conformationFinishedAlert(context, "Error Code : "+ response.code() +"\nmsg: "+ response.message()+"\nURL:"+response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }


    // Uses postValue because exceptionHandler can call it off the main thread.
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        // Cancelling parentJob also stops earlier requests that job no longer references.
        parentJob.cancel()
    }

}
