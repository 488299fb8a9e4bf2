package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to a new rooftop site; message is shown either way.
 */
data class AddNewSiteResp(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
