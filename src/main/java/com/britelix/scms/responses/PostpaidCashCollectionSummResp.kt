package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The postpaid cash deposits of a plant between two dates.
 */
data class PostpaidCashCollectionSummResp(
    @SerializedName("data")
    val data: List<PostpaidCashCollectionSummItem>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
