package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to a site's new production metering; message is shown either way.
 */
data class AddNewMeteringResp(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
