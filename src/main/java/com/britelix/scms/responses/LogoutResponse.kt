/*
 * Holds a Gson-mapped logout reply with a list of LogoutDataItem entries under data, a success
 * flag and a message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("data")
    val `data`: List<LogoutDataItem>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
