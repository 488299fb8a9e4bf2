package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.UpdateComplaintResp
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateComplaintVM(var context: Context,private val mainRepository: MainRepository) : ViewModel() {

    var TAG = "LoginViewModel"
    lateinit var sessionManager: SessionManager

    var job : Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<UpdateComplaintResp>()

    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun updateComplaint(token: String, ID: String, status: String, date: String, remarks: String) {
        // The launched Job is stored so onCleared can cancel it; a second call overwrites the
        // reference, leaving only the newest one cancellable.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.updateComplaint(token,ID, status,date,remarks)
            withContext(Dispatchers.Main){
                Log.e(TAG,"profile response code: ${response.code()}")
                Log.e(TAG,"response message: ${response.message()}")
                Log.e(TAG,"response raw: ${response.raw()}")
                Log.e(TAG,"response url: ${response.raw().request().url()}")
                Log.e(TAG,"response headers: ${response.headers()}")
                Log.e(TAG,"response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG,"response body: ${response.body()}")
                if (response.isSuccessful) {
                    // success is forced non-null, so a null body or missing flag throws here, and
                    // that exception goes to exceptionHandler and then onError.
                    if(response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        // The body is still posted when success is false; observers must inspect
                        // its success and message themselves.
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    Constants.conformationFinishedAlert(context, "Error Code : ${response.code()}\n" +
                            "msg: ${response.message()}\n" +
                            "URL:${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    private fun onError(message: String) {
        // postValue lets this run from the exception handler on any thread; observers see the
        // message and loading set to false.
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
