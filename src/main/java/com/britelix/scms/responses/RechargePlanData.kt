package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * A prepaid plan: its price per billing cycle and the hours and wattage it buys.
 */
data class RechargePlanData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("hours")
    val hours: Int,
    @SerializedName("wattage")
    val wattage: Int
)
