package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The building types a new site can have, as plain strings.
 */
data class GetBuildingTypesResponse(
    @SerializedName("data")
    val data: List<String>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
