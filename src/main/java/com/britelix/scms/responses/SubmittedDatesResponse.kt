package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The dates a plant's form was already filled for, each with the day it was submitted.
 */
data class SubmittedDatesResponse(
    @SerializedName("feedback_dates")
    val feedback_dates: List<SubmittedDate>
)
