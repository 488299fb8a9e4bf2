package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The districts of the chosen state, as plain strings.
 */
data class GetDisttsResponse(
    @SerializedName("data")
    val data: List<String>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
