package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to a posted meter reading; message tells the user the bill it made.
 */
data class PostMtrRaedingResp(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
