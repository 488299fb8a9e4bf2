package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * One customer with their plan and recharge history. Callers read only data[0].
 */
data class CustomerDetailsResponse(
    @SerializedName("data")
    val data: List<CustomerData>,
    @SerializedName("success")
    val success: Boolean
)
