package com.britelix.scms.utils

import android.app.AlertDialog
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.britelix.scms.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * App-wide keys, server addresses and small dialogs shared by the screens and view models.
 */
object Constants {

    /**
     * The server the app talks to. It must end in "/". It is a setting, read from the system
     * property scms.base_url; by default it points at this machine.
     */
    var BASE_URL: String = System.getProperty("scms.base_url") ?: "http://localhost:8080/api/"

    /** The live and the test server, also settings; BASE_URL is labelled by matching them. */
    var MAIN_URL: String = System.getProperty("scms.main_url") ?: "http://localhost:8080/api/"
    var TEST_URL: String = System.getProperty("scms.test_url") ?: "http://localhost:8081/api/"

    /** Where the app-update check is asked; a setting like BASE_URL. */
    var APP_UPDATE_URL: String = System.getProperty("scms.app_update_url") ?: BASE_URL

    // Intent extra keys and the values passed under them
    const val PLANT_ID = "plant_id"
    const val CUSTOMER_ID = "customer_id"
    const val MONTH = "month"
    const val YEAR = "year"
    const val USER_ROLE_NAME = "user_role_name"
    const val ALL_USERS = "all_users"
    const val ACTIVE_USERS = "active_users"
    const val INACTIVE_USERS = "inactive_users"

    /** The customer the details screens work on, kept between screens. */
    var CUSTOMER_ID_DATA: String = ""

    /** "PREPAID" or "POSTPAID": the part of the app the user opened from the hub. */
    var PLAN_TYPE: String = ""

    // service_status values sent to the server
    const val STATUS_CONNECTED = "connected"
    const val STATUS_DISCONNECTED = "disconnected"

    /** The server's message for a token it doesn't accept. */
    const val UNAUTHENTICATED = "Unauthenticated."

    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** An alert with the message and OK, which only closes it. */
    fun conformationAlert(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.app_name))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** An alert with the message whose OK also closes the screen. */
    fun conformationFinishedAlert(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.app_name))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                (context as? Activity)?.finish()
            }
            .show()
    }

    /** An alert for input that fails a check. */
    fun showAlertForValidation(context: Context, message: String) {
        conformationAlert(context, message)
    }

    /**
     * Delivers the next value of the LiveData once, then stops observing. The value it holds when
     * called (an earlier request's answer, which LiveData replays) is skipped.
     */
    fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onChanged: (T) -> Unit) {
        val held = value
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                if (held != null && value === held) return
                removeObserver(this)
                onChanged(value)
            }
        })
    }

    @JvmName("observeOnceOf")
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) =
        liveData.observeOnce(owner, onChanged)

    /** Today as yyyy-MM-dd, used to name downloaded reports. */
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** "Good Morning, ", "Good Afternoon, ", "Good Evening, " or "Good Night, " by the hour. */
    fun getDayGreeting(context: Context): String {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 5..11 -> "Good Morning, "
            in 12..16 -> "Good Afternoon, "
            in 17..20 -> "Good Evening, "
            else -> "Good Night, "
        }
    }

    /** The English name of a month numbered 1 to 12. */
    fun getMonthName(month: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month - 1)
        return SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.time)
    }
}
