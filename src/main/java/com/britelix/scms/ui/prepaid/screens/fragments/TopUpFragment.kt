/*
 * Lets a field user record a top-up recharge for one customer. Creating the view builds four view
 * models over one shared repository, reads the token and last known location from the session, and
 * requests the customer whose id sits in Constants.CUSTOMER_ID_DATA. The customer observer then
 * fetches the current plan, whose id and amount become the starting selection. Tapping the change
 * control loads top-up plans into a picker dialog that replaces the selected id and amount. Saving
 * validates the form, builds the request map, asks for confirmation and posts it; a successful
 * reply opens the customer screen that matches the user's role.
 */
package com.britelix.scms.ui.prepaid.screens.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.FragmentTopUpBinding
import com.britelix.scms.factories.CurrentPlanVMF
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.factories.SaveRechargeVMF
import com.britelix.scms.factories.TopUpListVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerData
import com.britelix.scms.responses.TopUpData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.adapters.TopupsListAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.CustDetailsScreen
import com.britelix.scms.ui.prepaid.screens.StatuChangeScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CurrentPlanVM
import com.britelix.scms.viewmodels.CustomerDetailsVM
import com.britelix.scms.viewmodels.SaveRechargeVM
import com.britelix.scms.viewmodels.TopUpListVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class TopUpFragment() : Fragment() {
    private val TAG = "TopUpFragment"
    lateinit var sessionManager: SessionManager
    private var dialogShownOnce: Boolean = false
    private var observersRegistered: Boolean = false
    /**
     * Holds the progress dialog most recently built by showProgress. It stays unset until the
     * first request, which is why hideProgress checks isInitialized before touching it.
     */
    private lateinit var dialog: Dialog
    lateinit var topUpListVM: TopUpListVM
    lateinit var saveRechargeVM: SaveRechargeVM
    lateinit var binding: FragmentTopUpBinding
    lateinit var currentPlanVM: CurrentPlanVM
    lateinit var customerDataViewModel: CustomerDetailsVM
    lateinit var activity :BaseActivity
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    var cal = Calendar.getInstance()
    private var latituteVal = ""
    private var longituteVal = ""
    private var areaVal = ""
    /**
     * Set by the customer observer from the first record of the details response. The save
     * parameters, the due checks and successAlert all read it, so they depend on that response
     * having arrived.
     */
    lateinit var customer: CustomerData
    /**
     * Set to today's date as yyyy-MM-dd in settingData, once customer details have loaded.
     */
    private var current_date:String? = null
    private var due_amount_paid_by_user:String? = null
    lateinit var bundle: Bundle
    private lateinit var token: String
    /**
     * Starts as the current plan's id from the plan response and is replaced by the id of any
     * top-up picked in the dialog. It is sent as topup_id, so saving without picking sends the
     * current plan's id.
     */
    private lateinit var slected_plan_id: String
    private lateinit var slected_plan_amount: String
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host is not a BaseActivity. The field is
        // used as the Intent source in successAlert and for the dialog's layout manager.
        activity=context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpBinding.inflate(layoutInflater)
        val restService = RetrofitService.getInstance()
        val mainRepository = MainRepository(restService)
        // Each view model is scoped to this fragment through its own factory, and all of them
        // share one repository built on the Retrofit instance. The context is assigned after
        // creation.
        customerDataViewModel = ViewModelProvider(this, CustomerDetailVMF(requireContext(),mainRepository))
            .get(CustomerDetailsVM::class.java).also { it.context = requireContext() }

        currentPlanVM = ViewModelProvider(this, CurrentPlanVMF(requireContext(),mainRepository))
            .get(CurrentPlanVM::class.java).also { it.context = requireContext() }

        topUpListVM = ViewModelProvider(this, TopUpListVMF(requireContext(),mainRepository))
            .get(TopUpListVM::class.java).also { it.context = requireContext() }

        saveRechargeVM = ViewModelProvider(this, SaveRechargeVMF(requireContext(),mainRepository))
            .get(SaveRechargeVM::class.java).also { it.context = requireContext() }
        sessionManager = SessionManager(requireActivity())
        // The token is read under key_token, and every request sends it with a "Bearer " prefix.
        token= sessionManager.token["key_token"].toString()

        // Location and address are read once, when the view is created. An empty latitude later
        // blocks saving with the enable-location alert.
        latituteVal=sessionManager.latitude["key_latitude"].toString()
        longituteVal=sessionManager.longitude["key_longitude"].toString()
        areaVal=sessionManager.currentAddress["key_current_address"].toString()
        // Starts the load chain of customer details and then current plan. LiveData keeps its
        // latest value, so a reply that arrives before observerListeners runs is still delivered
        // once the observer is attached.
        getCustomerDetails()
        if (!observersRegistered) {
            observersRegistered = true
            observerListeners()
        }
        setupMonthDropdown()
        binding.changeTopup.setOnClickListener {
            getTopUpList()
        }
        initializeDatePickerDialog()
        binding.saveRechargeBtn.setOnClickListener {
            saveTopUpData()
        }
        return binding.root
    }

    private fun saveTopUpData() {
        val currentPlanVal=binding.currentPlan.text.toString()
        val topUpPlan=binding.topupPlan.text.toString()
        val billingcycle=binding.etMonthYear.text.toString()

        // Checks run in order and stop at the first failure, so one tap shows at most one alert.
        if(currentPlanVal==""){
            Constants.conformationAlert(requireContext(),"Please enter current plan")
        }else if (topUpPlan=="" || topUpPlan.toInt()==0){
            Constants.conformationAlert(requireContext(),"Please enter top-up")
        }else if (latituteVal==""){
            Constants.conformationAlert(requireContext(), requireActivity().getString(R.string.enable_location))
        }
        else  if ( billingcycle.isNullOrEmpty() || billingcycle == "Billing Cycle") {
            Constants.conformationAlert(requireContext(), "Please select billing cycle")
        }
        else{
            var duedate=""
            var dueamount=""
            if(customer.dueDate==null ||customer.dueDate==""){
                duedate=current_date!!
            }
            if(customer.dueAmount==0 ){

                dueamount=current_date!!
            }


            // recharge_date is today's date, while due_date carries the start day of the chosen
            // billing cycle.
            val paymentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val rechargeDate = getRechargeDateFromMonth(billingcycle)
            val params = HashMap<String, String>()
            params["topup_id"] = slected_plan_id
            params["recharge_amount"] = topUpPlan
            params["recharge_date"] = paymentDate
            params["due_amount"] = "0"
            params["due_date"] = rechargeDate  // billing cycle
            params["beneficiary_id"] = customer.id.toString()
            params["added_by"] = sessionManager.userId["user_id"].toString()
            params["latitude"] = latituteVal
            params["longitude"] = longituteVal
            params["area"] = areaVal
            params["balance_amount"] = customer.balanceAmount.toString()
            params["recharge_type"] = "topup"
            params["remarks"] =binding.remarks.text.toString()
            params["receipt_no"] =binding.etReceiptNo.text.toString()
            Log.e(TAG, "saveRechargeData params : $params")
            // Nothing is sent at this point; the request only goes out if the user answers Yes in
            // the confirmation.
            conformationAlert(params,topUpPlan)
        }
    }

    /**
     * Shows the recharge confirmation text followed by the amount and a question mark. Yes passes
     * the prepared map to savetopupdata, and No only closes the dialog.
     */
    fun conformationAlert(params: HashMap<String, String>, paiAmountVal: String) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(requireActivity().getString(R.string.app_name))
        alertDialog.setMessage(requireActivity().getString(R.string.recharge_confirmation)+" "+paiAmountVal+" ?")
        alertDialog.setPositiveButton("Yes",
            DialogInterface.OnClickListener { dialog, which -> savetopupdata(params) })

        alertDialog.setNegativeButton("No",
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        alertDialog.show()
    }
    fun savetopupdata(params:HashMap<String, String>) {
        println("getCurrentPlan:: $params")
        showProgress(requireActivity())
        saveRechargeVM.saveRecharge( "Bearer $token", params)
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK opens StatuChangeScreen when
     * the stored role name equals the O&M executive string and CustDetailsScreen otherwise. Either
     * way the customer id goes both into the Intent extra and into Constants.CUSTOMER_ID_DATA.
     */
    fun successAlert(context: Context,message:String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            val intent :Intent

            if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)
            ) {
                intent = Intent(activity, StatuChangeScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
            } else {
                intent = Intent(activity, CustDetailsScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
            }
            Log.e(TAG, "setAdapterClickListener: " + customer.id)

            startActivity(intent)
        })
        builder.show()
    }

    /**
     * Offline, only the snackbar is shown and no request is made, so customer stays unset and the
     * current plan is never fetched.
     */
    private fun getCustomerDetails() {
        if (Constants.isOnline(requireContext())) {
            customerDataViewModel.getCustomersDetails(
                "Bearer $token",
                Constants.CUSTOMER_ID_DATA
            )
            showProgress(requireActivity())
        } else {
            // The snackbar gets a dark grey background with white action and message text. The
            // message TextView is looked up by the snackbar_text id.
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()

        }
    }

    private fun updateDateInView() {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
    }

    private fun initializeDatePickerDialog() {
        // The listener writes the picked year, month and day into cal.
        dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = monthOfYear
            cal[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateDateInView()
        }
    }

    /**
     * Online, this requests the plan list and shows progress; the topUpListVM observer opens the
     * picker. Offline, only the snackbar is shown.
     */
    private fun getTopUpList() {
        if (Constants.isOnline(requireContext())) {

            topUpListVM.getTopupPlans("Bearer $token")
            showProgress(requireActivity())
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()

        }
    }
    private fun observerListeners() {
        // These observers use the fragment as lifecycle owner and are registered once per
        // fragment instance, so a recreated view does not add them again.
        customerDataViewModel.todoList.observe(this) {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: " + Gson().toJson(it))
                // Only the first record is used; an empty data list shows nothing.
                it.data.firstOrNull()?.let { data -> customer = data; settingData(data) }
            } else if (!it.success) {
                hideProgress()
            }
        }

        // Only the first plan record is used. Its amount fills the current plan field, and both
        // the amount and the id are kept for saving.
        currentPlanVM.todoList.observe(this) {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: " + Gson().toJson(it))
                val currentPlan= it.data.get(0)
                slected_plan_amount=currentPlan.amount.toString()
                slected_plan_id=currentPlan.id.toString()
                println("CurrentPlan::$currentPlan")
                if(currentPlan !=null) {
                    binding.currentPlan.setText(slected_plan_amount)
                }
            } else if (!it.success) {
                hideProgress()
            }
        }
        // An empty plan list shows a notice instead of the picker. Any exception thrown while
        // building the picker is reported as an invalid response.
        topUpListVM.todoList.observe(this) {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: " + Gson().toJson(it))
                if (it.data.isNotEmpty()){
                    try {
                        showDialog(it.data)
                    } catch (e: Exception) {
                        Constants.conformationAlert(
                            requireContext(),
                            "Invalid Response"
                        )
                    }
                }else{
                    Constants.conformationAlert(requireContext(), "Oops! No Plans available.")
                }
            } else if (!it.success) {
                hideProgress()
            }
        }
        // The progress dialog closes for both outcomes. Success leads to successAlert and its
        // navigation; failure shows the server message in a plain alert.
        saveRechargeVM.todoList.observe(this) {
            hideProgress()
            val message = it.message
            val success = it.success
            println("rechargeData::$it")
            if (success) {
                successAlert(requireContext(),message.toString())
            } else {
                Constants.conformationAlert(requireContext(), message.toString())
            }
        }
        // Any error value other than "200" closes the progress dialog; "200" leaves it open.
        saveRechargeVM.errorMessage.observe(this) {
            if(it != "200"){
                hideProgress()
            }
        }

    }
    /**
     * The picker cannot be cancelled, so it closes only through the header close icon or by
     * choosing a top-up. Choosing one replaces slected_plan_id and fills the top-up field with its
     * amount. The current plan field is left as it was.
     */
    private fun showDialog(data: List<TopUpData>) {
        val dialogPlanSelection = Dialog(requireContext())
        dialogPlanSelection.setCancelable(false)
        dialogPlanSelection.setContentView(R.layout.dialog_plans_list)
        val plans_recycler = dialogPlanSelection.findViewById(R.id.plans_list_recycler) as RecyclerView
        val headerText = dialogPlanSelection.findViewById(R.id.header_text) as TextView
        val rightHeaderIcon = dialogPlanSelection.findViewById(R.id.right_header_icon) as ImageView
        headerText.text = "Select Topup"
        plans_recycler.setHasFixedSize(true)
        plans_recycler.layoutManager = LinearLayoutManager(activity)
        val adapterPlans = TopupsListAdapter(data)
        plans_recycler.adapter = adapterPlans
        rightHeaderIcon.setOnClickListener {
            dialogPlanSelection.dismiss()
            dialogShownOnce=true
        }
        adapterPlans.onItemClick = { selectedTopup ->
            Log.e(TAG, "selected plans.amount  " + selectedTopup.amount)
            Log.e(TAG, "selected plans.id  " + selectedTopup.id)
            slected_plan_id = selectedTopup.id.toString()
            dialogPlanSelection.dismiss()
            dialogShownOnce=false
            binding.topupPlan.setText( selectedTopup.amount.toString())

        }
        if (!dialogPlanSelection.isShowing) {
            dialogPlanSelection.show()
            dialogShownOnce = true
        }
    }
    /**
     * Must run after customer is assigned, because getCurrentPlan reads customer.existingPlanId.
     */
    private fun settingData(customerData: CustomerData) {
        current_date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
          binding.customerName.setText(customerData.beneficiaryName)
          getCurrentPlan()
    }
    private fun getCurrentPlan() {
        if (Constants.isOnline(requireContext())) {
            currentPlanVM.getCurrentPlan("Bearer $token",
                customer.existingPlanId.toString())
            showProgress(requireActivity())
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }
       /**
        * Builds a new dialog on each call, with no title and a transparent background. Neither the
        * back key nor an outside touch closes it, so only hideProgress does.
        */
       private fun showProgress(activity: Context) {
        dialog = (activity?.let { Dialog(it) }!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }
    private fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
    /**
     * Fills the billing-cycle dropdown with the placeholder followed by six cycles. Each cycle
     * runs from the 10th of one month to the 9th of the next, and both ends are formatted as dd
     * MMM yy.
     */
    private fun setupMonthDropdown() {
        val autoCompleteTextView = binding.etMonthYear
        val monthFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault()) // For UI
        val calendar = Calendar.getInstance()
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // Billing cycles run from the 10th to the 9th of the next month
        if (currentDay < 10) {
            // On the 5th, for example, the current cycle began on the 10th of the previous month,
            // so the list starts with that cycle. From the 10th onward it starts with the cycle
            // beginning this month.
            calendar.add(Calendar.MONTH, -1)
        }
        val monthList = mutableListOf<String>()
        monthList.add("Billing Cycle")
        // Each pass clones the calendar twice: one copy is set to the 10th, and the other is moved
        // forward a month and set to the 9th. The calendar then advances one month, giving six
        // consecutive cycles.
        repeat(6) {
            val monthLabel = monthFormat.format(calendar.time)
            val startCal = calendar.clone() as Calendar
            startCal.set(Calendar.DAY_OF_MONTH, 10)
            val startDate = dateFormat.format(startCal.time)

            val endCal = calendar.clone() as Calendar
            endCal.add(Calendar.MONTH, 1)
            endCal.set(Calendar.DAY_OF_MONTH, 9)
            val endDate = dateFormat.format(endCal.time)

            monthList.add("$startDate to $endDate")
            calendar.add(Calendar.MONTH, 1)
        }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, monthList)
        autoCompleteTextView.setAdapter(adapter)
        // Passing false stops the placeholder text from filtering the adapter, so the full list
        // stays available.
        autoCompleteTextView.setText(monthList[0], false)

        // A tap opens the full list without requiring the user to type.
        autoCompleteTextView.setOnClickListener {
            autoCompleteTextView.showDropDown()
        }
    }
    /**
     * Parses the text before " to " with dd MMM yy and reformats it as yyyy-MM-dd, so the cycle's
     * start day, the 10th, becomes due_date. Both formats use the default locale, the same one
     * setupMonthDropdown used to write the month abbreviations. The placeholder entry is rejected
     * in saveTopUpData before this method is reached.
     */
    private fun getRechargeDateFromMonth(billingText: String): String {
        val uiFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())
        val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val parts = billingText.split(" to ")
        val startDateStr = parts[0]
        val startDate = uiFormat.parse(startDateStr)!!
        return apiFormat.format(startDate)
    }


}
