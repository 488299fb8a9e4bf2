package com.britelix.scms.responses

/**
 * One entry of the logout answer's data. The app reads none of its keys.
 */
class LogoutDataItem
