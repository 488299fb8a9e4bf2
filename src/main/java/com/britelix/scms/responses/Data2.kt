package com.britelix.scms.responses

/**
 * The login answer's second object. The app reads none of its keys, so Gson skips them all.
 */
class Data2
