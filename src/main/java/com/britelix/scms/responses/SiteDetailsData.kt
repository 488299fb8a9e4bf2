/*
 * Holds the site detail record that Gson reads from a JSON response, with each property bound to a
 * JSON key by its SerializedName annotation rather than by the Kotlin name. A property can be
 * renamed freely, but the annotation string must match the key the server sends. Being a data
 * class, two instances are equal only when every one of these properties matches.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class by reflection without calling the constructor, so a key missing from the
 * JSON leaves a String property null despite its non-null type, and an Int property at 0. An Int
 * property fails to parse on a fractional number such as 12.5. A String property such as latitude
 * also accepts a JSON number, which becomes its text.
 */
data class SiteDetailsData(
    @SerializedName("pv_modules_count") val pvModulesCount: Int,
    @SerializedName("commissioned_date") val commissionedDate: String,
    @SerializedName("cantact_person") val cantactPerson: String,
    @SerializedName("phone_no") val phoneNo: String,
    @SerializedName("sponsored_by") val sponsoredBy: String,
    @SerializedName("existing_plan_id") val existingPlanId: String,
    @SerializedName("battery_capacity_ah") val batteryCapacityAh: Int,
    @SerializedName("charge_controller") val chargeController: Int,
    @SerializedName("inverter_pvc_kva") val inverterPvcKva: Int,
    @SerializedName("activation_date") val activationDate: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("inverter_pvc_count") val inverterPvcCount: Int,
    @SerializedName("warranty_detail") val warrantyDetail: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("capacity") val capacity: Int,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("amc_period") val amcPeriod: String,
    @SerializedName("g_p") val gP: String,
    @SerializedName("block") val block: String,
    @SerializedName("id") val id: Int,
    @SerializedName("state") val state: String,
    @SerializedName("village") val village: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("amc_service_provider") val amcServiceProvider: String,
    @SerializedName("battery_capacity_vdc") val batteryCapacityVdc: Int,
    @SerializedName("unique_id") val uniqueId: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("due_date") val dueDate: String,
    @SerializedName("pv_modules_wp") val pvModulesWp: Int,
    @SerializedName("billable") val billable: String,
    @SerializedName("site_name") val siteName: String,
    @SerializedName("commissioned_by") val commissionedBy: String,
    @SerializedName("amc_status") val amcStatus: String,
    @SerializedName("due_amount") val dueAmount: Int,
    @SerializedName("amc") val amc: String,
    @SerializedName("district") val district: String,
    @SerializedName("plant") val plant: String,
    @SerializedName("balance_amount") val balanceAmount: Int,
    @SerializedName("connection_date") val connectionDate: String,
    @SerializedName("service_status") val serviceStatus: String,
    @SerializedName("building_type") val buildingType: String,
    @SerializedName("status") val status: String
)
