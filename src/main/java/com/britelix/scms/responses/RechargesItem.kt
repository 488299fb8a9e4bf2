/*
 * Describes one recharge record that Gson fills from JSON. Each property is bound to a snake_case
 * key through @field:SerializedName, which puts the annotation on the backing Java field where
 * Gson reads it, so the Kotlin names can differ from the wire keys. Amounts, hours, wattage and
 * ids arrive as Int. Dates, timestamps, coordinates and topup_id stay as String and are not parsed
 * here.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode, copy and toString cover all the constructor properties.
 */
data class RechargesItem(

	@field:SerializedName("area")
	val area: String,

	@field:SerializedName("plan_name")
	val planName: String,

	@field:SerializedName("recharge_amount")
	val rechargeAmount: Int,

	@field:SerializedName("amount")
	val amount: Int,

	@field:SerializedName("hours")
	val hours: Int,

	@field:SerializedName("recharge_type")
	val rechargeType: String,

	@field:SerializedName("latitude")
	val latitude: String,

	@field:SerializedName("due_date")
	val dueDate: String,

	@field:SerializedName("recharge_date")
	val rechargeDate: String,

	@field:SerializedName("created_at")
	val createdAt: String,

	@field:SerializedName("beneficiary_id")
	val beneficiaryId: Int,

	@field:SerializedName("wattage")
	val wattage: Int,

	@field:SerializedName("due_amount")
	val dueAmount: Int,

	@field:SerializedName("updated_at")
	val updatedAt: String,

	@field:SerializedName("topup_id")
	val topupId: String,

	@field:SerializedName("added_by")
	val addedBy: Int,

	@field:SerializedName("balance_amount")
	val balanceAmount: Int,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("plan_id")
	val planId: Int,

	@field:SerializedName("longitude")
	val longitude: String,

	@field:SerializedName("topup_amount")
	val topupAmount: Int,

	@field:SerializedName("topup_unit")
	val topupUnit: Int
)
