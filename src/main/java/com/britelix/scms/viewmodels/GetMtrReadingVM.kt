package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetMtrRaedingResp
import com.britelix.scms.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetMtrReadingVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {
    val TAG: String = this.javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<GetMtrRaedingResp>()
    var job: Job? = null
    /**
     * A SupervisorJob keeps one failed request from cancelling the parent, so later fetches can
     * still launch under it.
     */
    private val parentJob = SupervisorJob()
    /**
     * Any throwable from either fetch coroutine, including a network failure, ends up here as an
     * errorMessage, and loading is cleared.
     */
    val exceptionHandler =
        CoroutineExceptionHandler { coroutineContext, throwable ->
            onError("Exception handled: " + throwable.localizedMessage)
        }
    val loading = MutableLiveData<Boolean>()

    fun getMeterReading(
        authToken: String,
        beneficiaryId:String
    ) {
        // Each call replaces job; every request runs under parentJob, so onCleared cancels all of
        // them.
        job = CoroutineScope(Dispatchers.IO + parentJob + exceptionHandler).launch {
            val response = mainRepository.getMeterReading(authToken,beneficiaryId)
            Log.e(TAG, "response=> $response")
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " url: " + response.raw().request().url())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful())
                Log.e(TAG, " body: " + response.body().toString())
                if (response.isSuccessful) {
                    // A 2xx response with an empty body throws here, and the exception handler
                    // reports that as an errorMessage.
                    if (response.body()!!.success) {
                        // postValue queues the update while loading.value applies at once, so
                        // observers can see loading false before the new body arrives.
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        // A body with success false is still published, so the observer can read
                        // its message.
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }
                }
                else {
                    // Builds text such as "Error Code : 404\nmsg: Not Found\nURL:" followed by the
                    // request URL, and shows it using the context the view model holds.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : ${response.code()}" + "\nmsg: ${response.message()}" +
                                "\nURL:" + response.raw().request().url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    fun getMeterReadingHistory(
        authToken: String,
        beneficiaryId:String
    ) {
        // Runs the same flow as getMeterReading, but against the history endpoint, and overwrites
        // job.
        job = CoroutineScope(Dispatchers.IO + parentJob + exceptionHandler).launch {
            val response = mainRepository.getMeterReadingHistory(authToken,beneficiaryId)
            Log.e(TAG, "response=> $response")
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " url: " + response.raw().request().url())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful())
                Log.e(TAG, " body: " + response.body().toString())
                if (response.isSuccessful) {
                    if (response.body()!!.success) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }
                }
                else {
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : ${response.code()}" + "\nmsg: ${response.message()}" +
                                "\nURL:" + response.raw().request().url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue lets this run from the exception handler, which may be called off the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every request started by this view model.
        job?.cancel()
        parentJob.cancel()
    }
}
