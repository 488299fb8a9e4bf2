package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerListResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerListVM(var context: Context, private val mainRepository: MainRepository)  : ViewModel() {
    /**
     * Each call to a loader replaces this reference, so onCleared cancels only the most recently
     * started load.
     */
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CustomerListResponse>()
    /**
     * Every completion path in this class sets this to false; nothing here sets it to true.
     */
    var loading: Boolean = false
    val TAG = this.javaClass.simpleName


    /**
     * Catches exceptions the launched coroutine does not handle, for example a failure thrown by
     * the repository call, and turns them into an errorMessage post.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    fun getCustomers(authToken: String, plantId: String, status: String, month: String, year: String) {
        // The scope is created per call rather than taken from the ViewModel, so the only link to
        // the ViewModel's lifetime is the cancel in onCleared.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getCustomers(authToken, plantId, status, month, year)
            Log.e(TAG, "response=> ${response.toString()}")

            // Logging, publishing and the alert run on the main thread after the IO call returns.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful)
                Log.e(TAG, " body: " + response.body())
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading = false
                    } else {
                        todoList.postValue(response.body())
                        loading = false
                        response.body()?.message
                    }
                } else {
                    // Reached for any response whose isSuccessful is false.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : " + response.code() + "\nmsg: " + response.message() + "\nURL:" + response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    fun getPostpaidCustomers(authToken: String, plantId: String, status: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getPostpaidCustomers(authToken, plantId, status)
            Log.e(TAG, "response=> ${response.toString()}")

            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful)
                Log.e(TAG, " body: " + response.body())
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading = false
                    } else {
                        todoList.postValue(response.body())
                        loading = false
                        response.body()?.message
                    }
                } else {
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : " + response.code() + "\nmsg: " + response.message() + "\nURL:" + response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }
    private fun onError(message: String) {
        // postValue is used because this also runs from exceptionHandler, which may be called off
        // the main thread.
        errorMessage.postValue(message)
        loading = false
    }
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
