/*
 * Describes one plant record: its location from state down to village, its capacity, bank,
 * provider and timestamps. Every value, including numbers and dates, is read by Gson as a String.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * Property names copy the JSON keys, so each annotation repeats its own name. id and plant_id are
 * separate fields.
 */
data class Plants(

    @SerializedName("id") val id : String,
    @SerializedName("plant_name") val plant_name : String,
    @SerializedName("capacity") val capacity : String,
    @SerializedName("state") val state : String,
    @SerializedName("district") val district : String,
    @SerializedName("block") val block : String,
    @SerializedName("g_p") val g_p : String,
    @SerializedName("village") val village : String,
    @SerializedName("plant_id") val plant_id : String,
    @SerializedName("sug_name") val sug_name : String,
    @SerializedName("start_date") val start_date : String,
    @SerializedName("bank") val bank : String,
    @SerializedName("service_provider") val service_provider : String,
    @SerializedName("created_at") val created_at : String,
    @SerializedName("updated_at") val updated_at : String
)
