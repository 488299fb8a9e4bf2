package com.britelix.scms.ui.rooftop

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.SiteDetailScreenBinding
import com.britelix.scms.factories.SiteDetailsVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.SiteDetailsVM

class SiteDetailScreen : AppCompatActivity() {
    var TAG = javaClass.simpleName
    private lateinit var binding: SiteDetailScreenBinding
    lateinit var siteDetailsVM: SiteDetailsVM
    lateinit var sessionManager: SessionManager
    lateinit var token : String
    lateinit var siteID : String
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SiteDetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val repository = MainRepository(
            RetrofitService.getInstance()
        )
        // The factory receives this activity and the repository, and the activity is also assigned
        // to the view model's context after creation.
        siteDetailsVM = ViewModelProvider(this, SiteDetailsVMF(this, repository))[SiteDetailsVM::class.java].also { it.context = this }
        sessionManager = SessionManager(this)

        // Kotlin's toString on a null map value yields the text "null", so a missing token is
        // still sent as "Bearer null".
        token =  sessionManager.token["key_token"].toString()
        binding.include.headerText.text = "Site Details"

        // As with the token, a missing extra becomes the string "null" rather than failing here.
        siteID = intent.getStringExtra("ID").toString()

        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        binding.include.rightHeaderIcon.setOnClickListener {
            val msg = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this@SiteDetailScreen, msg)
        }
    }

    /** Logout Alert**/
    private fun logoutConformationAlert(context: AppCompatActivity, message: String) {
        // The viewModels delegate is lazy, so the permission view model is only created when the
        // OK handler first reads it, scoped to this activity.
        val permissionDBVM: PermissionDBVM by viewModels()

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        // Not cancelable, so the dialog closes only through OK or Cancel.
        builder.setCancelable(false)
        builder.setPositiveButton(
            "OK"
        ) { dialog, _ ->
            sessionManager.setToken("")
            // Every session field is blanked and the login and PIN flags are set false before
            // permissions are deleted, so the next launch starts unauthenticated.
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            permissionDBVM.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }

        builder.setNegativeButton(
            "Cancel"
        ) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }
    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        // NEW_TASK with CLEAR_TASK discards the existing back stack, so Back from the login screen
        // cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        context.finish()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so details are fetched again each time the screen returns to the
        // foreground.
        observerListeners()
    }

    private fun observerListeners() {
        // Closes the dialog left from an earlier resume before a new one replaces it in
        // progressDialog.
        progressDialog?.dismiss()
        val dialog = Dialog(this)
        progressDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
        siteDetailsVM.getSiteDetails("Bearer " + token,siteID)
        // Clears earlier observers so repeated resumes do not stack duplicate observers on the
        // same LiveData.
        siteDetailsVM.todoList.removeObservers(this)
        siteDetailsVM.todoList.observe(this) {
            // The dialog closes on any emission, even a failed or empty one, so the screen is
            // never left blocked.
            if (dialog.isShowing)
                dialog.dismiss()
            Log.e(TAG, "onItemClicked response : " + Gson().toJson(it))
            // Only the first record is shown. On failure or an empty list the views keep their
            // previous text.
            if (it.success && it.data.isNotEmpty()) {
                binding.tvSiteName.text = it.data[0].siteName
                binding.tvState.text = it.data[0].state
                binding.tvDistrict.text = it.data[0].district
                binding.tvBlock.text = it.data[0].block
                binding.tvGP.text = it.data[0].gP
                binding.tvVillage.text = it.data[0].village
                binding.tvCapacity.text = it.data[0].capacity.toString()
                binding.tvBatteryCapacity.text = it.data[0].batteryCapacityAh.toString()
                binding.tvBatteryCapacityVdc.text = it.data[0].batteryCapacityVdc.toString()
                binding.tvPVModulesCount.text = it.data[0].pvModulesCount.toString()
                binding.tvPVModulesWP.text = it.data[0].pvModulesWp.toString()
                binding.tvInverterPcuCount.text = it.data[0].inverterPvcCount.toString()
                binding.tvInverterPcuKva.text = it.data[0].inverterPvcKva.toString()
                binding.tvChargeController.text = it.data[0].chargeController.toString()
                binding.tvCommissionDt.text = it.data[0].commissionedDate.toString()
                binding.tvCommissionBy.text = it.data[0].commissionedBy.toString()
                // The address view is always blanked rather than filled from the record.
                binding.tvAddress.text = ""
                binding.tvContactPerson.text = it.data[0].cantactPerson
                binding.tvPhone.text = it.data[0].phoneNo
                binding.tvActivationDt.text = it.data[0].activationDate
                binding.tvSponsoredBy.text = it.data[0].sponsoredBy
            }
        }
    }
}
