package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.AddNewMeteringResp
import com.britelix.scms.utils.Constants

import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddNewMeteringVM(var context: Context, private val  mainRepository: MainRepository ) : ViewModel() {

    var TAG = "LoginViewModel"

    val todoList = MutableLiveData<AddNewMeteringResp>()
    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    var job: Job? = null
    /**
     * This handler may run off the main thread, which is why onError posts rather than sets.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    fun addNewMetering( token : String, params: HashMap<String, String> ) {
        // This is a standalone scope, so the Job is kept for onCleared. A second call overwrites
        // it, and only the latest request is then cancellable.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.addNewMetering( token, params )
            // Switching to Main allows loading.value to be assigned directly below.
            withContext(Dispatchers.Main) {
                Log.e(TAG, "response code: " + response.code().toString());
                Log.e(TAG, "response message: " + response.message().toString());
                Log.e(TAG, "response raw: " + response.raw().request().url());
                Log.e(TAG, "response raw: " + params );
                Log.e(TAG, "response raw: " + response.raw());
                Log.e(TAG, "response headers: " + response.headers());
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful());
                Log.e(TAG, "response body: " + response.body());
                if (response.isSuccessful) {
                    // On success, loading is cleared immediately because this code is already on
                    // the main thread.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        // Posted too, so the screen shows the server message and closes its
                        // progress dialog; loading stays as it was.
                        todoList.postValue(response.body())
                    }
                } else {
                    // For an HTTP error status, the dialog shows the status code, the message and
                    // the request URL before onError updates errorMessage and loading.
                    Constants.conformationFinishedAlert(context,"Error Code : " + response.code() + "\n" + "msg: " + response.message()+ "\n" + "URL:"+ response.raw().request().url().toString())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue is used so this is callable from both the IO-side exception handler and the
     * main-thread branch.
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
