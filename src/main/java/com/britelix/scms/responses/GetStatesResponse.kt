/*
 * Holds a Gson-mapped reply whose data is a plain list of strings, together with a success flag
 * and a message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class GetStatesResponse(
    @SerializedName("data")
    val data: List<String>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
