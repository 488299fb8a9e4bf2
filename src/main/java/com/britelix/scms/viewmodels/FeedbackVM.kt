/*
 * Drives the feedback screens: it loads questions and submitted dates, submits new answers, loads
 * earlier answers for editing and sends updates, all through the repository. Results go to
 * separate LiveData fields, and every failure path writes a message string to the shared error
 * LiveData. getQuestions and submitFeedback run in a standalone IO scope and keep their Job in
 * job; the other three methods run in viewModelScope. Both submitFeedback and updateFeedback
 * report success by setting submitResult to true, so an observer cannot tell from that value which
 * call succeeded.
 */
package com.britelix.scms.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.FeedbackAnswer
import com.britelix.scms.responses.FeedbackQuestion
import com.britelix.scms.responses.FeedbackSubmitReq
import com.britelix.scms.responses.FeedbackUpdateReq
import com.britelix.scms.responses.SubmittedDatesResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class FeedbackVM(
    var context: Context,
    private val repository: MainRepository
) : ViewModel() {
    /**
     * Holds only the latest Job from getQuestions or submitFeedback; a second call overwrites it,
     * so onCleared cancels just that one.
     */
    private var job: Job? = null
    var TAG = "FeedbackViewModel"
    val questionsLiveData = MutableLiveData<List<FeedbackQuestion>>()
    val submitResult = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()


    private val _submittedDates = MutableLiveData<SubmittedDatesResponse>()
    val submittedDates: LiveData<SubmittedDatesResponse> = _submittedDates

    /**
     * The repository returns the parsed response directly, so any thrown exception, HTTP or
     * network, lands in the catch and posts its message or the fallback text.
     */
    fun getSubmittedDates(token: String, plantId: Int) {
        viewModelScope.launch {
            try {
                val response = repository.getSubmittedDates(token, plantId)
                _submittedDates.postValue(response)
            } catch (e: Exception) {
                error.postValue(e.message ?: "Failed to load submitted dates")
            }
        }
    }




    fun getQuestions(token: String) {
        // This coroutine is not tied to viewModelScope, so only the cancel in onCleared stops it.
        // Exceptions go to the handler, which uses postValue because it may run off the main
        // thread.
        job = CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            error.postValue(e.message ?: "Failed to load feedback questions")
        }) {
            val response = repository.getFeedbackQuestions(token)
            // Setting value directly is allowed only on the main thread, hence the switch to Main
            // before touching LiveData.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e(TAG, "response url: ${response.raw().request().url()}")
                    questionsLiveData.value = response.body()
                } else {
                    // A non-2xx reply yields, for example, "Error 404"; the error body is not read
                    // here.
                    error.value = "Error ${response.code()}"
                }
            }
        }
    }

    fun submitFeedback(token: String, body: FeedbackSubmitReq) {
        job = CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            error.postValue(e.message ?: "Failed to submit feedback")
        }) {
            val requestJson = Gson().toJson(body)
            Log.d("FeedbackJSON_VM", requestJson)
            val response = repository.submitFeedback(token, body)
            withContext(Dispatchers.Main) {
                Log.e(TAG, "code: ${response.code()}")
                if (response.isSuccessful) {
                    submitResult.value = true
                } else {
                    // Reading the error body consumes it, so the string is kept for both the log
                    // and the posted message; with no body the fallback text is used.
                    val errorBodyStr = response.errorBody()?.string()
                    Log.e(TAG, "errorBody: $errorBodyStr")
                    error.value = errorBodyStr ?: "Unknown server error"
                }
            }
        }
    }

    val submittedFeedbackLiveData = MutableLiveData<List<FeedbackQuestion>>()

    fun getFeedbackForEdit(token: String, plantId: Int, date: String, answerBy: String) {
        val TAG = "FeedbackVM"
        val errorMsg = "Something went wrong. Please try again."

        viewModelScope.launch {
            Log.d(TAG, "getFeedbackForEdit() called | plantId=$plantId, date=$date, answerBy=$answerBy")

            try {
                Log.d(TAG, "Calling repository.getSubmittedFeedback()")
                // answerBy must be numeric: "abc" throws NumberFormatException, which the general
                // catch turns into errorMsg.
                val response = repository.getSubmittedFeedback(token, plantId, date, answerBy.toInt())

                Log.d(TAG, "API SUCCESS | questions count = ${response.questions.size}")
                Log.v(TAG, "Response JSON = ${Gson().toJson(response)}")

                submittedFeedbackLiveData.postValue(response.questions)

            } catch (e: HttpException) {
                // The raw error body is parsed for a message field; a non-JSON body or a missing
                // field leaves apiMessage null and the generic errorMsg is posted.
                val bodyStr = e.response()?.errorBody()?.string()
                Log.e(TAG, "API FAILED | code=${e.code()} | body=$bodyStr")

                // Safe parse
                val apiMessage = try {
                    bodyStr?.let {
                        Gson().fromJson(it, ApiErrorResponse::class.java)?.message
                    }
                } catch (parseEx: Exception) {
                    null
                }

                error.postValue(apiMessage ?: errorMsg)

            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error", e)
                error.postValue(errorMsg)
            }
        }
    }


    fun updateFeedback(
        token: String,
        plantId: Int,
        date: String,
        userId: String,
        answers: List<FeedbackAnswer>
    ) {
        // Runs in viewModelScope without a thread switch, so LiveData is updated with postValue.
        viewModelScope.launch {
            try {
                val request = FeedbackUpdateReq(
                    plantId = plantId,
                    date = date,
                    userId = userId,
                    answers = answers
                )

                Log.d("FeedbackUPDATE_VM", "Request body: ${Gson().toJson(request)}")

                val response = repository.updateFeedback(token, request)

                Log.d("FeedbackUPDATE_VM", "Response code: ${response.code()}")

                if (response.isSuccessful) {
                    Log.d("FeedbackUPDATE_VM", "Feedback updated successfully")
                    // Sets the same submitResult that submitFeedback uses.
                    submitResult.postValue(true)
                } else {
                    val errMsg = response.errorBody()?.string()
                    Log.e("FeedbackUPDATE_VM", "Error body: $errMsg")
                    error.postValue(errMsg ?: "Failed to update feedback")
                }

            } catch (e: Exception) {
                Log.e("FeedbackUPDATE_VM", "Exception: ${e.message}", e)
                error.postValue("Failed to update feedback")
            }
        }
    }



    override fun onCleared() {
        super.onCleared()
        // Coroutines in viewModelScope are cancelled by the ViewModel itself; this cancel covers
        // only the separate IO-scope job.
        job?.cancel()
    }
}
