package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * A submitted form read back for editing: every question with its answer.
 */
data class SubmittedFeedbackResponse(
    @SerializedName("questions")
    val questions: List<FeedbackQuestion>
)
