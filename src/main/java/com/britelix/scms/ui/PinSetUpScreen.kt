/*
 * Lets a user choose a PIN by entering it twice; when both entries are filled and equal, the PIN
 * and the setup flag are saved in SessionManager and the user is sent to PlantsListScreen or
 * PreHomeScreen depending on the role name passed in the launching Intent. Both header icons are
 * hidden, so submit is the only way forward from here.
 */
package com.britelix.scms.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.britelix.scms.R
import com.britelix.scms.databinding.PinSetUpScreenBinding
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

class PinSetUpScreen : AppCompatActivity() {
    lateinit var binding: PinSetUpScreenBinding
    lateinit var sessionManager: SessionManager
    lateinit var userRoleName: String
    var TAG = javaClass.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinSetUpScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val repository = MainRepository(RetrofitService.getInstance())
        sessionManager = SessionManager(this)
        binding.include.headerText.text = "PIN Setup "
        // A missing extra becomes the text "null", which never matches o_m_executive, so that user
        // goes to PreHomeScreen.
        userRoleName = "${intent.getStringExtra(Constants.USER_ROLE_NAME)}"
        binding.include.leftHeaderIcon.visibility = View.GONE
        binding.include.rightHeaderIcon.visibility = View.GONE

        binding.submit.setOnClickListener {
            if (validation()) {
                // The PIN is saved before navigation because PinScreen later compares entries
                // against this stored value.
                sessionManager.setPin(binding.pinview.value.toString())
                sessionManager.setIsPinSetup(true)
                Log.e(TAG, "onCreate PIN saved")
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
                finish()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty first entry, then an empty
     * confirmation, then a mismatch; for example "1234" with "" reports the required field, while
     * "1234" with "1243" reports the mismatch.
     */
    private fun validation(): Boolean {
        if (binding.pinview.value.toString().isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.field_required), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.cpinview.value.toString().isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.field_required), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.pinview.value.toString() != binding.cpinview.value.toString()) {
            Toast.makeText(this, resources.getString(R.string._mismatch_pin), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }

}
