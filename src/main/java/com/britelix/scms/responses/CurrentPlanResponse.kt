package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The plan asked for by id. Callers read only data[0].
 */
data class CurrentPlanResponse(
    @SerializedName("data")
    val data: List<CurrentPlanData>,
    @SerializedName("success")
    val success: Boolean
)
