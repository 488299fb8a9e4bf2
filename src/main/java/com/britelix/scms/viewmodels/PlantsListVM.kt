/*
 * Loads the logged-in user's plant list for a screen and exposes the outcome through LiveData.
 * getLoginUserPlants calls the repository on the IO dispatcher, then switches to the main thread
 * to publish the response or report an HTTP failure. Thrown exceptions go to exceptionHandler,
 * which routes them to onError. The stored job lets onCleared cancel the request.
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

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlantsListVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {

    val TAG = javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    /**
     * Gets the body on any HTTP success, even when its success flag is false.
     */
    val todoList = MutableLiveData<PlantsListResponse>()
    var job: Job? = null
    //Reports uncaught coroutine exceptions through onError
    val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }
    /**
     * Only ever set to false here, on every outcome path.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Created on each getLoginUserPlants call, so reading it before the first call throws.
     */
    lateinit var sessionManager : SessionManager

    fun getLoginUserPlants(authToken: String){
        sessionManager = SessionManager(context)
        // The scope is not tied to the ViewModel, so cancelling on clear depends on this job
        // field.
        job = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val response = mainRepository.getLoginUserPlants(authToken)
            Log.e(TAG, "getLoginUserPlants response=> $response")
            // Setting loading.value and showing the alert both need the main thread.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body()}")
                if (response.isSuccessful) {
                    // Both branches do the same thing, so observers must check success themselves.
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                    }
                } else {
                    Constants.conformationFinishedAlert(context , "Error Code : ${response.code()}\n"+ "msg: ${response.message()}\n"+ "URL:${response.raw().request().url()}")
                   onError("Error : ${response.message()} ")
                }
            }
        }
    }
    private fun onError(message: String) {
        // postValue works from any thread, which matters because the exception handler may run off
        // the main thread.
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
