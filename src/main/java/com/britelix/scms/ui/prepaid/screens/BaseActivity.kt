package com.britelix.scms.ui.prepaid.screens

/**
 * The prepaid screens' name for the common base screen.
 */
typealias BaseActivity = com.britelix.scms.ui.BaseActivity
