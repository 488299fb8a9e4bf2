/*
 * Gates entry to the app behind a PIN: the submit button compares the typed PIN with the one held
 * in SessionManager and, on a match, opens PlantsListScreen or PreHomeScreen depending on the
 * stored role name, then closes itself. The header's left icon just closes the screen, while the
 * right icon asks for logout confirmation; confirming clears session fields and stored permissions
 * and restarts at LoginScreen. Each creation also resets the "UPDATE_SKIPPED" flag in the
 * "app_prefs" preferences.
 */
package com.britelix.scms.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.PinScreenBinding
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.utils.Pinview
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.UpdateVM

class PinScreen : AppCompatActivity() {
    lateinit var mBinding: PinScreenBinding
    lateinit var sessionManager: SessionManager
    lateinit var userRoleName: String
    var TAG = javaClass.simpleName
    lateinit var viewModel: UpdateVM
    /**
     * Opened on first access, which in onCreate is the clearSkipUpdate call at its end.
     */
    private val prefs: SharedPreferences by lazy {
        getSharedPreferences("app_prefs", MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PinScreenBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        sessionManager = SessionManager(this)
        mBinding.include.headerText.text = "Pin Validation "
      // The template turns a missing role entry into the text "null", which never equals the
      // o_m_executive string, so such a user is sent to PreHomeScreen.
      userRoleName = "${sessionManager.roleType["key_role_name"]}"
        mBinding.include.leftHeaderIcon.visibility = View.VISIBLE
        mBinding.include.rightHeaderIcon.visibility = View.VISIBLE

        mBinding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        mBinding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(
                this,
                resources.getString(R.string.logout_confirmation)
            )
        }

        mBinding.submit.setOnClickListener {
            if (validation()) {
                // Exact string match on the role name: only the o_m_executive role goes to
                // PlantsListScreen, every other value goes to PreHomeScreen.
                val intent = if (userRoleName == (getString(R.string.o_m_executive))) Intent(
                    this,
                    PlantsListScreen::class.java
                )
                else Intent(
                    this,
                    PreHomeScreen::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Finishing here keeps Back from returning to the PIN prompt.
                finish()
            }
        }
        clearSkipUpdate()
    }

    /**
     * Returns true only when the pin view's value equals the stored PIN as text; a mismatch shows
     * a toast and returns false so the submit handler stays on this screen.
     */
    private fun validation(): Boolean {
        mBinding.pinview.setTextColor(ContextCompat.getColor(this, R.color.dark_grey))
        mBinding.pinview.setTextColor(ContextCompat.getColor(this, R.color.dark_grey))

        Log.e(TAG, "PIN entered")
        // Logs only whether a stored PIN exists, never its value.
        Log.e(TAG, "PIN in session: ${if (sessionManager.pin["key_pin"] == null) "absent" else "present"}")

        // Registered on every submit; the listener only logs and plays no part in the result.
        mBinding.pinview.setPinViewEventListener(
            object : Pinview.PinViewEventListener {
                override fun onDataEntered(pinview: Pinview, fromUser: Boolean) {
                    Log.e(TAG, "PIN entered")
                }
            })
        // A missing stored PIN becomes the text "null" through toString(), so ordinary digit
        // entries do not match it.
        if (mBinding.pinview.value != sessionManager.pin["key_pin"].toString()) {
            Toast.makeText(this, "Wrong PIN entered, try again.", Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }

    fun logoutConformationAlert(context: Activity, message: String){
        // The viewModels() delegate is lazy, so the view model is first obtained inside the OK
        // handler.
        val permissionDBVM: PermissionDBVM by viewModels()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        // Not cancelable: the dialog closes only through OK or Cancel.
        builder.setCancelable(false)
        // Session fields are blanked and the pin-setup and login flags set to false before
        // navigating, so the next launch goes through login and PIN setup again.
        builder.setPositiveButton("OK") { dialog, _ ->
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            permissionDBVM.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()

    }
    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot reach signed-in screens
        // after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        context.finish()
    }
  private fun clearSkipUpdate() {
    prefs.edit { putBoolean("UPDATE_SKIPPED", false) }
  }
  /**
   * Uses the stored email as the user id, or an empty string when none is stored, and reports
   * version "2.4"; any exception thrown by the call is logged and not rethrown.
   */
  private fun updateAppVersionAPI() {
    var userId: String? = sessionManager.email["key_email"]
    userId = if (userId == null) "" else userId
    Log.e(TAG, "SAP ID = $userId")
    try {
      viewModel.updateAppVersion(userId, "2.4")
    } catch (e: Exception) {
      Log.e(TAG, "UpdateAppVersion Error: ${e.message}")
    }
  }
}
