package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The JSON body that replaces the answers a user gave for one plant and date.
 */
data class FeedbackUpdateReq(
    @SerializedName("plant_id")
    val plantId: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("answers")
    val answers: List<FeedbackAnswer>
)
