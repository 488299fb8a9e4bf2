/*
 * Loads the postpaid plants of the logged-in user and exposes them through LiveData.
 * getLoginUserPostpaidPlants creates a SessionManager, runs the repository call on the IO
 * dispatcher and returns to the main thread to log and publish the result. Any successful HTTP
 * response posts its body and sets loading to false, whether or not the body reports success. HTTP
 * errors show an alert and go through onError, as do exceptions caught by exceptionHandler.
 */
package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantsListResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PPlantsListVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    /**
     * Assigned only when getLoginUserPostpaidPlants runs, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: SessionManager
    val TAG: String = javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<PlantsListResponse>()
    var job: Job? = null
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun getLoginUserPostpaidPlants(authToken: String) {

        // A new SessionManager is built on every call, replacing any earlier instance.
        sessionManager = SessionManager(context)
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getLoginUserPostpaidPlants(authToken)
            Log.e(TAG, "getLoginUserPlants response=> $response")
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body()}")
                if (response.isSuccessful) {
                    // The null check runs first, so the !! cannot throw here, and a null body
                    // falls through to the else branch.
                    if (response.body() != null && response.body()!!.success) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        // Both branches act the same way: a null or unsuccessful body is still
                        // posted, so observers must check success themselves.
                        todoList.postValue(response.body())
                        loading.value = false
                    }
                } else {
                    // The dialog shows the HTTP code, status message and request URL on three
                    // lines, starting with, for example, "Error Code : 404".
                    Constants.conformationFinishedAlert(
                        context, "Error Code : " + response.code() + "\n"
                                + "msg: " + response.message() + "\n"
                                + "URL:" + response.raw().request().url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    /**
     * Cancels the coroutine from the last call so its pending main-thread block is not delivered
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
