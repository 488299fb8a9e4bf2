package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Every postpaid plan a meter reading can be billed on.
 */
data class PostPlansResponse(
    @SerializedName("data")
    val data: List<PostpaidPlanDataItem>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
