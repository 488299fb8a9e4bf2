package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The blocks of the chosen district, as plain strings.
 */
data class GetBlocksResponse(
    @SerializedName("data")
    val data: List<String>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
