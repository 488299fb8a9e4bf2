package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PostPlansResponse
import com.britelix.scms.responses.RechargePlansListResponse
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

class RechargePlansListVM constructor(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    val TAG = javaClass.simpleName
    val todoList = MutableLiveData<RechargePlansListResponse>()
    val todoListt = MutableLiveData<PostPlansResponse>()

    val errorMessage = MutableLiveData<String>()

    var job: Job? = null
    /**
     * Catches exceptions thrown inside either launched coroutine, such as repository call
     * failures, and routes their message through onError.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    val loading = MutableLiveData<Boolean>()

    fun getRechargePlansList(authToken: String) {
        // A new standalone scope is built on every call, so this coroutine is tied to the
        // ViewModel only through job, which a later call replaces.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getRechargePlansList(authToken)
            Log.e(TAG, "response=> $response")

            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful())
                Log.e(TAG, " body: " + response.body())
                if (response.isSuccessful) {
                    // Both branches post the same body, so observers must check its success flag
                    // themselves; a successful code with a null body also falls into the else
                    // branch and posts null.
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        // Assigned directly because this block runs on Main, unlike onError, which
                        // uses postValue.
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }
                } else {
                    // For non-2xx codes, an alert shows the code, message and request URL using
                    // the constructor's context, and onError then clears loading.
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

    fun getPostpaidPlansList(authToken: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getPostpaidPlansList(authToken)
            Log.e(TAG, "response=> $response")

            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful())
                Log.e(TAG, " body: " + response.body())
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        todoListt.postValue(response.body())
                        loading.value = false
                    } else {
                        todoListt.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }
                } else {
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

    /**
     * postValue lets this run from any thread, including the exception handler's IO thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only the most recently launched fetch, since each call reassigns job.
        job?.cancel()
    }

}
