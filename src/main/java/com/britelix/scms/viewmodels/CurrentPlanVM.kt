/*
 * Loads the current plan for a given plan id through MainRepository and exposes the plan, the
 * loading state and any error as LiveData. It also keeps a selected plan item in
 * mutableSelectedItem. getCurrentPlan runs the request on an IO coroutine, then moves to the main
 * thread to log the response and decide the outcome. HTTP failures show an alert and go through
 * onError, and so do exceptions caught by exceptionHandler. onCleared cancels the job, so a
 * pending request stops when the ViewModel is destroyed.
 */
package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CurrentPlanData
import com.britelix.scms.responses.CurrentPlanResponse
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrentPlanVM (var context: Context,private val mainRepository: MainRepository) : ViewModel() {
    val TAG: String = javaClass.simpleName

    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<CurrentPlanResponse>()
    /**
     * Each getCurrentPlan call overwrites this, so onCleared cancels only the latest request.
     */
    var job: Job? = null
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun getCurrentPlan(authToken: String, existingPlanId: String) {

        // Launch the coroutine
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Make the request over HTTP.

            val response = mainRepository.getCurrentPlan(authToken, existingPlanId)

            // Main is required here because the code below sets LiveData values directly and shows
            // a toast and a dialog.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response?.code()}")
                Log.e(TAG, " message: ${response?.message()}")
                Log.e(TAG, " raw: ${response?.raw()}")
                Log.e(TAG, " url : ${response?.raw()?.request()?.url()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " body: ${response.body().toString()}")

                // we're back in the main thread here.
                // check for response
                if (response.isSuccessful) {
                    todoList.value = response.body()
                    loading.value = false
                    if (response.code() == 200) {
                        todoList.value = response.body()
                        loading.value = false
                    } else {
                        Toast.makeText(
                            context,
                            "Error Code : ${response.code()}\nmsg: ${response.message()}",
                            Toast.LENGTH_SHORT
                        ).show()
                        onError("Error : ${response.message()} ")
                    }
                }else {
                    Constants.conformationFinishedAlert(context,"Error Code : ${response.code()}\nmsg: ${response.message()}" +"\nURL:${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")
                }
            }

        }

    }

    /**
     * Uses postValue because exceptionHandler can invoke this off the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }


    /**
     * Holds the item passed to selectItem. Because selectItem sets value directly, it must be
     * called on the main thread.
     */
    val mutableSelectedItem = MutableLiveData<CurrentPlanData>()
    fun selectItem(item: CurrentPlanData) {
        mutableSelectedItem.value = item
    }
}
