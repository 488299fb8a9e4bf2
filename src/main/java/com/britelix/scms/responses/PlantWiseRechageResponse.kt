/*
 * Gson maps the response envelope's success flag, message and "data" item list here.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class PlantWiseRechageResponse(
    @SerializedName("data") val data: List<PlantWiseRechargeItem>,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
