package com.britelix.scms.responses

/**
 * The site details answer's data2 object. The app reads none of its keys.
 */
class SiteDetailsError
