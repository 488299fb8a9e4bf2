/*
 * Builds the settings screen from its binding with the shared header: the left icon closes the
 * screen and the right one opens the logout confirmation. Tapping the profile row opens
 * ProfileScreen. The token is read from the session but is not used anywhere else on this screen.
 */
package com.britelix.scms.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.britelix.scms.R
import com.britelix.scms.databinding.SettingsScreenBinding
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.ui.prepaid.screens.BaseActivity

class SettingsScreen : BaseActivity() {

    lateinit var binding: SettingsScreenBinding
    lateinit var sessionManager: SessionManager
    lateinit var token: String
    private val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this@SettingsScreen)
        initViews()
        // With FLAG_ACTIVITY_CLEAR_TOP, if a ProfileScreen is already in the task, the activities
        // above it are finished instead of a second copy being stacked.
        binding.llProfile.setOnClickListener {
            val kt = Intent(this@SettingsScreen, ProfileScreen::class.java)
            kt?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            kt?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(kt)
        }
    }

    private fun initViews() {

        token = sessionManager.token["key_token"].toString()
        Log.e(TAG, "initViews")
        binding.include.headerText.text = resources.getString(R.string.my_profile)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility= View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this,resources.getString(R.string.logout_confirmation))
        }

        token = sessionManager.token["key_token"].toString()

    }

}
