package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.SiteDetailsResponse
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SiteDetailsVM(var context: Context,private val mainRepository: MainRepository) : ViewModel() {
    var TAG = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<SiteDetailsResponse>()
    var job: Job? = null
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    lateinit var sessionManager:SessionManager
    val loading = MutableLiveData<Boolean>()

    fun getSiteDetails(token: String,id: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getSiteDetails(token,id)
            withContext(Dispatchers.Main) {
                Log.e(TAG, "profile response code: ${response.code()}")
                Log.e(TAG, "response message: ${response.message()}")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response url: ${response.raw().request().url()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body()}")
                // Both 2xx branches post the body, so observers must read its success flag
                // themselves. Only the success path sets loading to false.
                if (response.isSuccessful && response.body()!!.success) {
                    todoList.postValue(response.body())
                    loading.value = false
                } else if (response.isSuccessful && !response.body()!!.success) {
                    todoList.postValue(response.body())
                    response.body()?.message
                }  else {
                    Constants.conformationFinishedAlert(context, "Error Code : ${response.code()}" + "\nmsg: ${response.message()}" + "\nURL:" + "${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue makes this callable both from the handler's worker thread and from Main.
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
