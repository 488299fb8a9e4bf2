package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Every prepaid plan a recharge can pick.
 */
data class RechargePlansListResponse(
    @SerializedName("data")
    val data: List<RechargePlanData>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
