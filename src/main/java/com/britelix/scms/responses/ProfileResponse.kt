package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The profile of the token's user. Its single record has the shape login returns.
 */
data class ProfileResponse(
    @SerializedName("data")
    val data: List<DataItemm>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
