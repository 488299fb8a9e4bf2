package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.AddNewSiteResp
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AddNewSiteVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    var TAG = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<AddNewSiteResp>()
    var job: Job? = null
    /**
     * Catches whatever the launched coroutine throws, such as a repository network failure, and
     * turns its message into an onError report instead of a crash.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    val loading = MutableLiveData<Boolean>()

    /**
     * The params map is handed unchanged to the repository and logged below.
     */
    fun addNewSite(token: String,  params  : HashMap<String, String> ) {
        // Each call overwrites job, so onCleared can cancel only the most recent launch.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.addNewSite(token, params)
            // On the main thread, loading.value can be set directly rather than posted.
            withContext(Dispatchers.Main)
            {
                Log.e(TAG, "response code: ${response.code()}")
                Log.e(TAG, "response message: ${response.message()}")
                Log.e(TAG, "response raw: ${response.raw().request().url()}")
                Log.e(TAG, "response raw: ${ params }")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body().toString()}")
                // For a 2xx, success is read with !!, so a null body or null success throws and
                // ends in onError through exceptionHandler.
                if (response.isSuccessful) {
                    // A 2xx reaches observers either way: on success false the screen shows the
                    // server message and closes its progress dialog.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())

                    }
                } else {
                    // The alert shows the HTTP code, the message and the request URL. onError then
                    // fills errorMessage and clears loading.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : ${response.code()}" + "\nmsg: ${response.message()}" + "\nURL:" + response.raw()
                            .request().url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * Uses postValue so it works from the IO thread that exceptionHandler may run on.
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
