/*
 * Gson maps the data, success and message keys of a JSON reply onto these properties.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class GetGPsResponse(
    @SerializedName("data")
    val `data`: List<String>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
