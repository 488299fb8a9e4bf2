package com.britelix.scms.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.util.Log

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.utils.SessionManager

import java.io.IOException
import java.util.Locale

/**
 * The screens' common base: the session token, the logout confirmation, and the device's location
 * for the forms that record where they were filled in.
 */
open class BaseActivity : AppCompatActivity() {

    /** The last known position, as text, and its address; filled by updateLocationUI. */
    var latitude: String = ""
    var longitude: String = ""
    var strAddress: String = ""

    private val permissionDBVM: PermissionDBVM by viewModels()

    fun getTokenn(): String = SessionManager(this).token["key_token"].toString()

    /**
     * Asks before logging out. OK clears the session and the stored permissions and opens the login
     * screen with an empty back stack.
     */
    fun logoutConformationAlert(context: Activity, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, _ ->
            val sessionManager = SessionManager(context)
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            permissionDBVM.deleteAllPermissions()
            dialog.dismiss()
            val intent = Intent(context, LoginScreen::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            context.finish()
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Reads the device's last known location into latitude, longitude and strAddress. Without the
     * location permission it asks for it and leaves the values as they were.
     */
    fun updateLocationUI() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION
            )
            return
        }
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        var location: Location? = null
        for (provider in manager.getProviders(true)) {
            val last = manager.getLastKnownLocation(provider) ?: continue
            if (location == null || last.time > location.time) location = last
        }
        if (location == null) {
            Log.e(TAG, "updateLocationUI: no location yet")
            return
        }
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
        strAddress = "$latitude, $longitude"
        try {
            @Suppress("DEPRECATION")
            val addresses = Geocoder(this, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                strAddress = addresses[0].getAddressLine(0) ?: strAddress
            }
        } catch (e: IOException) {
            Log.e(TAG, "updateLocationUI: ${e.message}")
        }
    }

    private companion object {
        const val TAG = "BaseActivity"
        const val REQUEST_LOCATION = 1001
    }
}
