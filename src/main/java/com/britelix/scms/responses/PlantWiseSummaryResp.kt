/*
 * Wraps one response: a success flag, a message and the per-plant summary list.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class PlantWiseSummaryResp(
    @SerializedName("data")
    val `data`: List<PlantWiseSummaryData>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
