/*
 * Holds one plant's beneficiary recharge counts, which Gson reads from the snake_case JSON keys
 * given in each annotation.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * rechargeData is typed List<Any?>, so Gson fills it with generic maps, lists or primitives rather
 * than typed objects.
 */
data class PlantWiseRechargeItem(
    @SerializedName("plant_id")
    val plantId: String,
    @SerializedName("recharged_beneficiary")
    val rechargedBeneficiary: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("total_beneficiary")
    val totalBeneficiary: Int,
    @SerializedName("recharge_data")
    val rechargeData: List<Any?>,
    @SerializedName("not_recharged_beneficiary")
    val notRechargedBeneficiary: Int,
    @SerializedName("plant_name")
    val plantName: String
)
