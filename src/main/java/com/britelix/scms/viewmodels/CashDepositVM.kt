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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashDepositVM constructor(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    /**
     * Serves only as the tag for this class's Log.e calls.
     */
    var TAG = "LoginViewModel"
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CashDepositResponse>()
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun saveCashDeposit(
        token: String,
        plantID: String,
        bank: String,
        depositAmt:String,
        depositDT:String,
        receipt:String,
        accNo:String,
        holderName:String,
        ifscCode:String,
        branch:String
    ) {
        // Only the most recent launch is stored, so onCleared cancels just that one.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.saveCashDeposit(token, plantID, bank, depositAmt, depositDT,receipt, accNo, holderName, ifscCode, branch)

            withContext(Dispatchers.Main) {
                Log.e(TAG, "response code: " + response.code())
                Log.e(TAG, "response message: " + response.message())
                // Prints the request body that was sent, read from the request held by the raw
                // response.
                Log.e(TAG, "response raw: " + response.raw().request().body())
                Log.e(TAG, "response URL: " + response.raw().request().url())
                Log.e(TAG, "response headers: " + response.headers())
                Log.e(TAG, "response isSuccessful: " + response.isSuccessful)
                Log.e(TAG, "response body: " + response.body())
                if (response.isSuccessful) {
                    // Both branches post the body, so observers decide on its success flag; only
                    // this branch sets loading to false.
                    if (response.body()?.success!!) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        response.body()?.message
                    }
                } else {
                    // With code 500 and message "Server Error" this reads Error Code : 500, then
                    // msg: Server Error, then URL: and the request URL, one per line.
                    val httpError = "Error Code : " + response.code() + "\n" +
                            "msg: " + response.message() + "\n" +
                            "URL:" + response.raw().request().url()
                    Constants.conformationFinishedAlert(context, httpError)
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }



    /**
     * Uses postValue because exceptionHandler may call this off the main thread.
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
