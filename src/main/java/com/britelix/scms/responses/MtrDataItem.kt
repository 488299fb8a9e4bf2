/*
 * Holds one record from a JSON response. Gson fills it by matching each snake_case key to the
 * field that carries that name, and the class itself does no parsing or checking.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class MtrDataItem(

	@field:SerializedName("billable_unit_charge")
	val billableUnitCharge: Int,

	@field:SerializedName("created_at")
	val createdAt: String,

	@field:SerializedName("plan_amount")
	val planAmount: Int,

	@field:SerializedName("beneficiary_name")
	val beneficiaryName: String,

	@field:SerializedName("start_due_date")
	val startDueDate: String,

	@field:SerializedName("meter_reading_at_month_end")
	val meterReadingAtMonthEnd: String,

	@field:SerializedName("updated_at")
	val updatedAt: String,

	@field:SerializedName("current_meter_reading")
	val currentMeterReading: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("free_unit")
	val freeUnit: Int,

	@field:SerializedName("meter_reading_at_month_start")
	val meterReadingAtMonthStart: String,

	@field:SerializedName("end_due_date")
	val endDueDate: String,

	@field:SerializedName("payment_last_date")
	val paymentLastDate: String,

	@field:SerializedName("meter_reading_recharge_date")
	val meterReadingRechargeDate: String,

	@field:SerializedName("consumption")
	val consumption: Int,

	@field:SerializedName("billable_unit")
	val billableUnit: Int,

	@field:SerializedName("unit_price")
	val unitPrice: Int,

	@field:SerializedName("total_charge")
	val totalCharge: Int,

	@field:SerializedName("created_by")
	val createdBy: Int,

	@field:SerializedName("beneficiary_id")
	val beneficiaryId: String,

	@field:SerializedName("month")
	val month: String,

	@field:SerializedName("due_amount")
	val dueAmount: Int,

	@field:SerializedName("paid_amount")
	val paidAmount: Int,

	@field:SerializedName("plan_id")
	val planId: String,

	@field:SerializedName("meter_reading_date")
	val meterReadingDate: String,

	@field:SerializedName("last_meter_reading")
	val lastMeterReading: String,

	@field:SerializedName("status")
	val status: String
)
