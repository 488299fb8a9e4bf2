/*
 * Gson model of an app update check: versions kept as strings, whether an update exists or is
 * forced, and an APK link, icon and message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class UpdateResponse(
    val status: Boolean,
    val app: String,
    @SerializedName("current_version") val current_version: String,
    @SerializedName("latest_version") val latest_version: String,
    @SerializedName("force_update") val force_update: Boolean,
    @SerializedName("update_available") val update_available: Boolean,
    @SerializedName("apk_url") val apk_url: String,
    val icon: String,
    val message: String
)
