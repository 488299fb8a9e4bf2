package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * One postpaid cash deposit of a plant. The amount is a whole number, summed into the total; the
 * receipt is the photo as Base64 text.
 */
data class PostpaidCashCollectionSummItem(
    @SerializedName("plant_id")
    val plantId: String?,
    @SerializedName("plant_name")
    val plantName: String?,
    @SerializedName("bank")
    val bank: String?,
    @SerializedName("deposite_amount")
    val depositeAmount: Int?,
    @SerializedName("deposite_date")
    val depositeDate: String?,
    @SerializedName("cash_receipt")
    val cashReceipt: String?
)
