/*
 * Holds the login reply, which has a list of DataItemm entries under data and a single Data2
 * object under data2, plus success and message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class LoginResp(
    @SerializedName("data")
    val data: List<DataItemm>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data2")
    val data2: Data2,
    @SerializedName("message")
    val message: String
)
