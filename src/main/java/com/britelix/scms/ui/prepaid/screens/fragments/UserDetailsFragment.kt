/*
 * Shows one customer's details and lets the user open that customer's recharge history. onAttach
 * stores the host activity. onCreateView builds the binding and view model, registers the observer
 * and sets the history click handler. Each onResume requests the details when online and shows a
 * blocking progress dialog, which the observer closes on any response. customerData is set only by
 * the first successful response, and until then the history link does nothing.
 */
package com.britelix.scms.ui.prepaid.screens.fragments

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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.UserDetailsBinding
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.RechargeHistory
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CustomerDetailsVM

class UserDetailsFragment : Fragment() {

    private val TAG = "UserDetailsFragment"
    lateinit var binding: UserDetailsBinding
    lateinit var viewModel: CustomerDetailsVM
    lateinit var sessionManager: SessionManager
    private lateinit var dialog: Dialog
    lateinit var bundle: Bundle
    lateinit var activity: BaseActivity
    lateinit var customerData: CustomerData
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity, because any other context makes this cast throw
        // ClassCastException.
        activity = context as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=UserDetailsBinding.inflate(layoutInflater)
        // The view model is scoped to this fragment through the factory. Its context is assigned
        // after get, so each new view replaces the context held by a reused instance.
        viewModel=ViewModelProvider(this, CustomerDetailVMF(requireContext(),MainRepository(
            RetrofitService.getInstance()))
        ).get(CustomerDetailsVM::class.java).also { it.context = requireContext() }

        sessionManager = SessionManager(requireActivity())


        observerListeners()

        binding.tvHistory.setOnClickListener {
            // A tap before the first successful response would otherwise touch an unset lateinit
            // field and throw.
            if (!::customerData.isInitialized) return@setOnClickListener
            // An empty recharges list shows an alert naming the beneficiary instead of opening the
            // history screen.
            if (customerData.recharges.size>0){
                val intent= Intent(requireContext(),RechargeHistory::class.java)
                // The numeric id is sent as a String extra under Constants.CUSTOMER_ID.
                intent.putExtra(Constants.CUSTOMER_ID, customerData.id.toString())
                startActivity(intent)
            }else{
                Constants.conformationAlert(requireContext(),"NO recharge list is available for ${customerData.beneficiaryName}!")
            }
        }
        return binding.root
    }

    private fun observerListeners() {

        viewModel.todoList.observe(viewLifecycleOwner, { response ->
            if (response.success) {
                hideProgress()
                Log.e(TAG, "onCreate: "+ Gson().toJson(response))
                // Only the first record of response.data is shown; an empty list leaves the page
                // blank.
                response.data.firstOrNull()?.let { settingData(it) }
            } else hideProgress()
        })


    }

    private fun settingData(data: CustomerData) {
        customerData=data
        binding.customerName.text=data.beneficiaryName
        binding.fatherName.text=data.fatherName
        binding.planName.text=data.plantName
        binding.plantId.text=data.plantId
        binding.Gender.text=data.gender
        binding.Village.text=data.village
        binding.block.text=data.block
        binding.Gp.text=data.gP
        binding.distt.text=data.district
        binding.State.text=data.state
        binding.tvVillayaNo.text=data.villayaNo
        binding.tvPole.text=data.poleNo
        binding.connDate.text=data.connectionDate
        // Only the exact, case-sensitive text "NULL" is blanked. Any other value, such as "null",
        // is shown as it is.
        if (data.samudayId.equals("NULL")){
            binding.samudayId.text=""
        }else{
            binding.samudayId.text=data.samudayId
        }

        binding.tvMeterNo.text=data.meterNo
        binding.hhCode.text=data.hhCode

        // The shown figure is dueAmount minus balanceAmount. For example, due 200 and balance 50
        // gives 150 in the absent colour. Due 100 and balance 150 gives "-50 (excess balance)" in
        // dark green. Equal amounts give 0 in dark yellow.
        if (data.dueAmount-data.balanceAmount==0){
            binding.dueAmount.setTextColor(ContextCompat.getColor(requireActivity(),R.color.dark_yellow))
            binding.dueAmount.text=(data.dueAmount-data.balanceAmount).toString()

        }else if((data.dueAmount-data.balanceAmount)<0){
            binding.dueAmount.setTextColor(ContextCompat.getColor(requireActivity(),R.color.dark_green))

            binding.dueAmount.text="${data.dueAmount-data.balanceAmount} (excess balance)"

        }else{
            binding.dueAmount.setTextColor(ContextCompat.getColor(requireActivity(),R.color.absent))
            binding.dueAmount.text=(data.dueAmount-data.balanceAmount).toString()

        }
        binding.dueDate.text=data.dueDate


        // The rupee symbol string and a space are placed before the current plan value.
        binding.currentPlanVal.text=requireActivity().getString(R.string.rupees_symbol)+" "+data.currentPlan
    }

    override fun onResume() {
        super.onResume()
        val token = sessionManager.token["key_token"]
        // This runs on every resume, so coming back from RechargeHistory fetches the details
        // again. The customer id comes from Constants.CUSTOMER_ID_DATA, not from fragment
        // arguments.
        if (Constants.isOnline(requireContext())) {
            viewModel.getCustomersDetails(
                "Bearer $token",
                Constants.CUSTOMER_ID_DATA
            )
            // Each call dismisses any earlier dialog, then builds a new one and replaces the
            // field, so hideProgress dismisses the most recent one.
            showProgress(requireActivity())
        } else {
            // When offline, no request is made and no dialog is shown. The snackbar's action has a
            // null listener, so tapping it only dismisses the snackbar.
            val snackbar = Snackbar
                .make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.DKGRAY)
            val textView =
                sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    private fun showProgress(activity: Context) {
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled by touch or back press, so it stays until hideProgress
        // runs from the observer.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    private fun hideProgress() {
        // The isInitialized check covers a response delivered before showProgress ever ran, such
        // as a value the LiveData already held when observation began.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
