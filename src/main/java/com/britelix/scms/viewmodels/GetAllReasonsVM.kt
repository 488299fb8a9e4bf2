package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetAllReasonsResp
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used only to show the HTTP error alert dialog.
 */
class GetAllReasonsVM

    (        var context: Context,
             private val mainRepository: MainRepository
)
    : ViewModel() {

    // Holds the latest request so that a new call or onCleared can cancel it.
    var job: Job? = null
    var TAG: String = "LoginViewModel"

    val errorMessage = MutableLiveData<String>()

    val todoList = MutableLiveData<GetAllReasonsResp>()

    // This can run off the main thread, which is why onError posts values rather than setting
    // them.
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()



    fun getAllReasons(token: String) {
        // Each call cancels any earlier request before launching in a fresh scope, so onCleared
        // cancels the only live request.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getAllReasons(token)
            // The switch to Main is needed because setting loading.value and showing the alert
            // dialog both need the main thread.
            withContext(Dispatchers.Main) {

                Log.e(TAG, "response code: ${response.code()}")

                Log.e(TAG, "response message: ${response.message()}")

                Log.e(TAG, "response raw: ${response.raw().request().url()}")

                Log.e(TAG, "response raw: ${response.raw()}")

                Log.e(TAG, "response headers: ${response.headers()}")


                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")

                Log.e(TAG, "response body: ${response.body()}")
                if (response.isSuccessful) {

                    // A null body or null success flag throws here, and exceptionHandler turns
                    // that into an errorMessage.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    }else{
                        // Posted too, so the screen closes its progress dialog and says so.
                        todoList.postValue(response.body())

                    }
                } else {
                    // The alert lists the status code, the message and the request URL on separate
                    // lines, for example Error Code : 404 followed by msg and URL lines.
                    Constants.conformationFinishedAlert(context, "Error Code : "+ response.code() +"\nmsg: "+ response.message()+"\nURL:"+response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }


    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    // Cancelling the job stops a pending request from posting results after the ViewModel is
    // cleared.
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
