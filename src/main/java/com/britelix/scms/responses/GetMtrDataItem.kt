/*
 * Gson fills one instance for each JSON object, matching each snake_case key named in
 * @SerializedName to a camelCase property. Nothing here computes charges or parses dates; the
 * values are only carried. Date fields and the current and last meter readings stay strings, while
 * the month start and month end readings arrive as Int.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * An Int property rejects a JSON number with a fractional part, such as 12.5, so Gson throws
 * rather than truncating it. remarks is typed Any, so Gson picks its runtime type from the JSON: a
 * string stays a String, a number becomes a Double and an object becomes a map.
 */
data class GetMtrDataItem(
    @SerializedName("billable_unit_charge")
    val billableUnitCharge: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("plan_amount")
    val planAmount: Int,
    @SerializedName("beneficiary_name")
    val beneficiaryName: String,
    @SerializedName("start_due_date")
    val startDueDate: String,
    @SerializedName("meter_reading_at_month_end")
    val meterReadingAtMonthEnd: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("current_meter_reading")
    val currentMeterReading: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("free_unit")
    val freeUnit: Int,
    @SerializedName("meter_reading_at_month_start")
    val meterReadingAtMonthStart: Int,
    @SerializedName("end_due_date")
    val endDueDate: String,
    @SerializedName("payment_last_date")
    val paymentLastDate: String,
    @SerializedName("meter_reading_recharge_date")
    val meterReadingRechargeDate: String,
    @SerializedName("consumption")
    val consumption: Int,
    @SerializedName("billable_unit")
    val billableUnit: Int,
    @SerializedName("unit_price")
    val unitPrice: Int,
    @SerializedName("total_charge")
    val totalCharge: Int,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("beneficiary_id")
    val beneficiaryId: Int,
    @SerializedName("month")
    val month: String,
    @SerializedName("due_amount")
    val dueAmount: Int,
    @SerializedName("paid_amount")
    val paidAmount: Int,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("plan_id")
    val planId: Int,
    @SerializedName("meter_reading_date")
    val meterReadingDate: String,
    @SerializedName("remarks")
    val remarks: Any,
    @SerializedName("last_meter_reading")
    val lastMeterReading: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("plan_name")
    val planName: String
)
