package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetBlocksResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetBlocksVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {

    var TAG = "LoginViewModel"
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetBlocksResponse>()
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()
    lateinit var sessionManager:SessionManager

    fun getBlock(token: String,district:String) {

        // Each call builds a fresh scope with its own Job and overwrites job, so onCleared cancels
        // only the latest request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getBlock(token,district)
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: ${response.code()}")
                Log.e(TAG, "response message: ${response.message()}")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response url: ${response.raw().request().url()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body()}")

                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // Any non-2xx status alerts with the code, message and URL, then reports
                    // through onError.
                    Constants.conformationFinishedAlert(context,"Error Code : ${response.code()}\nmsg: ${response.message()}\nURL:${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")

                }
            }
        }

    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
        // postValue keeps this safe to call from exceptionHandler, which may run off the main
        // thread.
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the last launched request, so its result is not delivered after the ViewModel is
        // destroyed.
        job?.cancel()
    }


}
