package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantWiseSummaryResp
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PPlantsWiseSummaryVM(var context: Context, private val mainRepository: MainRepository): ViewModel() {

    /**
     * Log tag comes from the runtime class name, so a subclass would log under its own name.
     */
    val TAG = javaClass.simpleName

    /**
     * Gets the response body after every request that returns a response, including failed ones,
     * so observers can receive null.
     */
    val todoList = MutableLiveData<PlantWiseSummaryResp>()

    val errorMessage = MutableLiveData<String>()
    /**
     * Each fetch call replaces this, so only the most recent launch is held for cancellation.
     */
    var job: Job? = null
    /**
     * Turns exceptions thrown inside the launched coroutines, such as a failed network call, into
     * an error message.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    /**
     * Calls the repository's getPPlantWiseSummary. Apart from that, it follows the same flow as
     * getPlantWiseSummary but does not log the month and year.
     */
    fun getPPlantWiseSummary(authToken:  String,month:  String,year:  String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

             val response = mainRepository.getPPlantWiseSummary(authToken, month, year)


            Log.e(TAG, "getCustomerList response=> $response")
            // The main dispatcher lets loading.value be set directly and lets the alert use the
            // context.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " url: ${response.raw().request().url()}")
                Log.e(TAG, " body: ${response.body()}")
                if (response.isSuccessful) {

                    // A null body or success == false goes to the else branch, which still posts
                    // the body (possibly null) and reports the server message through onError.
                    if (response.body()!=null && response.body()!!.success) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        onError("Error : ${response.body()?.message} ")
                    }
                } else {
                    // On an HTTP error status, loading is cleared only by the onError call below.
                    todoList.postValue(response.body())
                    Constants.conformationFinishedAlert(context, "Error Code : " + response.code() +  "\nmsg: " + response.message() + "\nURL:" + response.raw().request().url())

                    onError("Error : ${response.message()} ")

                }
            }
        }

    }

    /**
     * Calls the repository's getPlantWiseSummary and handles the result the same way
     * getPPlantWiseSummary does.
     */
    fun getPlantWiseSummary(authToken:  String,month:  String,year:  String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = mainRepository.getPlantWiseSummary(authToken, month, year)


            Log.e(TAG, "getCustomerList response=> $response")
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " url: ${response.raw().request().url()}")
                Log.e(TAG, " request.body month year: ${month}   ${year}")
                Log.e(TAG, " body: ${response.body()}")
                if (response.isSuccessful) {

                    if (response.body()!=null && response.body()!!.success) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        onError("Error : ${response.body()?.message} ")
                    }
                } else {
                    todoList.postValue(response.body())
                    Constants.conformationFinishedAlert(context, "Error Code : " + response.code() +  "\nmsg: " + response.message() + "\nURL:" + response.raw().request().url())

                    onError("Error : ${response.message()} ")

                }
            }
        }

    }



    /**
     * Uses postValue for both fields, so it also works when the exception handler calls it off the
     * main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)

        loading.postValue(false)
    }
    override fun onCleared() {
        super.onCleared()
        // The coroutines run in their own ad hoc CoroutineScope, not viewModelScope, so clearing
        // the ViewModel stops only this held job.
        job?.cancel()
    }
}
