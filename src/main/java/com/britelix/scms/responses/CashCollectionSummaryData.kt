/*
 * Holds one cash-collection summary record as read by Gson, with each property bound to its
 * snake_case JSON key through @SerializedName so the Kotlin names can differ from the keys.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Amounts and the beneficiary, added-by, plan and record ids are read as Int, while the plant and
 * topup ids, dates and coordinates stay strings that nothing here parses.
 */
data class CashCollectionSummaryData(
    @SerializedName("area")
    val area: String,
    @SerializedName("plant_id")
    val plantId: String,
    @SerializedName("recharge_amount")
    val rechargeAmount: Int,
    @SerializedName("recharge_type")
    val rechargeType: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("due_date")
    val dueDate: String,
    @SerializedName("recharge_date")
    val rechargeDate: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("beneficiary_id")
    val beneficiaryId: Int,
    @SerializedName("beneficiary_name")
    val beneficiaryName: String,
    @SerializedName("due_amount")
    val dueAmount: Int,
    @SerializedName("balance_amount")
    val balanceAmount: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("topup_id")
    val topupId: String,
    @SerializedName("added_by")
    val addedBy: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("meter_no")
    val meterNo: String,
    @SerializedName("plan_id")
    val planId: Int,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("plant_name")
    val plantName: String
)
