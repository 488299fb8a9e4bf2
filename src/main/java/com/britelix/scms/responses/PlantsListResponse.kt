package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The plants of the logged-in user, prepaid or postpaid by route. A false success means the token
 * was refused.
 */
data class PlantsListResponse(
    @SerializedName("data")
    val data: List<PlantData>,
    @SerializedName("success")
    val success: Boolean
)
