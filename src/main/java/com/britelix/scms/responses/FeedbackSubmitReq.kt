package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The JSON body of a new form: one answer per question.
 */
data class FeedbackSubmitReq(
    @SerializedName("answers")
    val answers: List<FeedbackAnswer>
)
