package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Envelope with a success flag, a message, and a nested ReportData holding the download link.
 */
data class ReportResponse(

	@field:SerializedName("data")
	val data: ReportData,

	@field:SerializedName("success")
	val success: Boolean,

	@field:SerializedName("message")
	val message: String
)
