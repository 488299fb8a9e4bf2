/*
 * Holds a Gson-mapped reply that carries a list of GetMtrDataItem records under data, a success
 * flag and a message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class GetMtrRaedingResp(
    @SerializedName("data")
    val `data`: List<GetMtrDataItem>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
