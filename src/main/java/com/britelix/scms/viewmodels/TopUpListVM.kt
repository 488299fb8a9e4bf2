package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.TopUpListResponse
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopUpListVM(var context: Context,private val mainRepository: MainRepository) : ViewModel() {

    val TAG = javaClass.simpleName
    /**
     * Holds only the most recently launched request; each call to getTopupPlans replaces it, and
     * onCleared cancels whatever it holds then.
     */
    var job : Job? = null
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<TopUpListResponse>()

    /**
     * Runs for exceptions thrown inside the launched coroutine, such as a failing repository call;
     * it may run off the main thread, which is why onError uses postValue.
     */
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun getTopupPlans(authToken: String) {



        job = CoroutineScope(Dispatchers.IO + exceptionHandler + SupervisorJob()).launch {

            val response = mainRepository.getTopupPlans(authToken)
            Log.e(TAG,"response=> $response")

            withContext(Dispatchers.Main){
                Log.e(TAG," code: "+response.code())
                Log.e(TAG," message: "+response.message())
                Log.e(TAG," raw: "+response.raw())
                Log.e(TAG," headers: "+response.headers())
                Log.e(TAG," isSuccessful: "+response.isSuccessful())
                Log.e(TAG," body: "+response.body())

                if (response.isSuccessful) {

                    try {

                        if(response.body()?.success == true) {

                            todoList.postValue(response.body())
                            loading.value = false

                        } else {

                            // The body is posted even when success is false, so observers read its
                            // flag and message themselves.
                            todoList.postValue(response.body())
                            loading.value = false
                            response.body()?.message

                        }

                    } catch (e: Exception) {
                        // Reached only if reading or posting the body throws; this path shows an
                        // alert but does not call onError.
                        Constants.conformationFinishedAlert(context, "Invalid Response $e")
                    }

                } else {

                    Constants.conformationFinishedAlert(context, "Error Code : ${response.code()}\n" +
                            "msg: ${response.message()}\n" +
                            "URL:${response.raw().request().url()}")

                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
