/*
 * Gson fills this data class from one plant's JSON record, covering location, provider, capacity,
 * dates and bank details.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Only id is numeric and every other mapped field arrives as a string. Kotlin callers may omit the
 * five defaulted fields. isChecked has no SerializedName, so Gson matches it by its property name.
 * It is the only var, so toggling it changes equals and hashCode.
 */
data class PlantData(
    @SerializedName("plant_id") val plantId: String,
    @SerializedName("postpaid_plant_ids") val postpaidPlantId: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("service_provider") val serviceProvider: String,
    @SerializedName("capacity") val capacity: String,
    @SerializedName("bank") val bank: String,
    @SerializedName("sug_name") val sugName: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("district") val district: String,
    @SerializedName("g_p") val gP: String,
    @SerializedName("block") val block: String,
    @SerializedName("id") val id: Int,
    @SerializedName("state") val state: String,
    @SerializedName("village") val village: String,
    @SerializedName("plant_name") val plantName: String,
    @SerializedName("start_date") val startDate: String = "",
    @SerializedName("account_number") val accountNo: String = "",
    @SerializedName("account_holder_name") val accountHolderName: String = "",
    @SerializedName("ifsc_code") val ifscCode: String = "",
    @SerializedName("branch_name") val branchName: String = "",
    var isChecked: Boolean)
