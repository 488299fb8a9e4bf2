package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetStatesResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetStatesVM(var context: Context, private val mainRepository: MainRepository):ViewModel() {

    lateinit var sessionManager: SessionManager
    var TAG = "LoginViewModel"
    var job: Job? = null
    private val parentJob = SupervisorJob()

    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetStatesResponse>()
    /**
     * Because the parent is a SupervisorJob, a failing request is handled by this handler instead
     * of propagating to siblings, and the handler may run off the main thread.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }


    val loading = MutableLiveData<Boolean>()

    fun  getStates(token:String) {
        // Each call overwrites job with the most recent request; every request is a child of
        // parentJob, which onCleared cancels.
        job = CoroutineScope(parentJob + Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getStates(token)
            withContext(Dispatchers.Main) {
                // Every field of the response is logged at error level under TAG, whatever the
                // outcome.
                Log.e(TAG, "profile response code: " + response.code())
                Log.e(TAG, "response message: " + response.message())
                Log.e(TAG, "response raw: " + response.raw())
                Log.e(TAG, "response url: " + response.raw().request().url())
                Log.e(TAG, "response headers: " + response.headers())
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful)
                Log.e(TAG, "response body: " + response.body())

                if (response.isSuccessful) {

                    // A null body or a null success flag throws here, so the request ends in
                    // exceptionHandler and onError instead of posting.
                    if (response.body()!!.success!!)
                    {
                        todoList.postValue(response.body())
                        // Plain assignment is allowed because this block runs on Dispatchers.Main.
                        loading.value = false

                    }
                    else
                    {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // isSuccessful holds only for 2xx codes; a 404, for example, shows an alert
                    // with code 404, the reason phrase and the request URL, then posts "Error : "
                    // plus that phrase.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : " + response.code() + "\nmsg: " + response.message() + "\nURL:" + response.raw().request()
                            .url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    private fun onError(message: String) {
        // postValue is needed because exceptionHandler can call this from an IO thread.
        errorMessage.postValue(message)
        loading.postValue(false)
    }
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        parentJob.cancel()
    }

}
