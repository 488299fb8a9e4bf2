package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * One question of the plant data validation form. questionType picks the input ("date", "time",
 * "display_only", "numeric", "numeric_decimal", "text"); isRequired() is "Yes" for a mandatory
 * one. answer is filled only when a submitted form is read back.
 */
data class FeedbackQuestion(
    @SerializedName("id")
    val id: Int,
    @SerializedName("question")
    val question: String,
    @SerializedName("question_type")
    val questionType: String,
    @SerializedName("question_hint")
    val questionHint: String?,
    @SerializedName("is_required")
    private val required: String?,
    @SerializedName("answer")
    val answer: String?
) {
    fun isRequired(): String? = required
}
