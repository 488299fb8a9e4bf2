/*
 * Gson decodes one JSON record into this immutable holder, matching each snake_case key to a
 * property through the @SerializedName annotation placed on the backing field. Only id and
 * existingPlanId are read as Int; every other value, including amounts and dates, stays as the
 * server's text.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively rather than through this constructor, so a key missing from
 * the JSON leaves its field null or 0 despite the non-null types. A numeric JSON value such as 150
 * still decodes into a String field as "150".
 */
data class ChangeServiceStatusDataItem(

	@field:SerializedName("plant_id")
	val plantId: String,

	@field:SerializedName("existing_plan_id")
	val existingPlanId: Int,

	@field:SerializedName("occupation")
	val occupation: String,

	@field:SerializedName("gender")
	val gender: String,

	@field:SerializedName("created_at")
	val createdAt: String,

	@field:SerializedName("beneficiary_name")
	val beneficiaryName: String,

	@field:SerializedName("updated_at")
	val updatedAt: String,

	@field:SerializedName("g_p")
	val gP: String,

	@field:SerializedName("block")
	val block: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("meter_no")
	val meterNo: String,

	@field:SerializedName("state")
	val state: String,

	@field:SerializedName("village")
	val village: String,

	@field:SerializedName("hh_code")
	val hhCode: String,

	@field:SerializedName("mobile")
	val mobile: String,

	@field:SerializedName("due_date")
	val dueDate: String,

	@field:SerializedName("samuday_id")
	val samudayId: String,

	@field:SerializedName("billable")
	val billable: String,

	@field:SerializedName("due_amount")
	val dueAmount: String,

	@field:SerializedName("father_name")
	val fatherName: String,

	@field:SerializedName("district")
	val district: String,

	@field:SerializedName("plant")
	val plant: String,

	@field:SerializedName("connection_date")
	val connectionDate: String,

	@field:SerializedName("service_status")
	val serviceStatus: String,

	@field:SerializedName("building_type")
	val buildingType: String,

	@field:SerializedName("status")
	val status: String
)
