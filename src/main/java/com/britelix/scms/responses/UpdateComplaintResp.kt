package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to a complaint's resolution; message is shown either way.
 */
data class UpdateComplaintResp(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
