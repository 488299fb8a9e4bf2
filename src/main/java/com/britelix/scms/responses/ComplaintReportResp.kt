package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * A complaint or site report made on the server; data holds the link to its spreadsheet.
 */
data class ComplaintReportResp(
    @SerializedName("data")
    val data: ReportData,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
