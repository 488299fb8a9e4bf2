/*
 * Gson annotations map a plant's JSON "id" and "plant_name" here.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class OptionValue(
    @SerializedName("id") val plantId: Int,
    @SerializedName("plant_name") val plantName: String
)
