/*
 * Gson model of a site-details reply carrying SiteDetailsData entries, a success flag, a
 * SiteDetailsError and a message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class SiteDetailsResponse(
    @SerializedName("data")
    val data: @JvmSuppressWildcards List<SiteDetailsData>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data2")
    val data2: SiteDetailsError,
    @SerializedName("message")
    val message: String
)
