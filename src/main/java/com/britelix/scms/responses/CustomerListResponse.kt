package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Customers of one plant, for every customer list and the recharged/not recharged summaries.
 */
data class CustomerListResponse(
    @SerializedName("data")
    val data: List<Customer>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
