package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Envelope with a success flag, a message, and a data array that Gson reads into a DataItem list.
 */
data class SaveRechargeResponse(

	@field:SerializedName("data")
	val data: List<DataItem>,

	@field:SerializedName("success")
	val success: Boolean,

	@field:SerializedName("message")
	val message: String
)
