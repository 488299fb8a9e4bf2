/*
 * Fetches the site list through MainRepository on an IO coroutine and publishes the outcome
 * through LiveData. getAllSite launches the request, then switches to the main thread to log the
 * response and branch on its status. An HTTP error status shows an alert on context and then calls
 * onError. A thrown exception reaches exceptionHandler, which also calls onError. onCleared
 * cancels outstanding requests when the ViewModel is destroyed.
 */
package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetAllSitesRespp
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAllSitesVM(var context: Context,private val mainRepository: MainRepository) : ViewModel() {

    var TAG = "LoginViewModel"
    var job: Job? = null
    /**
     * A SupervisorJob parent means one failed request does not cancel other requests still running
     * under it.
     */
    private val scopeJob = SupervisorJob()
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetAllSitesRespp>()
    /**
     * Runs for any exception thrown inside a launched request block, turning it into an
     * errorMessage post.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()




    fun getAllSite(token:String,dummy:String) {

        // Each call overwrites job, but all requests share scopeJob, so onCleared cancels every
        // request still running.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + scopeJob).launch {
            val response = mainRepository.getAllSite(token,dummy)
            withContext(Dispatchers.Main) {
                Log.e(TAG, "response code: ${response.code()}")
                Log.e(TAG, "response message: ${response.message()}")
                Log.e(TAG, "response raw: ${response.raw().request().url()}")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body()}")

                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                    }
                } else {
                    // A non-2xx status shows the code, message and request URL in an alert before
                    // reporting through onError.
                    Constants.conformationFinishedAlert(context,"Error Code : ${response.code()}\nmsg: ${response.message()}\nURL:${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")
                }
            }
        }

    }

    private fun onError(message: String) {
        // postValue is used because exceptionHandler can call this from a background thread.
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        scopeJob.cancel()
    }


}
