package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CashCollectionSummaryResp
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashCollecSummaryVM constructor(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    val TAG: String = javaClass.simpleName
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CashCollectionSummaryResp>()
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun cashStatement(authToken: String, hashmap: HashMap<String, String>) {

        // Each call replaces job, so onCleared cancels only the most recent request;
        // exceptionHandler catches what the repository call throws, such as network failures.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.cashStatement(authToken, hashmap)
            Log.e(TAG, "response=> " + response)

            withContext(Dispatchers.Main) {
                Log.e(TAG, " hashmap: " + hashmap)
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " url: " + response.raw().request().url())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful)
                Log.e(TAG, " body: " + response.body())

                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        // A body whose success is false is posted too, so observers must check the
                        // flag themselves; postValue delivers on a later main-loop pass, so
                        // loading turns false before the body arrives.
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }
                } else {
                    // For a 404 with message "Not Found" this gives three lines: Error Code : 404,
                    // msg: Not Found, and URL: followed by the request URL.
                    val httpError = "Error Code : " + response.code() + "\n" +
                            "msg: " + response.message() + "\n" +
                            "URL:" + response.raw().request().url()
                    Constants.conformationFinishedAlert(context, httpError)
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }



    /**
     * Uses postValue because exceptionHandler may call this off the main thread.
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
