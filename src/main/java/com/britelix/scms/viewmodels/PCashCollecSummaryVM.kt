package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PostpaidCashCollectionSummResp
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is kept for the whole life of the view model and is used to show the HTTP error
 * alert.
 */
class PCashCollecSummaryVM (var context: Context, private val mainRepository: MainRepository) : ViewModel() {
     private val TAG = PCashCollecSummaryVM::class.java.simpleName
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<PostpaidCashCollectionSummResp>()
    /**
     * An exception thrown inside the launched coroutine, such as a failed network call, is caught
     * here and becomes an errorMessage value plus loading false, so it does not crash the app.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

     fun postpaidCashStatement(authToken: String, hashmap :HashMap<String,String>) {
        // Each call replaces job with the new launch, so onCleared cancels only the most recent
        // request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.postpaidCashStatement(authToken,hashmap)
             Log.e(TAG,"response=> $response")
            withContext(Dispatchers.Main) {
                Log.e(TAG," hashmap: "+hashmap)
                Log.e(TAG," code: "+response.code())
                Log.e(TAG," message: "+response.message())
                Log.e(TAG," raw: "+response.raw())
                Log.e(TAG," url: "+response.raw().request().url())
                Log.e(TAG," headers: "+response.headers())
                Log.e(TAG," isSuccessful: "+response.isSuccessful)
                Log.e(TAG," body: "+response.body())
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        val response = response.body()
                        response?.message
                    }

                } else {
                    // For a non-2xx status, an alert shows the code, message and URL, for example
                    // "Error Code : 500", and then onError publishes the message.
                    Constants.conformationFinishedAlert(context, "Error Code : " + response.code() + "\n" + "msg: " + response.message() + "\n" + "URL:"+response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue is used because the exception handler may call this from an IO thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    fun getTAG(): String {
        return TAG
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
