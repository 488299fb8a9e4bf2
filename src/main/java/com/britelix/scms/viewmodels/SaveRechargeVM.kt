/*
 * Sends a recharge request through MainRepository on an IO coroutine and publishes the outcome to
 * LiveData that a screen observes. saveRecharge logs the HTTP response on the main thread, then
 * splits three ways: a body reporting success, a body reporting failure, or an HTTP error.
 * Exceptions thrown during the call go to exceptionHandler, which, like the HTTP-error branch,
 * goes through onError to post a message and clear loading. onCleared cancels the job from the
 * latest saveRecharge call.
 */
package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.R
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ErrorResponse
import com.britelix.scms.responses.SaveRechargeResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveRechargeVM (var context:Context,private val mainRepository: MainRepository) : ViewModel(){
    val TAG: String = this.javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<SaveRechargeResponse>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    var job: Job? = null
    /**
     * Exceptions thrown inside the launched coroutine, such as a network failure, end up here
     * rather than crashing, and become an errorMessage through onError.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun saveRecharge(token: String,hashmap: HashMap<String, String>) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.saveRecharge(token,hashmap)
            // Switching to Main allows setValue and dialogs that use context.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " url : ${response.raw().request().url()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " params : $hashmap")
                Log.e(TAG, " body: ${response.body()}")
                // HTTP 200 with success true stores the body and clears loading. HTTP 200 with
                // success false also stores the body and shows an alert with the status message.
                // Any non-2xx code, such as 404, falls to the last branch.
                if (response.isSuccessful && response.body()!!.success) {
                    todoList.value = response.body()
                    loading.value = false
                } else if (response.isSuccessful && !response.body()!!.success) {
                    todoList.postValue(response.body())
                    Constants.conformationFinishedAlert(context,"${response.message()}")
                }  else {
                    errorMessage.value = response.code().toString()
                    Constants.conformationFinishedAlert(context, "Error Code : ${response.code()}" + "\nmsg: ${response.message()}" + "\nURL:" + "${response.raw().request().url()}")
                    errorMessage.value = response.code().toString()
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue lets this run from the worker thread the exception handler may use.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // job holds only the most recent launch, so earlier calls that are still running are not
        // cancelled here.
        job?.cancel()
    }

    /**
     * Shows a dialog titled with the app name that can only be closed with OK.
     */
    fun successAlert(context:Context, message: String){
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }
}
