package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ReportResponse
import com.britelix.scms.utils.Constants
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads a postpaid report for a plant, month, year and status, exposing results, errors and loading state
 * as LiveData.
 */
class PostpaidReportVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    val TAG: String = javaClass.simpleName

    /**
     * Only the most recent launch is kept here, because each call overwrites it, so onCleared
     * cancels that one alone.
     */
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<ReportResponse>()

    fun getPostpaidReport(token: String, plantId: String,month:String, year: String, status: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getPostpaidReport(token,plantId,month,year,status)
            Log.e(TAG, "response=> $response")
            // Main is needed because loading.value may only be set on the main thread and the
            // alert dialog must be shown there.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: " + response.code())
                Log.e(TAG, " message: " + response.message())
                Log.e(TAG, " raw: " + response.raw())
                Log.e(TAG, " headers: " + response.headers())
                Log.e(TAG, " isSuccessful: " + response.isSuccessful)
                Log.e(TAG, " body: " + response.body())

                if (response.isSuccessful) {
                    val apiResponse:ReportResponse = response.body()!!
                    if (apiResponse.success) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        val message = response.body()?.message
                        onError("Error : " + message + " ")
                    }
                } else {
                    // Shows the HTTP code, status message and request URL in a dialog on the
                    // Context passed at construction, for example "Error Code : 404", the message
                    // and the URL on separate lines.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : " + response.code() + "\n" + "msg: " + response.message() + "\nURL:" + response
                            .raw()
                            .request().url()
                    )

                    onError("Error : " + response.message() + " ")
                }
            }
        }
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
        // postValue is used so onError also works when called from exceptionHandler off the main
        // thread.
        loading.postValue(false)
    }

    /**
     * Nothing in this class sets it to true; each path here only sets it to false.
     */
    val loading = MutableLiveData<Boolean>()

    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Receives exceptions thrown inside the launched coroutine, such as a failed network call,
        // and turns them into an error message.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
