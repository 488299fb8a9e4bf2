/*
 * Shows one postpaid customer's details and, on request, opens that customer's recharge history.
 * Each fetch goes through getUserDetails, which calls the view model while a blocking progress
 * dialog is shown. The observer set up in observerListeners hides that dialog when the response
 * arrives. It then hands the first record to settingData, which fills the views and stores the
 * record in customerData. The history click handler reads customerData, so it does nothing until a
 * successful response with at least one record has arrived.
 */
package com.britelix.scms.ui.postpaid.screens.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.PUserDetailsBinding
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.screens.PRechargeHistory
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CustomerDetailsVM

class PUserDetailsFragment : Fragment() {

    private val TAG = PUserDetailsFragment::class.java.simpleName
    lateinit var binding: PUserDetailsBinding
    lateinit var customerData: CustomerData
    lateinit var viewModel: CustomerDetailsVM
    lateinit var sessionManager: SessionManager
    private var dialog: Dialog? = null
    lateinit var bundle:Bundle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PUserDetailsBinding.inflate(layoutInflater)
        val factory = CustomerDetailVMF(requireContext(), MainRepository(RetrofitService.getInstance()))
        // The view model is scoped to this fragment, and its context is set again each time the
        // view is created.
        viewModel = ViewModelProvider(this,factory).get(CustomerDetailsVM::class.java).also { it.context = requireContext() }

        sessionManager = SessionManager(requireActivity())
        // The fetch is sent before the observer is registered; LiveData still delivers the latest
        // value once observation starts.
        getUserDetails()
        observerListeners()

        binding.tvHistory.setOnClickListener{
            // customerData is assigned only in settingData, so taps before the first loaded record
            // are ignored.
            if (::customerData.isInitialized){
                // The history screen receives the customer id as a string, for example id 42
                // becomes "42"; with no recharges, an alert names the beneficiary instead.
                if (customerData.recharges.size > 0){
                    val intent = Intent(requireContext(),PRechargeHistory::class.java)
                    intent.putExtra(Constants.CUSTOMER_ID,customerData.id.toString())
                    startActivity(intent)
                }else{
                    Constants.conformationAlert(requireContext(),"No transaction list is available for ${customerData.beneficiaryName}!")
                }
            }
        }
        return binding.root
    }

    private fun observerListeners() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // responses never touch a binding that is gone.
        viewModel.todoList.observe(viewLifecycleOwner) { response ->
            Log.e(TAG, "userdata ->> ${Gson().toJson(response)} ")
            // Both branches dismiss the progress dialog, so a failed response does not leave the
            // non-cancellable dialog on screen.
            if (response.success) {
                hideProgress()
                Log.e(TAG, "onCreate: ${Gson().toJson(response)}", )
                // Only the first record is shown; an empty data list leaves the page blank.
                response.data.firstOrNull()?.let { settingData(it) }
            } else {
                hideProgress()
            }
        }
    }

    private fun settingData(data: CustomerData) {
        // Stored for the history click handler, which needs the id and the recharges list.
        customerData = data
        binding.apply {
            // Null or empty fields are shown as empty text rather than the word null.
            customerName.text = if (data.beneficiaryName.isNullOrEmpty()) "" else data!!.beneficiaryName
            fatherName.text = if (data.fatherName.isNullOrEmpty()) "" else data!!.fatherName
            planName.text = if (data.plantName.isNullOrEmpty()) "" else data!!.plantName
            plantId.text = if (data.plantId.isNullOrEmpty()) "" else data!!.plantId
            Gender.text =  if (data.gender.isNullOrEmpty()) "" else data!!.gender
            Village.text =  if (data.village.isNullOrEmpty()) "" else data!!.village
            block.text =  if (data.block.isNullOrEmpty()) "" else data!!.block
            Gp.text =  if (data.gP.isNullOrEmpty()) "" else data!!.gP
            distt.text =  if (data.district.isNullOrEmpty()) "" else data!!.district
            State.text =  if (data.state.isNullOrEmpty()) "" else data!!.state
            tvPole.text =  if (data.poleNo.isNullOrEmpty()) "" else data!!.poleNo
            connDate.text =  if (data.connectionDate.isNullOrEmpty()) "" else data!!.connectionDate
            samudayId.text =  if (data.samudayId.isNullOrEmpty()) "" else data!!.samudayId
            hhCode.text = if (data.hhCode.isNullOrEmpty()) "" else data!!.hhCode
            // dueAmount is an integer, so both branches produce the same digits, for example 0
            // gives "0" and 150 gives "150".
            dueAmount.text = if (data.dueAmount == 0) "0" else data!!.dueAmount.toString()
            dueDate.text = if (data.dueDate.isNullOrEmpty()) "" else data!!.dueDate
            tvLastMtrReading.text = if (data.currMeterReading.isNullOrEmpty()) "" else data!!.currMeterReading
            currentPlanVal.text = if (data.currentPlan.isNullOrEmpty()) "" else data!!.currentPlan
            dueAmount.text = if (data.dueAmount == 0) "0" else data!!.dueAmount.toString()
            dueDate.text = if (data.dueDate.isNullOrEmpty()) "" else data!!.dueDate
            tvLastMtrReading.text = if (data.currMeterReading.isNullOrEmpty()) "" else data!!.currMeterReading
            tvMedsModeType.text = if (data.medsModType.isNullOrEmpty()) "" else data!!.medsModType
            tvRatedPower.text = if (data.ratedPowerHpKw.isNullOrEmpty()) "" else data!!.ratedPowerHpKw
            tvSkylarkFixMonthlyCharge.text =
                if (data.skylarkFixedCh.isNullOrEmpty()) "" else data!!.skylarkFixedCh
        }
    }
    override fun onResume() {
        super.onResume()
        // This also runs right after onCreateView on first display, so the details are requested
        // again each time the fragment resumes.
        getUserDetails()
        hideProgress()
    }

    private fun getUserDetails() {
        // If the session has no "key_token" entry, the value is null, and string interpolation
        // sends the header as "Bearer null".
        val token = sessionManager.token["key_token"]
        Log.e(TAG, "getUserDetails token loaded")
        if (Constants.isOnline(requireContext())) {
            // The customer id comes from the shared Constants.CUSTOMER_ID_DATA value, not from
            // fragment arguments.
            viewModel.getPostpaidCustomersDetails("Bearer $token", Constants.CUSTOMER_ID_DATA)
            showProgress(requireActivity())
        } else {
            // When offline, no request is made and no dialog is shown; only a long grey snackbar
            // with white text appears.
            val snackbar = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    private fun showProgress(activity: Context) {
        // The dialog is built and shown only while the field is null, and the field is never set
        // back to null.
        if (dialog == null) {
            dialog = Dialog(activity)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A zero colour gives the window a transparent background, so only the progress layout
            // is visible.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog!!.setCanceledOnTouchOutside(false)
            // Back and outside taps cannot close it, so it stays until hideProgress dismisses it.
            dialog!!.setCancelable(false)
            dialog!!.setContentView(R.layout.progress_bar_layout)
            dialog!!.show()
        }
    }

    private fun hideProgress() {
        // The dialog is only created once a request has been sent while online
        if (dialog?.isShowing == true) dialog!!.dismiss()
    }

    override fun onDestroy() {
        // Dismissing here keeps a showing dialog's window from outliving the fragment.
        hideProgress()
        super.onDestroy()
    }
}
