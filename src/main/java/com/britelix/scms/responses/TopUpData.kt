package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * A top-up: an extra amount and the units it adds.
 */
data class TopUpData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("unit")
    val unit: Int,
    @SerializedName("created_at")
    val createdAt: String
)
