package com.britelix.scms.responses

import com.britelix.scms.viewmodels.ApiErrorResponse

/**
 * The body of a refused request: the same error and message pair FeedbackVM parses.
 */
typealias ErrorResponse = ApiErrorResponse
