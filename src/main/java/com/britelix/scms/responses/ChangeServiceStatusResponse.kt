/*
 * Gson reads the top-level JSON object into this, decoding each element of "data" as a
 * ChangeServiceStatusDataItem.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class ChangeServiceStatusResponse(

    @field:SerializedName("data")
    val data: List<ChangeServiceStatusDataItem>,

    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("message")
    val message: String
)
