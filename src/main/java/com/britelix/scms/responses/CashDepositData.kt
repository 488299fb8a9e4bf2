/*
 * Holds one cash deposit record bound to its JSON keys by Gson; the deposit amount is a string
 * rather than a number, so totals need parsing first.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class CashDepositData(
    @SerializedName("plant_id")
    val plantId: String,
    @SerializedName("bank")
    val bank: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("deposite_date")
    val depositeDate: String,
    @SerializedName("deposite_amount")
    val depositeAmount: String
)
