/*
 * Question with two unparsed date strings; JSON keys equal property names.
 */
package com.britelix.scms.responses

data class SubmittedDate(
    val question: String,
    val submitted_date: String,
    val submission_date: String
)
