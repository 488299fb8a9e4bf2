package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.LoginResp
import com.britelix.scms.utils.Constants

import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginVM constructor(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    var TAG:String = "LoginViewModel"
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<LoginResp>()
    var job: Job? = null
    /**
     * Runs on whichever thread the failing coroutine used, which is why onError posts values
     * instead of setting them.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun login(params: HashMap<String, String>)
    {
        // Each call replaces job, so onCleared cancels only the most recent login request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = mainRepository.getLoginUser(params)
            // LiveData.value may only be set on the main thread, so results are published inside
            // this block.
            withContext(Dispatchers.Main) {
                Log.e(TAG,"response code: "+response.code().toString())
                Log.e(TAG,"response message: "+response.message().toString())
                Log.e(TAG,"response raw: "+response.raw().request().url().encodedPath())
                Log.e(TAG,"response raw code: "+response.raw().code())
                Log.e(TAG,"response headers count: "+response.headers().size())
                Log.e(TAG,"response isSuccessful: "+response.isSuccessful)
                Log.e(TAG,"response body present: "+(response.body()!=null))

                if (response.isSuccessful) {
                    // A successful HTTP status can still carry success = false; the body is
                    // published either way, but loading is cleared only here.
                    if (response.body()!=null && response.body()!!.success) {
                        todoList.value = response.body()
                        loading.value = false
                    }else{
                        todoList.value = response.body()
                        response.message()
                    }
                } else {
                    // Non-2xx status: the alert shows the code, message and request URL, for
                    // example "Error Code : 401", then the message is reported through onError.
                    Constants.conformationFinishedAlert(context, "Error Code : ${response.code()}\nmsg: ${response.message()}\nURL:${response.raw().request().url()}")
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }


    /**
     * postValue lets this be called from the exception handler's thread as well as from the main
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
