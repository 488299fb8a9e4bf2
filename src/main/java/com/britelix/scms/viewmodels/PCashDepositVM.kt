package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CashDepositResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PCashDepositVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {
    var job: Job? = null
     /**
      * This value only labels the log lines written below.
      */
     var TAG = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CashDepositResponse>()
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun saveCashDeposit(token: String,plantID: String,bank: String,depositAmt: String,depositDT: String,receipt: String,accNo: String,holderName: String,ifscCode: String,branch: String) {
        // Each call builds a new scope with its own SupervisorJob and the exception handler, so
        // any thrown error ends in onError. The job field keeps only the latest launch.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + SupervisorJob()).launch {
            // All ten values are passed as strings in this order without any checks here, so an
            // empty amount or date reaches the repository unchanged.
            val response = mainRepository.postpaidSaveCashDeposit(token,plantID,bank ,depositAmt ,depositDT ,receipt ,accNo ,holderName ,ifscCode ,branch )
            withContext(Dispatchers.Main) {
                Log.e(TAG,"response code: "+response.code())
                Log.e(TAG,"response message: "+response.message())
                Log.e(TAG,"response raw: "+response.raw().request().body())
                Log.e(TAG,"response URL: "+response.raw().request().url())
                Log.e(TAG,"response headers: "+response.headers())
                Log.e(TAG,"response isSuccessful: "+response.isSuccessful)
                Log.e(TAG,"response body: "+response.body())
                if (response.isSuccessful) {
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        val response = response.body()
                        response?.message
                    }
                } else {
                    // For a non-2xx status, an alert shows the code, message and URL, and then
                    // onError sets errorMessage and clears loading.
                    Constants.conformationFinishedAlert(context, "Error Code : " + response.code() + "\n" + "msg: " + response.message() + "\n" + "URL:"+response.raw().request().url())
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }


    /**
     * postValue makes this safe to call from the exception handler, which may run off the main
     * thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    /**
     * Stops the last deposit request still running when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
