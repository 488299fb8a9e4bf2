package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Every top-up a customer can buy.
 */
data class TopUpListResponse(
    @SerializedName("data")
    val data: List<TopUpData>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
