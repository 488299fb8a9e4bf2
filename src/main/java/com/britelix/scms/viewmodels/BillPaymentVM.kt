package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.BillPaymentResp
import com.britelix.scms.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BillPaymentVM(
    var context: Context,
    private val mainRepository: MainRepository
) : ViewModel() {
    /**
     * Taken from the runtime class name, so log lines read BillPaymentVM.
     */
    val TAG: String = this.javaClass.simpleName
    val errorMessage = MutableLiveData<String>()
    val todoList = MutableLiveData<BillPaymentResp>()
    var job: Job? = null
    val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    val loading = MutableLiveData<Boolean>()

    /**
     * All six values are strings, passed in this order to the repository without any checks here.
     */
    fun postBillPayment(
        token: String,
        beneficiaryId: String,
        paidAmt: String,
        discount: String,
        remarks: String,
        receipt_no: String
    ) {
        // job holds only the latest launch, which onCleared cancels.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response =
                mainRepository.postBillPayment(
                    token,
                    beneficiaryId,
                    paidAmt,
                    discount,
                    remarks,
                    receipt_no
                )
            // Logged on the IO thread, before the switch to the main thread.
            Log.e(TAG, "response=> ${response}")
            withContext(Dispatchers.Main)
            {
                Log.e(TAG, " code: ${response.code()}")
                Log.e(TAG, " message: ${response.message()}")
                Log.e(TAG, " raw: ${response.raw()}")
                Log.e(TAG, " url: ${response.raw().request().url()}")
                Log.e(TAG, " headers: ${response.headers()}")
                Log.e(TAG, " isSuccessful: ${response.isSuccessful}")
                Log.e(TAG, " response body: ${response.body().toString()}")

                if (response.isSuccessful) {
                    // The == true test sends a null body or null success to the else branch. For
                    // example, {success: false} lands there and its body is still posted.
                    if (response.body()?.success == true) {
                        todoList.postValue(response.body())
                        loading.value = false

                    } else {
                        // The body is posted even when success is false, so observers get it in
                        // both cases and must check success themselves; loading is cleared.
                        todoList.postValue(response.body())
                        loading.value = false
                        response.body()?.message

                    }
                } else {
                    // The alert shows the HTTP code, the message and the request URL. onError then
                    // fills errorMessage and clears loading.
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
     * Uses postValue so exceptionHandler can call it off the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    /**
     * Stops the pending request when the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
