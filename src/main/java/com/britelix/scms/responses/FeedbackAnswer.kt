package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * One answer of the form, sent as JSON; answered_by is the user id.
 */
data class FeedbackAnswer(
    @SerializedName("question_id")
    val question_id: Int,
    @SerializedName("plant_id")
    val plant_id: Int,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("answered_by")
    val answered_by: String
)
