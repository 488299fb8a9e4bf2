package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The complaints with the asked issue status. A false success means the token was refused.
 */
data class ComplaintListResp(
    @SerializedName("data")
    val data: MutableList<ComplaintDataItem>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
