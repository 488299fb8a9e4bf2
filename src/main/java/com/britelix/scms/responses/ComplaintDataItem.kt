/*
 * Describes one complaint record read from JSON by Gson, where each @SerializedName ties a
 * snake_case key to a camelCase property. Times, dates and durations stay as raw strings and are
 * never parsed here. dt_error_id, r_t_site_id and id are Int, so a non-numeric value in any of
 * those keys makes deserialization fail.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class ComplaintDataItem(
    @SerializedName("breakdown_time") val breakdownTime: String,
    @SerializedName("data_collection_date") val dataCollectionDate: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("error_type") val errorType: String,
    @SerializedName("site_name") val siteName: String,
    @SerializedName("services_resumed") val servicesResumed: String,
    @SerializedName("dt_error_id") val dtErrorId: Int,
    @SerializedName("complaint_received") val complaintReceived: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("issue_status") val issueStatus: String,
    @SerializedName("id") val id: Int,
    @SerializedName("r_t_site_id") val rTSiteId: Int,
    @SerializedName("breakdown_duration") val breakdownDuration: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("created_name") val createdName: String,
    @SerializedName("updated_name") val updatedName: String
)
