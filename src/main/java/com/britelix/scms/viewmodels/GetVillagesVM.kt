package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetVillagesResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetVillagesVM(var context: Context, private val mainRepository: MainRepository):ViewModel() {

    lateinit var sessionManager: SessionManager
    var TAG = "LoginViewModel"
    var job: Job? = null
    private val parentJob = SupervisorJob()

    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetVillagesResponse>()
    /**
     * With a SupervisorJob parent, this child's own handler receives its failure, possibly on an
     * IO thread, and the failure does not cancel other requests.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }


    val loading = MutableLiveData<Boolean>()

    fun  getVillage(token:String,gp:String) {
        // Every call replaces job, but each village request is a child of parentJob, which
        // onCleared cancels.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response = mainRepository.getVillage(token,gp)
            withContext(Dispatchers.Main) {
                // The whole response is written to the log at error level under TAG before any
                // branching.
                Log.e(TAG, "profile response code: " + response.code())
                Log.e(TAG, "response message: " + response.message())
                Log.e(TAG, "response raw: " + response.raw())
                Log.e(TAG, "response url: " + response.raw().request().url())
                Log.e(TAG, "response headers: " + response.headers())
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful)
                Log.e(TAG, "response body: " + response.body())

                if (response.isSuccessful) {

                    // If the body or its success flag is null, this throws and control passes to
                    // exceptionHandler.
                    if (response.body()!!.success!!)
                    {
                        todoList.postValue(response.body())
                        // setValue is usable directly since this code runs on Dispatchers.Main.
                        loading.value = false

                    }
                    else
                    {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // For a 500, for example, the alert reads "Error Code : 500" with the reason
                    // phrase and URL, and errorMessage then gets "Error : " plus that phrase.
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
        // Posting rather than setting keeps this callable from exceptionHandler on a background
        // thread.
        errorMessage.postValue(message)
        loading.postValue(false)
    }
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        parentJob.cancel()
    }

}
