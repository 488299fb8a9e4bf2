/*
 * Shows a postpaid customer's current plan and last meter reading, lets the user pick another plan
 * from a dialog, and posts a new meter reading. onCreateView builds four view models over one
 * shared repository, reads the token and location values from the session, requests the customer
 * details and registers LiveData observers that fill the views and set slected_plan_id. Saving
 * runs saveRechargeData, then conformationAlert, then saveRecharge, and the post result opens
 * successAlert, which navigates by role and finishes the activity. The request methods show one
 * shared progress dialog, and the observers hide it.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.FragMeterReadingBinding
import com.britelix.scms.factories.CurrentPlanVMF
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.factories.PostMtrReadingVMF
import com.britelix.scms.factories.RechargePlansListVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetMtrRaedingResp
import com.britelix.scms.responses.PostpaidPlanDataItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.adapters.PPlansListAdapter
import com.britelix.scms.ui.postpaid.screens.PCustDetailsScreen
import com.britelix.scms.ui.postpaid.screens.PStatuChangeScreen
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CurrentPlanVM
import com.britelix.scms.viewmodels.CustomerDetailsVM
import com.britelix.scms.viewmodels.PostMtrReadingVM
import com.britelix.scms.viewmodels.RechargePlansListVM

/**
 * Must be attached to a BaseActivity, because onAttach casts the context to that type and any
 * other host makes the cast throw.
 */
class PMeterReadingFrag : Fragment() {

    private val TAG = javaClass.simpleName
    lateinit var binding: FragMeterReadingBinding
    private lateinit var token:String
    lateinit var bundle:Bundle
    lateinit var getMtrRaedingResp: GetMtrRaedingResp
    lateinit var viewModel: CustomerDetailsVM
    lateinit var currentPlanVM: CurrentPlanVM
    /**
     * Set by the customer details observer, the current plan observer or a click in the plans
     * dialog, and read by saveRecharge; reading it before any of these has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slected_plan_amount : String
    private lateinit var slected_plan_id : String
    lateinit var rechargePlansListVM: RechargePlansListVM
    private var dialogShownOnce = false
    /**
     * Progress dialog built once by showProgress and reused for every request.
     */
    private lateinit var dialog: Dialog
    lateinit var baseActivity: BaseActivity
    lateinit var sessionManager : SessionManager
    lateinit var postMtrReadingVM: PostMtrReadingVM
    private var latituteVal: String=""
    private var longituteVal: String=""
    private var areaVal: String=""
    /**
     * Stays false until the first successful customer details response, so only that response
     * writes the current plan label.
     */
    private var isChanged = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseActivity = context as BaseActivity
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // returned root is handed back to the framework.
        binding = FragMeterReadingBinding.inflate(layoutInflater)

        val apiService = RetrofitService.getInstance()
        val mainRepository = MainRepository(apiService)
        // Each provider is scoped to this fragment, so a view model outlives a recreated view, and
        // the also block assigns a fresh context each time the view is built.
        viewModel = ViewModelProvider(this, CustomerDetailVMF(requireContext(), mainRepository)).get(
            CustomerDetailsVM::class.java
        ).also { it.context = requireContext() }
        currentPlanVM = ViewModelProvider(this, CurrentPlanVMF(requireContext(), mainRepository)).get(
            CurrentPlanVM::class.java
        ).also { it.context = requireContext() }

        rechargePlansListVM = ViewModelProvider(this, RechargePlansListVMF(requireContext(), mainRepository)).get(
            RechargePlansListVM::class.java
        ).also { it.context = requireContext() }

        postMtrReadingVM = ViewModelProvider(this, PostMtrReadingVMF(requireContext(), mainRepository)).get(
            PostMtrReadingVM::class.java
        ).also { it.context = requireContext() }

        sessionManager = SessionManager(requireActivity())
        // String concatenation turns a missing session entry into the text "null", which would
        // then be sent after "Bearer ".
        token=""+sessionManager.token["key_token"]
        // toString on a missing entry also yields "null" rather than an empty string.
        latituteVal = "" + sessionManager.latitude["key_latitude"].toString()
        longituteVal = "" + sessionManager.longitude["key_longitude"].toString()
        areaVal = "" + sessionManager.currentAddress["key_current_address"].toString()

        // The request is started before the observers are registered; LiveData hands its latest
        // value to an observer when it becomes active, so a result that arrives first is still
        // delivered.
        getCustomerDetails()
        observerListeners()

        binding.changePlan.setOnClickListener {
            getRechargePlanList()
        }

        binding.saveRechargeBtn.setOnClickListener {
            saveRechargeData()
        }


        return(binding.root)
    }

    private fun saveRechargeData() {
        // A blank last reading is treated as 0 so the integer comparison below can run; for
        // example, a blank last reading and a new reading of 120 passes.
        if(binding.etLastMeterReading.text.toString() == ""){
            binding.etLastMeterReading.setText("0")
        }
        // An empty plan label means no plan has been filled in by the details response or chosen
        // in the dialog.
        if(binding.changePlan.text.toString() != ""){
            if(binding.etMeterReading.text.toString() == "") {
                Constants.conformationAlert(requireContext(), requireActivity().getString(R.string.enter_reading))
            }else if(binding.etMeterReading.text.toString().toInt() < binding.etLastMeterReading.text.toString().toInt()){
                Constants.conformationAlert(requireContext(), requireActivity().getString(R.string.enter_valid_reading))
            }else{
                conformationAlert()

            }

        }else{
            Constants.conformationAlert(requireContext(), "Please select plan")
        }
    }

    /**
     * Only the Yes button leads to saveRecharge; No just closes the dialog.
     */
    fun conformationAlert(){
        val builder = AlertDialog.Builder(requireContext())
        //set title for alert dialog
        builder.setTitle(requireActivity().getString(R.string.app_name))
        //set message for alert dialog
        builder.setMessage(requireActivity().getString(R.string.meter_confirmation))

        //performing positive action
        builder.setPositiveButton("Yes"){dialogInterface, which ->
            saveRecharge()
        }

        //performing cancel action
        builder.setNegativeButton("No"){dialogInterface , which ->
            dialogInterface.dismiss()
        }
        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }

    private fun saveRecharge() {
        showProgress(requireActivity())
        postMtrReadingVM.postMeterReading("Bearer "+token,Constants.CUSTOMER_ID_DATA,slected_plan_id, binding.etMeterReading.text.toString(), binding.remarks.text.toString())

    }

    fun successAlert(context: Context, message:String){
        val builder = AlertDialog.Builder(context)
        //set title for alert dialog
        builder.setTitle(context.getString(R.string.app_name))
        //set message for alert dialog
        builder.setMessage(message)
        // Not cancelable, so pressing OK is the only way out, and that press always navigates
        // away.
        builder.setCancelable(false)
        //performing positive action
        builder.setPositiveButton(android.R.string.ok){dialogInterface, which ->
            dialogInterface.dismiss()

            // The stored role name is compared with the o_m_executive string resource: a match
            // opens the status change screen, and every other role opens the customer details
            // screen.
            if(""+sessionManager.roleType["key_role_name"]==getString(R.string.o_m_executive)) {
                val intent = Intent(baseActivity, PStatuChangeScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, Constants.CUSTOMER_ID_DATA)
                Constants.CUSTOMER_ID_DATA = Constants.CUSTOMER_ID_DATA
                Log.e(TAG, "setAdapterClickListener: " + Constants.CUSTOMER_ID_DATA)
                startActivity(intent)
            }else{
                val intent = Intent(baseActivity, PCustDetailsScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, Constants.CUSTOMER_ID_DATA)
                Constants.CUSTOMER_ID_DATA = Constants.CUSTOMER_ID_DATA
                Log.e(TAG, "setAdapterClickListener: " + Constants.CUSTOMER_ID_DATA)
                startActivity(intent)
            }
            // Finishes the hosting activity so that going back does not return to this form after
            // a saved reading.
            requireActivity().finish()
        }

        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.show()
    }

    private fun refreshTheScreen() {
        val intent = Intent(requireActivity(), PCustDetailsScreen::class.java)
        intent.putExtra(Constants.CUSTOMER_ID, Constants.CUSTOMER_ID_DATA)
        Constants.CUSTOMER_ID_DATA = Constants.CUSTOMER_ID_DATA
        requireActivity().overridePendingTransition(0, 0)
        startActivity(intent)
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * Offline, only a snackbar is shown and no request or progress dialog is started.
     */
    private fun getCustomerDetails() {
        if (Constants.isOnline(requireContext())) {
            viewModel.getPostpaidCustomersDetails("Bearer "+token,Constants.CUSTOMER_ID_DATA)
            showProgress(requireActivity())
        } else {
            val snackbar: Snackbar =
                Snackbar.make(
                    binding.root,
                    resources.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView: View =
                snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView: TextView =
                snackbarView.findViewById(com.google.android.material.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    private fun getRechargePlanList() {
        if (Constants.isOnline(requireContext())) {
            rechargePlansListVM.getPostpaidPlansList("Bearer "+token)
            showProgress(requireActivity())
        } else {
            val snackbar: Snackbar =
                Snackbar.make(
                    binding.root,
                    resources.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView: View =
                snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView: TextView =
                snackbarView.findViewById(com.google.android.material.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }




    private fun observerListeners() {
        // Observers use the fragment's view as their lifecycle owner, so they are removed with the
        // view.
        viewModel.todoList.observe(viewLifecycleOwner) {
            // Only a successful response with at least one item fills the views; otherwise the
            // progress dialog is just hidden.
            if (it.success && it.data.isNotEmpty()) {
                hideProgress()
                Log.e(TAG, "onCreate: "+ Gson().toJson(it) )
                // the current plan label is only filled from the first response
                if(!isChanged){
                    binding.currentPlan.text = (it.data[0].currentPlan)
                }

                isChanged=true
                // The existing plan id becomes the default selection, so saving without picking a
                // new plan sends the customer's current plan.
                slected_plan_id = it.data[0].existingPlanId.toString()
                // Filling this label satisfies the plan check in saveRechargeData.
                binding.changePlan.text = it.data[0].currentPlan
                // The server's current reading becomes the lower bound that the new reading is
                // checked against.
                binding.etLastMeterReading.setText( it.data[0].currMeterReading)
                binding.customerName.text = it.data[0].beneficiaryName
            } else {
                hideProgress()
            }
        }

        currentPlanVM.todoList.observe(viewLifecycleOwner) {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "currentPlanVM.todoList.observe : "+ Gson().toJson(it) )
                // A success flag is taken to mean the list has an item; index 0 is read directly.
                val data=it.data[0]
                slected_plan_amount = data.amount.toString()
                slected_plan_id=data.id.toString()
                currentPlanVM.selectItem(data)
                println("CurrentPlan::"+data)

            } else {
                hideProgress()
            }
        }

        rechargePlansListVM.todoListt.observe(viewLifecycleOwner) {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: "+ Gson().toJson(it) )
                // A non-empty list opens the picker, and an empty one shows an alert.
                if(it.data.isNotEmpty()) {
                    showDialog(it.data)
                }else{
                    Constants.conformationAlert(requireContext(),"Oops! No Plans available.")
                }
            } else if(!it.success) {
                hideProgress()
            }
        }
        // Every emitted response is treated as a saved reading, and its message is shown in the
        // success alert.
        postMtrReadingVM.todoList
            .observe(viewLifecycleOwner) { t ->
            hideProgress()
            val res_msg = t.message
            println("rechargeData::"+t)
            successAlert(requireContext(), res_msg)
        }
        postMtrReadingVM.errorMessage.observe(viewLifecycleOwner
        ) { t ->
            if(t != "200"){
                hideProgress()
            }
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call; it closes only through the header icon or a
     * plan click.
     */
    private fun showDialog(data: List<PostpaidPlanDataItem>) {
        val plansDialog = Dialog(requireContext())
        plansDialog.setCancelable(false)
        plansDialog.setContentView(R.layout.dialog_plans_list)
        val recyclerView: RecyclerView = plansDialog.findViewById(R.id.plans_list_recycler)
        val headerText: TextView = plansDialog.findViewById(R.id.header_text)
        val rightHeaderIcon: ImageView = plansDialog.findViewById(R.id.right_header_icon)
        headerText.text = "Plans"
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        val plansListAdapter = PPlansListAdapter(data)
        recyclerView.adapter = plansListAdapter


        rightHeaderIcon.setOnClickListener {
            plansDialog.dismiss()
            dialogShownOnce = true
        }

        // A click replaces the selected id and writes the label as amount, free units and unit
        // price, so a plan with amount 500, freeUnit 100 and unitPrice 5 shows "(500/100U/5)".
        plansListAdapter.onItemClick = {
            Log.d(
                javaClass.simpleName,
                "selected plans.amount  " + it.planAmount
            )
            Log.d(
                javaClass.simpleName,
                "selected plans.id  " + it.id
            )
            slected_plan_id = "" + it.id
            plansDialog.dismiss()
            dialogShownOnce = false
            binding.changePlan.text="(${it.planAmount}/${it.freeUnit}U/${it.unitPrice})"
        }
        if (!plansDialog.isShowing) {
            plansDialog.show()
            dialogShownOnce = true
        }
    }



    private fun showProgress(activity: Context) {
        // The dialog is built only on the first call. Later calls show the existing dialog again
        // if it is hidden.
        if (!::dialog.isInitialized) {
            // The context from the first call is kept in the dialog for every later show.
            dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.progress_bar_layout)
        }
        if (!dialog.isShowing)
            dialog.show()
    }

    private fun hideProgress() {
        // dialog is lateinit; before showProgress has run there is nothing to close.
        if (::dialog.isInitialized && dialog.isShowing)
            dialog.dismiss()
    }




}
