package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer to reporting the app version the user runs.
 */
data class AppUpdateResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
