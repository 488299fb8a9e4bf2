/*
 * Routes a server message. The UNAUTHENTICATED message opens a dialog that cannot be cancelled,
 * and its OK button blanks the session fields and opens LoginScreen in a new task. Any other
 * message goes to Constants.conformationAlert. The button uses the SessionManager that
 * checkInvalid creates, so checkInvalid must have run at least once before conformationLogout, or
 * the click throws because the lateinit field is unset.
 */
package com.britelix.scms.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.britelix.scms.R
import com.britelix.scms.ui.LoginScreen

object UnAuthorized {
    private lateinit var sessionManager: SessionManager

    fun checkInvalid(context: Context, message: String) {
        sessionManager = SessionManager(context)
        if (message == Constants.UNAUTHENTICATED) {
            conformationLogout(context, message.toString())
        } else {
            Constants.conformationAlert(context, message.toString())
        }
    }

    fun conformationLogout(context: Context, message: String) {
        val builder = AlertDialog.Builder(
            context
        )
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(context.resources.getDrawable(R.drawable.app_icon))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            Toast.makeText(context, "You are unauthorized user, contact Admin.", Toast.LENGTH_LONG)
                .show()
            // Blanks only these fields and flags; the PIN, permissions and other keys stay, unlike
            // SessionManager.logoutUser, which clears the whole file.
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            dialog.cancel()
            logoutNav(context)
        }.show()
    }

    private fun logoutNav(context: Context) {
        val intents = Intent(context, LoginScreen::class.java)
        intents.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intents)
    }
}
