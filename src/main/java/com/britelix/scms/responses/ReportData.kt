/*
 * Holds the download_link string carried inside ReportResponse's data object.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class ReportData(

	@field:SerializedName("download_link")
	val downloadLink: String
)
