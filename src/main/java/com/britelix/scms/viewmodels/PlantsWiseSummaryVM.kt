package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantWiseSummaryResp
import com.britelix.scms.utils.Constants
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlantsWiseSummaryVM(var context: Context, private val mainRepository: MainRepository) : ViewModel() {


    val TAG: String = this.javaClass.simpleName

    val errorMessage = MutableLiveData<String>()
    val todoList: MutableLiveData<PlantWiseSummaryResp> = MutableLiveData<PlantWiseSummaryResp>()
    /**
     * Holds only the most recently launched request, because each call to either
     * getPlantWiseSummary overload replaces this reference.
     */
    var job: Job? = null
    /**
     * Exceptions thrown in the launched coroutine, such as a failing repository call, end up here
     * instead of crashing the app. They become "Exception handled: ..." in errorMessage, and
     * loading is set to false.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    val loading = MutableLiveData<Boolean>()

    fun getPlantWiseSummary(authToken:String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = mainRepository.getPlantWiseSummary(authToken)
            Log.e(TAG, "getCustomerList response=> $response")
            withContext(Dispatchers.Main) {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " url: ${response.raw().request().url()}")
                Log.e(TAG, " body: ${response.body()}")
                if (response.isSuccessful) {
                    // Comparing with true sends both a null body and a null or false flag into the
                    // else branch.
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }

                } else {
                    todoList.postValue(response.body())
                    // The alert puts the status code, the HTTP reason phrase and the requested URL
                    // on separate lines.
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : ${response.code()}" +
                                "\nmsg: ${response.message()}" +
                                "\nURL:" + response.raw().request().url()
                    )

                    onError("Error : ${response.message()} ")
                }

            }
        }
    }

    /**
     * Follows the same flow as the single-argument overload, but passes month and year to the
     * repository so the summary covers that period. Both values are logged exactly as given.
     */
    fun getPlantWiseSummary(authToken:String, month: String, year: String) {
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
                Log.e(TAG, " request.body month year: $month   $year")
                Log.e(TAG, " body: ${response.body()}")
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading.value = false
                    } else {
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message
                    }

                } else {
                    todoList.postValue(response.body())
                    Constants.conformationFinishedAlert(
                        context,
                        "Error Code : ${response.code()}" +
                                "\nmsg: ${response.message()}" +
                                "\nURL:" + response.raw().request().url()
                    )

                    onError("Error : ${response.message()} ")
                }

            }
        }

    }


    /**
     * postValue is used because onError can run on a background thread, for example when
     * exceptionHandler is triggered from the IO dispatcher.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the held coroutine when the view model is destroyed stops its main-thread
        // block from running afterward.
        job?.cancel()
    }

}
