/*
 * Has the same shape as GetStatesResponse, with a plain list of strings under data plus a success
 * flag and a message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class GetVillagesResponse(
        @SerializedName("data")
    val `data`: List<String>,
        @SerializedName("success")
    val success: Boolean,
        @SerializedName("message")
    val message: String
)
