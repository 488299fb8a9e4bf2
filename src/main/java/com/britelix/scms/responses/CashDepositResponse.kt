/*
 * Wraps a deposit reply: a success flag, a message and the CashDepositData records under the data
 * key.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class CashDepositResponse(
    @SerializedName("data")
    val data: List<CashDepositData>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
