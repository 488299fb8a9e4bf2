/*
 * Holds an API error's error and message text, either of which may be null.
 */
package com.britelix.scms.viewmodels

data class ApiErrorResponse(
    val error: String?,
    val message: String?
)
