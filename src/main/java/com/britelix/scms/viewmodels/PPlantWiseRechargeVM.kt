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

class PPlantWiseRechargeVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {

     val errorMessage = MutableLiveData<String>()
     val todoList = MutableLiveData<PlantWiseRechageResponse>()
     var job: Job? = null
     val errorResponse = MutableLiveData<ErrorResponse>()
     var TAG = "LoginViewModel"
     /**
      * Receives exceptions left uncaught in the launched coroutine, such as network failures or a
      * failed null assertion, and routes them to onError so they become an errorMessage instead of
      * a crash.
      */
     val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
          onError("Exception handled: ${throwable.localizedMessage}")
     }
     val loading = MutableLiveData<Boolean>()

     fun postpaidPlantWiseStatus(token: String, month: String, year: String) {

          // Each call overwrites job, so onCleared cancels only the most recently started request.
          job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
               val response = mainRepository.postpaidPlantWiseStatus(token, month, year)
               // The switch to Main is required because loading.value and the alert dialog must
               // run on the main thread.
               withContext(Dispatchers.Main) {
                    Log.e(TAG, "response code: ${response.code()}")
                    Log.e(TAG, "response message: ${response.message()}")
                    Log.e(TAG, "response raw: ${response.raw().request().url()}")
                    Log.e(TAG, "response raw: ${response.raw().request().body()}")
                    Log.e(TAG, "response raw: ${response.raw()}")
                    Log.e(TAG, "response headers: ${response.headers()}")
                    Log.e(TAG, "response isSuccessful: ${response.isSuccessful}")
                    Log.e(TAG, "response body: ${response.body()}")
                    if (response.isSuccessful) {
                         // A null body makes the !! throw here, and exceptionHandler then reports
                         // it through onError.
                         if (response.body()?.success!!) {
                              todoList.postValue(response.body())
                              loading.value = false
                         } else {
                              // A body with success false is still posted so observers receive it,
                              // but loading is not changed on this path and the server's message
                              // is shown in a dialog.
                              todoList.postValue(response.body())
                              Constants.conformationFinishedAlert(context,
                                  response.body()?.message.toString())
                         }
                    } else {
                         Constants.conformationFinishedAlert(context, "Error Code : " + response.code() + "\n" + "msg: " + response.message() + "\n" + "URL:" + response.raw().request().url())
                         onError("Error : ${response.message()} ")
                    }
               }
          }
     }

     /**
      * Uses postValue so it works both from the IO thread, via exceptionHandler, and from Main.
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
