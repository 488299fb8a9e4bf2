package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ComplaintListResp
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplaintListVM(
    // Set again by each screen that gets this model, so after a rotation the alerts open on the
    // screen now shown and the old one is not kept.
    var context: Context,
    private val mainRepository: MainRepository
): ViewModel() {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: SessionManager

var job: Job? = null
 /**
  * Taken from the class name, so the log tag is "ComplaintListVM".
  */
 var TAG: String = ComplaintListVM::class.java.simpleName
 val errorMessage = MutableLiveData<String>()
 val todoList = MutableLiveData<ComplaintListResp>()
 val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
  onError("Exception handled: ${throwable.localizedMessage}")
}
 val loading = MutableLiveData<Boolean>()

    /**
     * The status string is passed to the repository unchanged.
     */
    fun getAllComplaints(token:String,status:String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = mainRepository.getAllComplaints(token,status)
            // Switching to Main lets loading be set with .value and keeps the alert on the UI
            // thread.
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: " + response.code());
                Log.e(TAG, "response message: " + response.message());
                Log.e(TAG, "response raw: " + response.raw());
                Log.e(TAG, "response url: " + response.raw().request().url());
                Log.e(TAG, "response headers: " + response.headers());
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful);
                Log.e(TAG, "response body: " + response.body());
                if (response.isSuccessful) {
                    // When success is false, the body is still posted, so observers see the
                    // server's message field, but loading stays as it was.
                    if (response.body()?.success!!) {
                        response.body()?.let {
                            todoList.postValue(response.body())
                        }
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        val msg = response.body()?.message
                    }
                } else {
                    Constants.conformationFinishedAlert(context,"Error Code : "+response.code()+"\n" + "msg: "+response.message()+"\n" + "URL:"+response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }
    /**
     * postValue is used so this can be called from both the main thread and the exception
     * handler's thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
  // Cancels only the most recent request, since job is replaced on each call.
  job?.cancel()
    }
}
