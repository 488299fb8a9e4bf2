package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ErrorResponse
import com.britelix.scms.responses.ProfileResponse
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

class ProfileVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    /**
     * Holds only the latest launch, so a second profile call replaces it and onCleared cancels
     * only that one.
     */
    var job: Job? = null
    lateinit var sessionManager: SessionManager
    var TAG = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val todoList = MutableLiveData<ProfileResponse>()
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Anything thrown by the repository call or the main-thread block ends up here and
            // becomes an error message.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                onError("Exception handled: ${exception.localizedMessage}")
            }
        }

    val loading = MutableLiveData<Boolean>()

    fun profile(token: String) {
        // The scope is built fresh for each call and is not tied to the ViewModel, so only the
        // stored job lets onCleared stop it.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.profile(token)
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: ${response.code()}")
                Log.e(TAG, "response message: ${response.message()}")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response url: ${response.raw().request().url()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body()}")

                if (response.isSuccessful) {
                    // A null body makes !! throw, and the handler reports that failure. When
                    // success is false, the body is still posted but loading is left unchanged.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    Constants.conformationFinishedAlert(
                        context, "Error Code : " + response.code() + "\n" +
                                "msg: " + response.message() + "\n" +
                                "URL:" + response.raw().request().url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue lets this run from the handler's thread as well as from main.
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
