package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ChangeServiceStatusResponse
import com.britelix.scms.responses.ErrorResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeServiceStatusVM(
    var context: Context,
    private val mainRepository: MainRepository
): ViewModel() {


    /**
     * Holds only the job from the latest changeServiceStatus call, because each new call
     * overwrites it.
     */
    var job: Job? = null
    var TAG: String = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val todoList = MutableLiveData<ChangeServiceStatusResponse>()
    /**
     * Catches exceptions thrown inside the launched coroutine, such as a failure from the
     * repository call. It may run off the main thread, so onError uses postValue.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun changeServiceStatus(token: String, params: HashMap<String, String>) {
        // The scope is built per call and is not tied to the ViewModel, so the stored job is the
        // only handle that cancels it.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = mainRepository.changeServiceStatus(token,params)
            // The main dispatcher is needed because loading.value may only be set on the main
            // thread.
            withContext(Dispatchers.Main) {
                Log.e(TAG, "response code: " + response.code());
                Log.e(TAG, "response message: " + response.message());
                Log.e(TAG, "response raw: " + response.raw());
                Log.e(TAG, "response url: " + response.raw().request().url());
                Log.e(TAG, "response params: " + params );
                Log.e(TAG, "response headers: " + response.headers());
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful);
                Log.e(TAG, "response body: " + response.body());
                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        response.body()?.let {
                            todoList.postValue(response.body())
                        }
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        val msg = response.body()?.message
                    }
                } else {
                    // For a non-2xx reply such as 404, the alert text puts the code, the HTTP
                    // message and the request URL each on its own line.
                    Constants.conformationFinishedAlert(context,"Error Code : "+response.code()+"\n" + "msg: "+response.message()+"\n" + "URL:"+response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }



    }
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
