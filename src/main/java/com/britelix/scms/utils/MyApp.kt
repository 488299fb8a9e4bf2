package com.britelix.scms.utils

import android.app.Application

import com.britelix.scms.responses.RolePermissionsItem

/**
 * The application: holds the signed-in user's role permissions while the app runs.
 */
class MyApp : Application() {

    var permissions: MutableList<RolePermissionsItem> = ArrayList()
}
