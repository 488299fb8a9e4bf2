package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ErrorResponse
import com.britelix.scms.responses.PlantWiseRechageResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlantWiseRechargeVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    /**
     * Holds the coroutine from the latest plantWiseStatus call; each call replaces it, and
     * onCleared cancels what it holds.
     */
    var job: Job? = null
    var TAG = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val todoList = MutableLiveData<PlantWiseRechageResponse>()
    /**
     * Turns any exception thrown in the coroutine, such as a failed network call, into an error
     * message and a cleared loading flag.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun plantWiseStatus(token:String,
                              month:String,year:String) {
        // With exceptionHandler in the scope context, it applies to the root coroutine launched
        // there, the same as passing it to launch.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = mainRepository.plantWiseStatus(token,
                month,
                year)

            withContext(Dispatchers.Main) {


                Log.e(TAG, "response code: ${response.code()}")
                Log.e(TAG, "response message: ${response.message()}")
                Log.e(TAG, "response raw: ${response.raw().request().url()}")
                Log.e(TAG, "response raw: ${response.raw().request().body()}")
                Log.e(TAG, "response raw: ${response.raw()}")
                Log.e(TAG, "response headers: ${response.headers()}")
                Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, "response body: ${response.body().toString()}")
                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false

                    } else {
                        // With success false the body is still published but loading is left
                        // unchanged. The alert shows the body message, and a null message becomes
                        // the text "null" through string concatenation.
                        todoList.postValue(response.body())
                        Constants.conformationFinishedAlert(context,""+response.body()?.message)
                    }
                }else{
                    // For a non-2xx reply the dialog lists code, message and request URL before
                    // onError sets errorMessage and clears loading.
                    Constants.conformationFinishedAlert(context,"Error Code : " + response.code() +
                            "\n" + "msg: " + response.message() + "\n" +
                            "URL:" + response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }

            }
        }
    }



    /**
     * Uses postValue because the exception handler may call this off the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    /**
     * Stops the last request so it cannot update LiveData or show an alert after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }


}
