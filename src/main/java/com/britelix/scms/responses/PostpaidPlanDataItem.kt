package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * A postpaid plan: a fixed amount with its free units, and the price of each unit beyond them.
 */
data class PostpaidPlanDataItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("plan_amount")
    val planAmount: Int,
    @SerializedName("free_unit")
    val freeUnit: Int,
    @SerializedName("unit_price")
    val unitPrice: Int
)
