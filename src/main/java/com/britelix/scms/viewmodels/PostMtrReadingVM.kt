package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PostMtrRaedingResp
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends a postpaid customer's current meter reading, exposing the server's answer, errors and
 * loading state as LiveData.
 */
class PostMtrReadingVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    val TAG: String = this.javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<PostMtrRaedingResp>()
    val loading = MutableLiveData<Boolean>()
    var job: Job? = null
    /**
     * Installed in the launch context, so an exception from the repository call or from the
     * main-thread block ends in errorMessage with loading false.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    fun postMeterReading(
        token: String,
        beneficiaryId: String,
        planId: String,
        mtrReading: String,
        remarks: String
    ) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.postMeterReading(token, beneficiaryId, planId, mtrReading, remarks)
            // The alert needs the main thread, and so does loading.value, since setValue throws
            // when called off it.
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " url: ${response.raw().request().url()}")
                Log.e(TAG, " response body: ${response.body()}")
                if (response.isSuccessful) {
                    todoList.postValue(response.body())
                    loading.value = false
                } else {
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : ${response.code()}" + "\nmsg: ${response.message()}" + "\nURL:" + response.raw()
                            .request().url()
                    )
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * Uses postValue so it works both from the main-thread block and from the exception handler's
     * thread.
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
