/*
 * Describes one customer record as it arrives in JSON, for Gson to fill by reflection. Each
 * property carries a SerializedName on its backing field, so snake_case JSON keys map onto
 * camelCase properties; renaming a property keeps the mapping, but editing a key string changes
 * which JSON value lands there. The recharges key holds a nested array that becomes a list of
 * RechargesItem objects. Only the two ids and the two amounts are typed Int; dates, readings and
 * other values stay as raw strings.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class CustomerData(

	@field:SerializedName("plant_id")
	val plantId: String,

	@field:SerializedName("plant_name")
	val plantName: String,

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

	@field:SerializedName("current_plan")
	val currentPlan: String,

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

	@field:SerializedName("recharges")
	val recharges: List<RechargesItem>,

	@field:SerializedName("due_amount")
	val dueAmount: Int,

	@field:SerializedName("father_name")
	val fatherName: String,

	@field:SerializedName("district")
	val district: String,

	@field:SerializedName("plant")
	val plant: String,

	@field:SerializedName("balance_amount")
	val balanceAmount: Int,

	@field:SerializedName("connection_date")
	val connectionDate: String,

	@field:SerializedName("service_status")
	val serviceStatus: String,

	@field:SerializedName("building_type")
	val buildingType: String,

	@field:SerializedName("status")
	val status: String,

	@field:SerializedName("villaya_no")
	val villayaNo: String,

	@field:SerializedName("pole_no")
	val poleNo: String,

	@field:SerializedName("curr_meter_reading")
	val currMeterReading: String,

	@field:SerializedName("meds_mod_type")
	val medsModType: String,

	@field:SerializedName("rated_power_hp_kw")
	val ratedPowerHpKw: String,

	@field:SerializedName("rated_power_hp_kw_type")
	val ratedPowerHpKwType: String,

	@field:SerializedName("skylark_fixed_ch")
	val skylarkFixedCh: String
)
