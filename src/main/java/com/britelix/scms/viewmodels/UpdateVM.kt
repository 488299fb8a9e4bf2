package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.AppUpdateResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tells the server which app version a user runs, exposing its answer and errors as LiveData.
 */
class UpdateVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    val TAG: String = this.javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<AppUpdateResponse>()
    var job: Job? = null
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorMessage.postValue("Exception handled: ${throwable.localizedMessage}")
    }

    fun updateAppVersion(username: String, mobileAppVer: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.updateAppVersion(username, mobileAppVer)
            Log.e(TAG, " code: ${response.code()}")
            // Both outcomes use postValue because the block never leaves Dispatchers.IO; on
            // success the body is posted as Retrofit returns it, null included.
            if (response.isSuccessful) {
                todoList.postValue(response.body())
            } else {
                errorMessage.postValue("Error : ${response.message()} ")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
