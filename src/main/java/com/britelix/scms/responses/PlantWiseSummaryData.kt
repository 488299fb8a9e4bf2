/*
 * Holds one plant's beneficiary totals, split into active and inactive counts and into recharged
 * and not recharged counts.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson does not run Kotlin null checks, so a key missing from the JSON leaves a String null or an
 * Int at zero.
 */
data class PlantWiseSummaryData(
    @SerializedName("plant_id")
    val plantId: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("total_beneficiary")
    val totalBeneficiary: Int,
    @SerializedName("active_beneficiary")
    val activeBeneficiary: Int,
    @SerializedName("inactive_beneficiary")
    val inactiveBeneficiary: Int,
    @SerializedName("recharged_beneficiary")
    val rechargedBeneficiary: Int,
    @SerializedName("not_recharged_beneficiary")
    val notRechargedBeneficiary: Int,
    @SerializedName("plant_name")
    val plantName: String
)
