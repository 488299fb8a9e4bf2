/*
 * Shows one customer's details and lets the user switch that customer's service between connected
 * and disconnected. onCreate builds two view models on one shared MainRepository, reads the bearer
 * token from the session and requests the details. The details observer fills the views and wires
 * the change button. A click asks for confirmation and then sends the status request. The status
 * observer shows a success alert that leads back to the customer list, and a progress dialog
 * covers each request until its observer hides it.
 */
package com.britelix.scms.ui.postpaid.screens

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.StatuChangeScreenBinding
import com.britelix.scms.factories.ChangeServiceStatusVMF
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.ChangeServiceStatusVM
import com.britelix.scms.viewmodels.CustomerDetailsVM

class PStatuChangeScreen : BaseActivity() {
    var TAG = javaClass.simpleName
    lateinit var binding : StatuChangeScreenBinding
    lateinit var bundle: Bundle
    lateinit var customerDetailsVM: CustomerDetailsVM
    lateinit var changeServiceStatusVM: ChangeServiceStatusVM
    lateinit var sessionManager : SessionManager
    private lateinit var token: String
    private lateinit var customerData: CustomerData
    var custID: String = ""
    private lateinit var dialog: Dialog
    /**
     * True only while a status request is pending. It is set just before the request and cleared
     * when the status observer handles a response, so a status value that reaches the observer
     * without a pending request is ignored.
     */
    private var statusRequested = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending flag after recreation, so a response to a request sent before
        // rotation is still handled.
        statusRequested = savedInstanceState?.getBoolean("status_requested") ?: false
        binding = StatuChangeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // ViewModelProvider returns the same view model instance across recreation, so the context
        // is reassigned to the current activity on every onCreate.
        customerDetailsVM =
            ViewModelProvider(
                this,
                CustomerDetailVMF(this, mainRepository)
            ).get(CustomerDetailsVM::class.java).also { it.context = this }

        changeServiceStatusVM =
            ViewModelProvider(
                this,
                ChangeServiceStatusVMF(
                    this,
                    mainRepository
                )
            ).get(ChangeServiceStatusVM::class.java).also { it.context = this }
        sessionManager = SessionManager(this)
        val userDetailHashMap = sessionManager.token
        // A missing "key_token" entry becomes the text "null" through toString, which is then sent
        // as the bearer value.
        token = userDetailHashMap["key_token"].toString()
        getCustomerDetails()
        observerListeners()
    }
    private fun getCustomerDetails() {
        // When offline, no request is sent and no progress dialog is shown, so the fields stay
        // empty and the button is never wired.
        if (Constants.isOnline(this))
        {
            customerDetailsVM.getCustomersDetails("Bearer $token", Constants.CUSTOMER_ID_DATA)
            // The details observer hides this dialog on both success and failure.
            showProgress(this)
        }else
        {
            val snackbar = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }
    /**
     * The message word is inserted into the question, for example "connect" gives "Do you want to
     * connect service ?". Yes forwards params unchanged and No only closes the dialog.
     */
    fun conformationAlert(params: HashMap<String, String>, message: String) {
        Log.e(TAG, "conformationAlert params : $params")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
            .setMessage("Do you want to $message service ?")
            .setPositiveButton("Yes") { _, _ ->
                sendChangeServiceStatus(params)
            }
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }
    fun sendChangeServiceStatus(params: HashMap<String, String>)
    {
        Log.e(TAG, "sendChangeServiceStatus: params  "+params )
        showProgress(this)
        // Must be set before the call so that the status observer accepts the response.
        statusRequested = true
        changeServiceStatusVM.changeServiceStatus("Bearer $token", params)
    }
    fun successAlert(message: String)
    {
        // Not cancelable, so OK is the only way out, and OK always navigates away.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                dialog.dismiss()
                val intent = Intent(this, PCustomersListScreen::class.java)
                // CLEAR_TOP removes activities stacked above an existing PCustomersListScreen, and
                // finish() drops this screen, so Back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // customerData is always set here, because the button that leads to this alert is
                // only wired in settingData.
                intent.putExtra(Constants.PLANT_ID, customerData.plantId)
                intent.putExtra(Constants.ALL_USERS, Constants.ALL_USERS)
                startActivity(intent)
                finish()
            }.show()
    }
    private fun observerListeners() {
        // Any unsuccessful details response is handled as an unauthenticated session and opens the
        // logout prompt.
        customerDetailsVM.todoList.observe(this, Observer { response ->
            if (response.success) {
                hideProgress()
                Log.e(TAG, "onCreate: " + Gson().toJson(response))
                // Only the first record is used; an empty data list shows nothing. customerData
                // must be set before settingData, whose click handler reads it.
                response.data.firstOrNull()?.let { data -> customerData = data; settingData(data) }
            }else {
                hideProgress()
                logoutConformationAlert(this,getString(R.string.unauthenticated_user))
            }
        })

        changeServiceStatusVM.todoList.observe(this, Observer { response ->
            if (!statusRequested) return@Observer
            // Cleared before branching so that each request's response is acted on once.
            statusRequested = false
            if (response.success) {
                hideProgress()
                Log.e(TAG, "onCreate: " + Gson().toJson(response))
                successAlert(response.message)
            }else {
                hideProgress()
                logoutConformationAlert(this,getString(R.string.unauthenticated_user))
            }
        })
    }
    private fun settingData(data: CustomerData) {

        // The button is hidden when the status text equals the connected string and shown for any
        // other status.
        if (data.serviceStatus.equals(getString(R.string.connected_status))){
            binding.btnChangeStatus.visibility=View.GONE
        }else{
            binding.btnChangeStatus.visibility=View.VISIBLE
        }
        binding.customerName.setText(data.beneficiaryName)
        binding.fatherName.setText(data.fatherName)
        binding.planName.setText(data.plant)
        binding.plantId.setText(data.plantId)
        binding.Gender.setText(data.gender)
        binding.Village.setText(data.village)
        binding.block.setText(data.block)
        binding.Gp.setText(data.gP)
        binding.distt.setText(data.district)
        binding.State.setText(data.state)
        binding.connDate.setText(data.connectionDate)
        binding.samudayId.setText(data.samudayId)
        binding.meterNo.setText(data.meterNo)
        binding.hhCode.setText(data.hhCode)
        // The string template turns a non-string amount into text.
        binding.dueAmount.setText("${data.dueAmount}")
        binding.dueDate.setText(data.dueDate)
        // Shows the rupee symbol, a space, then the plan value, for example "₹ 250".
        binding.currentPlanVal.setText(getString(R.string.rupees_symbol)+" "+"${data.currentPlan}")
        Log.e(TAG, "customerData.serviceStatus "+customerData.serviceStatus )
        // Runs on every details response, and each call replaces the button's previous click
        // listener.
        changeStatusCall()
    }
    private fun changeStatusCall() {

        // The params map always has two keys. For example, if the status is not the connected
        // string and id is 42, the map is {service_status=STATUS_CONNECTED, beneficiary_id="42"}
        // and the dialog word is "connect". A connected status gives STATUS_DISCONNECTED and
        // "disconnect" instead.
        binding.btnChangeStatus.setOnClickListener {
            if (Constants.isOnline(this))
            {
                var status = ""
                var changeMapStatus= HashMap<String,String>()
                if (customerData.serviceStatus==getString(R.string.connected_status)){
                    status= Constants.STATUS_DISCONNECTED
                    changeMapStatus["service_status"]=status
                    changeMapStatus["beneficiary_id"]="${customerData.id}"
                    conformationAlert(changeMapStatus,"disconnect")
                }else{
                    status= Constants.STATUS_CONNECTED
                    changeMapStatus["service_status"]=status
                    changeMapStatus["beneficiary_id"]="${customerData.id}"
                    conformationAlert(changeMapStatus,"connect")
                }
            }else
            {
                // Anchored to the clicked button rather than the root view. Otherwise it is styled
                // the same way as the snackbar in getCustomerDetails.
                val snackbar = Snackbar.make(
                    it,
                    resources.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Action", null)
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(Color.DKGRAY)
                val textView =
                    snackbarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pending flag so that onCreate can restore it.
        outState.putBoolean("status_requested", statusRequested)
    }
    override fun onResume() {
        super.onResume()
        binding.include.headerText.text=resources.getString(R.string.beneficiary)
        binding.include.leftHeaderIcon.visibility=View.VISIBLE
        binding.include.rightHeaderIcon.visibility=View.VISIBLE
        // Re-applied on every resume, and the left icon simply closes this screen.
        binding.include.leftHeaderIcon.setOnClickListener { finish() }
    }
    private fun showProgress(activity: Context) {
        // Each call creates a new dialog and overwrites this field, so hideProgress dismisses only
        // the most recently shown one.
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // Neither back nor an outside touch closes it, so only hideProgress can dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()

    }
    private fun hideProgress() {
        // Does nothing if showProgress has not run yet, since the lateinit dialog is then unset.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
