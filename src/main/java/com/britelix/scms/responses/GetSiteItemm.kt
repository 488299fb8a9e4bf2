/*
 * Describes one site record read from JSON, with SerializedName mapping snake_case keys such as
 * site_name and g_p onto camelCase properties.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Every field except id is a String, so capacity, battery_capacity_ah and activation_date arrive
 * as text and need parsing before any numeric or date use; the key cantact_person must stay
 * spelled as it is to match the JSON.
 */
data class GetSiteItemm(
    @SerializedName("id") val id: Int,
    @SerializedName("site_name") val siteName: String,
    @SerializedName("sponsored_by") val sponsoredBy: String,
    @SerializedName("activation_date") val activationDate: String,
    @SerializedName("capacity") val capacity: String,
    @SerializedName("battery_capacity_ah") val batteryCapacityAh: String,
    @SerializedName("cantact_person") val cantactPerson: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("state") val state: String,
    @SerializedName("district") val district: String,
    @SerializedName("block") val block: String,
    @SerializedName("g_p") val gP: String,
    @SerializedName("village") val village: String,
)
