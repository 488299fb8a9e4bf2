package com.britelix.scms.ui.prepaid.screens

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
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.ChangeServiceStatusVM
import com.britelix.scms.viewmodels.CustomerDetailsVM

import java.util.HashMap

class StatuChangeScreen : BaseActivity(){
    /**
     * Tag used by every Log call here; it resolves to the runtime class's simple name.
     */
    var TAG = javaClass.simpleName
    lateinit var binding: StatuChangeScreenBinding
    lateinit var sessionManager: SessionManager
    lateinit var customerDetailsVM: CustomerDetailsVM
    lateinit var changeServiceStatusVM: ChangeServiceStatusVM
    /**
     * Set only by the details observer; the button listener and successAlert read it, and both are
     * reachable only after a record has been stored.
     */
    private lateinit var customerData: CustomerData
    lateinit var bundle: Bundle
    var custID:String = ""
    private lateinit var token: String
    /**
     * Holds the progress dialog most recently created by showProgress, which is the one
     * hideProgress closes.
     */
    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StatuChangeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // ViewModelProvider keeps the view model across configuration changes, so its context is
        // reassigned to the current activity on every onCreate.
        customerDetailsVM = ViewModelProvider(
            this,
            CustomerDetailVMF(this, mainRepository)
        ).get(CustomerDetailsVM::class.java).also { it.context = this }

        changeServiceStatusVM = ViewModelProvider(
            this,
            ChangeServiceStatusVMF(this, mainRepository)
        ).get(ChangeServiceStatusVM::class.java).also { it.context = this }

        sessionManager = SessionManager(this)
        val userDetails: HashMap<String, String> = sessionManager.token
        // The token is read under the key "key_token"; if that key is absent, toString on the null
        // result gives the text "null", which is then sent after "Bearer ".
        token = userDetails["key_token"].toString()

        getCustomerDetails()
        observerListeners()
    }

    private fun getCustomerDetails() {
        val isOnline = Constants.isOnline(this)

        // When offline, no request is sent and no progress dialog is shown, only a dark snackbar
        // with white text.
        if (isOnline) {
            customerDetailsVM.getCustomersDetails("Bearer $token", Constants.CUSTOMER_ID_DATA)
            showProgress(this@StatuChangeScreen)
        } else {
            val snackbar = Snackbar
                .make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView: View = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }
    /**
     * message is "connect" or "disconnect" from changeStatusCall, so the prompt reads, for
     * example, "Do you want to connect service ?". Only Yes sends the request; No closes the
     * dialog with no call.
     */
    fun conformationAlert(params: HashMap<String, String>,message:String) {
        Log.e(TAG, "conformationAlert params : $params", )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("Do you want to $message service ?")
        builder.setPositiveButton("Yes") { dialog, which ->
           sendChangeServiceStatus(params)
        }
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    fun sendChangeServiceStatus(params: HashMap<String, String>) {

        Log.e(TAG, "sendChangeServiceStatus: params  $params")
        // The progress dialog stays up until the changeServiceStatusVM observer hides it on either
        // outcome.
        showProgress(this@StatuChangeScreen)
        changeServiceStatusVM.changeServiceStatus("Bearer $token", params)
    }

    /**
     * Not cancelable, so the user must press OK, which is the only way on to the customer list.
     */
    fun successAlert(message:String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
            val intent = Intent(this@StatuChangeScreen, CustomersListScreen::class.java)
            // CLEAR_TOP removes any activities above an existing customer list instance in the
            // task, and finish also drops this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // The list is reopened with the customer's plant id and the ALL_USERS marker as
            // extras.
            intent.putExtra(Constants.PLANT_ID, customerData.plantId)
            intent.putExtra(Constants.ALL_USERS, Constants.ALL_USERS)
            startActivity(intent)
            finish()
        }
        builder.show()
    }


    private fun observerListeners() {
        // Both branches hide the progress dialog first. Any response with success false is treated
        // as an unauthenticated session and shows the logout prompt.
        customerDetailsVM.todoList.observe(this, Observer { it ->
            if(it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: ${Gson().toJson(it)}", )
                // An empty data list shows nothing. customerData must be assigned before
                // settingData, since settingData and the click handler read the field, not the
                // argument.
                it.data.firstOrNull()?.let { data -> customerData = data; settingData(data) }
            }else{
                hideProgress()
                logoutConformationAlert(this,resources.getString(R.string.unauthenticated_user))
            }
        })

        // Handles the status-change result: on success it shows the server's message in
        // successAlert, otherwise it shows the same logout prompt as the details observer.
        changeServiceStatusVM.todoList.observe(this, Observer { it ->
            if(it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: ${Gson().toJson(it)}", )
                successAlert(it.message)
            }else{
                hideProgress()
                logoutConformationAlert(this,resources.getString(R.string.unauthenticated_user))
            }
        })
    }

    private fun settingData(data: CustomerData) {
        // The button is visible only when the status text differs from R.string.connected_status,
        // so a customer already in that status is shown without the option to change it.
        if (data.serviceStatus.equals(getString(R.string.connected_status))) {
            binding.btnChangeStatus.visibility = View.GONE
        } else {
            binding.btnChangeStatus.visibility = View.VISIBLE
        }
        binding!!.customerName.setText(data.beneficiaryName)
        binding!!.fatherName.setText(data.fatherName)
        binding!!.planName.setText(data.plant)
        binding!!.plantId.setText(data.plantId)
        binding!!.Gender.setText(data.gender)
        binding!!.Village.setText(data.village)
        binding!!.block.setText(data.block)
        binding!!.Gp.setText(data.gP)
        binding!!.distt.setText(data.district)
        binding!!.State.setText(data.state)
        binding!!.connDate.setText(data.connectionDate)
        binding!!.samudayId.setText(data.samudayId)
        binding!!.meterNo.setText(data.meterNo)
        binding!!.hhCode.setText(data.hhCode)
        // The string template turns dueAmount into text whatever its type.
        binding!!.dueAmount.setText("${data.dueAmount}")
        binding!!.dueDate.setText(data.dueDate)
        // Shows the plan value prefixed by the rupee symbol resource and a space.
        binding!!.currentPlanVal.setText("${getString(R.string.rupees_symbol)} ${data.currentPlan}")
        Log.e(TAG, "customerData.serviceStatus ${customerData.serviceStatus}")
        // Runs on every details response; setOnClickListener replaces any earlier listener, so the
        // button never holds more than one.
        changeStatusCall()
    }

    private fun changeStatusCall() {
        binding.btnChangeStatus.setOnClickListener {
            val  isOnline = Constants.isOnline(this@StatuChangeScreen)
            if(isOnline) {
                val params: HashMap<String, String> = HashMap()
                // Request the opposite of the current service status
                val serviceStatus: String
                val statusSt: String
                // If the status equals the connected string, the params carry STATUS_DISCONNECTED
                // and the prompt says "disconnect"; any other value, including a different
                // spelling, leads to STATUS_CONNECTED and "connect".
                if (customerData.serviceStatus == getString(R.string.connected_status)) {
                    serviceStatus = Constants.STATUS_DISCONNECTED
                    statusSt = "disconnect"
                } else {
                    serviceStatus = Constants.STATUS_CONNECTED
                    statusSt = "connect"
                }
                params["service_status"] = serviceStatus
                // The id is turned into text because the params map holds only strings.
                params["beneficiary_id"] = "${customerData.id}"

                conformationAlert(params,statusSt)
            }else{
                val snackbar = Snackbar
                    .make(it, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null)
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView: View = snackbar.view
                snackbarView.setBackgroundColor(Color.DKGRAY)
                val textView =
                    snackbarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }
        }
    }

    /**
     * The header is set on every resume rather than once in onCreate; the left icon closes this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.setText(resources.getString(R.string.beneficiary))
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
    }

    private fun showProgress(activity: Context) {
        // Each call builds a new title-less dialog with a transparent background, and it cannot be
        // cancelled by touch or back, so it stays until hideProgress dismisses it.
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    private fun hideProgress() {
        // dialog is lateinit; before showProgress has run there is nothing to close.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
