/*
 * Holds one site record that Gson decodes from JSON, with each snake_case key matched to a
 * property through its SerializedName annotation. Every field except id and warrantyDetail is a
 * String, so counts, capacities, dates and coordinates arrive as text and callers must parse them
 * themselves. Because warrantyDetail is Any, its runtime type follows the JSON value: Gson yields
 * a map for an object, a list for an array and a Double for a number.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Decoding matches on the annotation strings, not the property names, so renaming a property
 * leaves parsing unchanged, while editing a key string stops that field matching the JSON.
 */
data class NewSiteData(
    @SerializedName("pv_modules_count")
    val pvModulesCount: String,
    @SerializedName("commissioned_date")
    val commissionedDate: String,
    @SerializedName("cantact_person")
    val cantactPerson: String,
    @SerializedName("phone_no")
    val phoneNo: String,
    @SerializedName("sponsored_by")
    val sponsoredBy: String,
    @SerializedName("battery_capacity_ah")
    val batteryCapacityAh: String,
    @SerializedName("charge_controller")
    val chargeController: String,
    @SerializedName("inverter_pvc_kva")
    val inverterPvcKva: String,
    @SerializedName("activation_date")
    val activationDate: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("inverter_pvc_count")
    val inverterPvcCount: String,
    @SerializedName("warranty_detail")
    val warrantyDetail: Any,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("capacity")
    val capacity: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("amc_period")
    val amcPeriod: String,
    @SerializedName("g_p")
    val gP: String,
    @SerializedName("block")
    val block: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("village")
    val village: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("amc_service_provider")
    val amcServiceProvider: String,
    @SerializedName("battery_capacity_vdc")
    val batteryCapacityVdc: String,
    @SerializedName("pv_modules_wp")
    val pvModulesWp: String,
    @SerializedName("site_name")
    val siteName: String,
    @SerializedName("commissioned_by")
    val commissionedBy: String,
    @SerializedName("amc_status")
    val amcStatus: String,
    @SerializedName("amc")
    val amc: String,
    @SerializedName("district")
    val district: String,
    @SerializedName("building_type")
    val buildingType: String
)
