/*
 * Holds a shorter complaint record for Gson. It has most of ComplaintDataItem's keys but leaves
 * out error_type, site_name, created_name and updated_name.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Unlike ComplaintDataItem, this class types dt_error_id and r_t_site_id as String, so Gson
 * accepts those values whether the JSON sends them quoted or as plain numbers.
 */
data class ComplaintItem(
    @SerializedName("breakdown_time") val breakdownTime: String,
    @SerializedName("data_collection_date") val dataCollectionDate: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("services_resumed") val servicesResumed: String,
    @SerializedName("dt_error_id") val dtErrorId: String,
    @SerializedName("complaint_received") val complaintReceived: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("issue_status") val issueStatus: String,
    @SerializedName("id") val id: Int,
    @SerializedName("r_t_site_id") val rTSiteId: String,
    @SerializedName("breakdown_duration") val breakdownDuration: String,
    @SerializedName("remarks") val remarks: String
)
