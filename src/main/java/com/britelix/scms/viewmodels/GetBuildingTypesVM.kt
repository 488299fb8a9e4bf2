package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetBuildingTypesResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetBuildingTypesVM (var context: Context,
                          private val mainRepository: MainRepository
) : ViewModel() {

    var TAG = "LoginViewModel"

    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetBuildingTypesResponse>()
    /**
     * Catches anything thrown in the launched coroutine, such as repository network errors, and
     * routes its message to onError.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()
    lateinit var sessionManager: SessionManager

    fun getBuildingTypes(token: String) {
        // Each call overwrites job, so onCleared cancels only the most recent request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getBuildingTypes(token)
            withContext(Dispatchers.Main) {

                Log.e(TAG, "profile response code: " + response.code())
                Log.e(TAG, "response message: " + response.message())
                Log.e(TAG, "response raw: " + response.raw())
                Log.e(TAG, "response url: " + response.raw().request().url())
                Log.e(TAG, "response headers: " + response.headers())
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful())
                Log.e(TAG, "response body: " + response.body())

                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                }   else {
                        // For a non-2xx status, this passes the context and a text of code,
                        // message and request URL to Constants.conformationFinishedAlert, then
                        // posts the error.
                        Constants.conformationFinishedAlert(context,"Error Code : " + response.code()+"\nmsg: " + response.message()+"\nURL:"+ response.raw().request().url())
                        onError("Error : ${response.message()} ")
                    }
                }
            }

    }

    /**
     * postValue lets this run from the IO thread when the exception handler calls it.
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
