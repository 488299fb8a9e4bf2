/*
 * Holds one customer record that Gson builds from JSON, with each property bound by
 * @SerializedName to its snake_case key, and offers two comparators for sorting customer lists by
 * pole number or meter number.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson matches properties by key, not by position. balanceSortAmount reads the due_balance_amount
 * key, which is separate from balance_amount and due_amount. Amount types differ: due_amount and
 * due_balance_amount are Int, while balance_amount is a String. Being a data class, equality and
 * copy() cover every property listed here.
 */
data class Customer(
    @SerializedName("plant_id")
    val plantId: String,
    @SerializedName("existing_plan_id")
    val existingPlanId: Int,
    @SerializedName("occupation")
    val occupation: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("beneficiary_name")
    val beneficiaryName: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("g_p")
    val gP: String,
    @SerializedName("block")
    val block: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("meter_no")
    val meterNo: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("village")
    val village: String,
    @SerializedName("hh_code")
    val hhCode: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("due_date")
    val dueDate: String,
    @SerializedName("samuday_id")
    val samudayId: String,
    @SerializedName("billable")
    val billable: String,
    @SerializedName("due_amount")
    val dueAmount: Int,
    @SerializedName("father_name")
    val fatherName: String,
    @SerializedName("district")
    val district: String,
    @SerializedName("plant")
    val plant: String,
    @SerializedName("connection_date")
    val connectionDate: String,
    @SerializedName("service_status")
    val serviceStatus: String,
    @SerializedName("building_type")
    val buildingType: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("balance_amount")
    val balanceAmount: String,
     @SerializedName("plant_name")
    val plantName: String,
     @SerializedName("pole_no")
    val poleNo: String,
     @SerializedName("villaya_no")
    val villayaNo: String,
     @SerializedName("meds_mod_type")
    val medsModType: String,
     @SerializedName("rated_power_hp_kw")
    val ratedPowerHpKw: String,
     @SerializedName("rated_power_hp_kw_type")
    val ratedPowerHpKwType: String,
     @SerializedName("skylark_fixed_ch")
    val skylarkFixedCh: String,
     @SerializedName("due_balance_amount")
    val balanceSortAmount: Int
) {
    // Both comparators first compare the BigInteger value and then the raw text. compareBy ranks
    // null first, so values that fail to parse come before every number. For example, "10", "9",
    // "A1" sorts to "A1", "9", "10". Values "09" and "9" tie numerically, so the text check puts
    // "09" first.
    companion object {
        /** Pole numbers that are whole numbers in numeric order ("9" before "10"), others as text. */
        val BY_POLE_NO: Comparator<Customer> = compareBy({ it.poleNo.toBigIntegerOrNull() }, { it.poleNo })

        /** Meter numbers in the same order as BY_POLE_NO. */
        val BY_METER_NO: Comparator<Customer> = compareBy({ it.meterNo.toBigIntegerOrNull() }, { it.meterNo })
    }
}
