/*
 * Runs a prepaid recharge screen: it loads one customer, then that customer's current plan, fills
 * the plan, due and paid fields, and recomputes the due or excess balance whenever the paid amount
 * or discount changes. Data moves in a chain: the customer request's observer stores the customer
 * and calls settingData, which requests the current plan, whose observer sets the selected plan
 * amount and id and the due and payable fields. The user can swap plans through a list dialog,
 * pick a billing cycle from a generated dropdown, and submit. Submission goes through validation,
 * a Yes/No confirmation and a save request whose result opens the next screen. The shared state is
 * the customer record, the selected plan fields, the computed due and balance, the saveRequested
 * flag and the single progress-dialog field.
 */
package com.britelix.scms.ui.prepaid.screens.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.FragmentRechargeBinding
import com.britelix.scms.factories.CurrentPlanVMF
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.factories.RechargePlansListVMF
import com.britelix.scms.factories.SaveRechargeVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CustomerData
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.PlansListAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.CustDetailsScreen
import com.britelix.scms.ui.prepaid.screens.StatuChangeScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CurrentPlanVM
import com.britelix.scms.viewmodels.CustomerDetailsVM
import com.britelix.scms.viewmodels.RechargePlansListVM
import com.britelix.scms.viewmodels.SaveRechargeVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Must be hosted by a BaseActivity: onAttach casts its context to that type, so any other host
 * throws ClassCastException.
 */
class RechargeFragment : Fragment() {
    private val TAG = "RechargeFragment"
    /**
     * Receives the year, month and day picked through dateSetListener.
     */
    var cal = Calendar.getInstance()
    lateinit var binding: FragmentRechargeBinding
    /**
     * Built in initializeDatePickerDialog; it copies a picked date into cal.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Read from the session in onCreateView and sent as "Bearer <token>" on every request this
     * fragment makes.
     */
    private lateinit var token: String
    /**
     * Set by the current-plan observer or by a pick in the plans dialog. The due checkbox checks
     * isInitialized before using it.
     */
    private lateinit var slected_plan_amount: String
    /**
     * Sent as plan_id; it changes whenever the plan amount changes.
     */
    private lateinit var slected_plan_id: String
    private var current_date: String? = null
    lateinit var activity: BaseActivity
    /**
     * Holds the most recently shown progress dialog. showProgress replaces it on each call, and
     * hideProgress dismisses whichever dialog it refers to.
     */
    private lateinit var dialog: Dialog
    lateinit var customerDataViewModel: CustomerDetailsVM
    lateinit var currentPlanVM: CurrentPlanVM
    lateinit var rechargePlansListVM: RechargePlansListVM
    /**
     * Assigned in the customer observer before settingData runs. It is then read by the
     * current-plan observer, userBalanceUpdate, saveRechargeData and successAlert, so all of them
     * need the customer response to have arrived.
     */
    lateinit var customer: CustomerData
    private var dialogShownOnce = false // Track if the dialog was shown once
    lateinit var sessionManager: SessionManager
    /**
     * Copy of the due field's text taken at specific moments (settingData, the current-plan
     * observer, the checkbox). It is not updated as the field is edited.
     */
    private lateinit var due_amount_paid_by_user: String
    /**
     * Results of the last userBalanceUpdate run. saveRechargeData sends them as due_amount and
     * balance_amount.
     */
    private var userDueAmt = 0
    private var user_payable_amount = 0
    private var user_bal_amount = 0
    lateinit var saveRechargeVM: SaveRechargeVM
    lateinit var bundle: Bundle
    /**
     * Location values read from the session. saveRechargeData refuses to continue while
     * latituteVal is empty.
     */
    private var latituteVal: String = ""
    private var longituteVal: String = ""
    private var areaVal: String = ""
    /**
     * Set just before a save request and cleared by the save observer. Any save result that
     * arrives without a pending request, such as the last stored value replayed when the observer
     * attaches, is ignored.
     */
    private var saveRequested = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as BaseActivity so it can be used later as the Intent context when navigating.
        activity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater with no parent container, so the root
        // carries no parent layout params.
        binding = FragmentRechargeBinding.inflate(layoutInflater)
        // One repository instance is shared by all four view models created below.
        val mainRepository = MainRepository(RetrofitService.getInstance())
        // Each view model is scoped to this fragment through ViewModelProvider, and each also gets
        // its context property assigned right after it is created.
        customerDataViewModel = ViewModelProvider(
            this,
            CustomerDetailVMF(context = requireContext(), mainRepository)
        )[CustomerDetailsVM::class.java].also { it.context = requireContext() }
        currentPlanVM = ViewModelProvider(
            this,
            CurrentPlanVMF(
                context = requireContext(),
                mainRepository
            )
        )[CurrentPlanVM::class.java].also { it.context = requireContext() }
        rechargePlansListVM = ViewModelProvider(
            this,
            RechargePlansListVMF(
                context = requireContext(),
                mainRepository
            )
        )[RechargePlansListVM::class.java].also { it.context = requireContext() }
        saveRechargeVM =
            ViewModelProvider(
                this,
                SaveRechargeVMF(
                    context = requireContext(),
                    mainRepository
                )
            )[SaveRechargeVM::class.java].also { it.context = requireContext() }
        // Reads the token, location and user values from the session. Each lookup is turned into a
        // String with toString.
        sessionManager = SessionManager(requireActivity())
        token = sessionManager.token["key_token"].toString()
        latituteVal = sessionManager.latitude["key_latitude"].toString()
        longituteVal = sessionManager.longitude["key_longitude"].toString()
        areaVal = sessionManager.currentAddress["key_current_address"].toString()
        // The customer request starts before the observers are registered. Its result is stored in
        // the view model's LiveData, which hands its latest value to an observer when it is
        // attached, so the response is still delivered.
        getCustomerDetails()
        observerListeners()
        // Setup month dropdown
        setupMonthDropdown()
        //get plan list
        binding.changePlan.setOnClickListener {
            // Only starts the request. The plans dialog opens from the rechargePlansListVM
            // observer once a non-empty list comes back.
            getRechargePlanList()
        }
        // Checked: paid amount = plan amount + due field text. Unchecked: plan amount alone. For
        // example, plan 300 and due 50 give 350 checked and 300 unchecked. The listener does
        // nothing until a plan amount has been set.
        binding.dueOptionChechbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!::slected_plan_amount.isInitialized) return@setOnCheckedChangeListener
            if (isChecked) {
                due_amount_paid_by_user = binding.dueAmount.text.toString()
                setPaidAmount(slected_plan_amount, due_amount_paid_by_user)
            } else {
                due_amount_paid_by_user = "0"
                setPaidAmount(slected_plan_amount, due_amount_paid_by_user)
            }

        }
        // Prepares dateSetListener. It does not open a picker.
        initializeDatePickerDialog()
        binding.saveRechargeBtn.setOnClickListener {
            saveRechargeData()
        }

        // Runs for typed input and also for setText calls from setPaidAmount, so every
        // programmatic change to the paid amount also recomputes the balance.
        binding.paidAmount.addTextChangedListener(object :
            TextWatcher { // addTextChangedListener function performs the text changes in the paid amount field
            override fun afterTextChanged(p0: Editable) {
                if (!p0.toString().isNullOrEmpty()) { // IF the length is greater than zero
                    val discStr = binding.etDisc.text.toString()
                    // An empty discount counts as 0.
                    val disc = if (discStr.isEmpty()) 0 else discStr.toInt()

                    // The due/balance display is recomputed from the new paid amount and the
                    // current discount.
                    userBalanceUpdate(p0.toString().toInt(), disc)
                } else {
                    // Clearing the field shows an alert through Constants.conformationAlert and
                    // leaves the last computed due and balance as they were.
                    Constants.conformationAlert(
                        requireContext(),
                        "Please enter paid amount."
                    )
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.etDisc.addTextChangedListener(object :
            TextWatcher { // addTextChangedListener function performs the text changes in the discount field
            // Unlike the paid-amount watcher, an empty discount is not an error. It is recomputed
            // as a discount of 0.
            override fun afterTextChanged(p0: Editable) {
                if (!p0.toString().isNullOrEmpty()) { // IF the length is greater than zero
                    val paidStr = binding.paidAmount.text.toString()
                    // An empty paid field is treated as 0 here.
                    val paid = if (paidStr.isEmpty()) 0 else paidStr.toInt()

                    userBalanceUpdate(paid, p0.toString().toInt())
                } else {
                    val paidStr = binding.paidAmount.text.toString()
                    val paid = if (paidStr.isEmpty()) 0 else paidStr.toInt()

                    userBalanceUpdate(paid, 0)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }
        })

        return binding.root
    }

    /**
     * Validates in a fixed order: plan, pay amount, latitude, billing cycle, then cycle parsing.
     * It stops at the first failure with one alert. Only after all pass does it build the request
     * map and ask for confirmation.
     */
    private fun saveRechargeData() {
        val currentPlan = binding.currentPlan.text.toString().trim()
        val dueAmount = binding.dueAmount.text.toString().trim()
        val payAmount = binding.paidAmount.text.toString().trim()
        val selectedMonthYear = binding.etMonthYear.text.toString().trim()

        // Only Current Plan is mandatory
        if (currentPlan.isEmpty()) {
            Constants.conformationAlert(requireContext(), "Please enter current plan")
            return
        }
        // Due Amount is optional
        if (dueAmount.isEmpty()) {
        }
        if (payAmount.isEmpty()) {
            Constants.conformationAlert(requireContext(), "Please enter pay amount")
            return
        } else if (payAmount.toIntOrNull() == null || payAmount.toIntOrNull() == 0) {
            Constants.conformationAlert(requireContext(), "Invalid pay amount")
            return
        }

        if (latituteVal.isEmpty()) {
            Constants.conformationAlert(requireContext(), requireActivity().getString(R.string.enable_location))
            return
        }
        // The dropdown's first entry is this placeholder label, so leaving it selected counts as
        // no cycle chosen.
        if (selectedMonthYear.isEmpty() || selectedMonthYear == "Billing Cycle") {
            Constants.conformationAlert(requireContext(), "Please select billing cycle")
            return
        }

        // Convert selected month to recharge_date format (yyyy-MM-dd)
        val recharge_date = getRechargeDateFromMonth(selectedMonthYear)
        // recharge_date holds the cycle's start date. For example, "10 Nov 25 to 09 Dec 25" gives
        // "2025-11-10". It is null if the start part cannot be parsed.
        if (recharge_date == null) {
            Constants.conformationAlert(requireContext(), "Invalid billing cycle")
            return
        }

        val params = HashMap<String, String>() // Data mapping for mapping the user details
        params["recharge_type"] = "plan"
        params["plan_id"] = slected_plan_id
        params["recharge_amount"] = payAmount
        // recharge_date is today's date in the default locale. The selected cycle's start goes
        // into due_date below.
        params["recharge_date"] = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // These come from the last userBalanceUpdate run, not from the visible fields.
        params["due_amount"] = userDueAmt.toString()
        params["due_date"] = recharge_date // Add due_date field
        params["beneficiary_id"] = customer.id.toString()
        params["added_by"] = sessionManager.userId["user_id"].toString()
        params["balance_amount"] = user_bal_amount.toString()
        params["latitude"] = latituteVal
        params["longitude"] = longituteVal
        params["area"] = areaVal
        params["remarks"] = binding.remarks.text.toString()
        params["receipt_no"] = binding.etReceiptNo.text.toString()
        // The discount is sent as raw text and may be empty.
        params["discount"] = binding.etDisc.text.toString()
        Log.e(TAG, "saveRechargeData params : $params")
        // Nothing is sent until the user answers Yes in the confirmation dialog.
        conformationAlert(params, payAmount)

    }

    /**
     * payable = plan field + customer.dueAmount − (customer.balanceAmount + discount). Paid above
     * payable becomes balance, and paid below payable becomes due. For example, plan 300, due 50,
     * balance 0 and discount 20 give payable 330. Paying 400 leaves balance 70 and due 0. Paying
     * 300 leaves due 30. The plan field must hold an integer and customer must already be loaded.
     */
    private fun userBalanceUpdate(paiAmount: Int, discAmount: Int) {
        user_payable_amount =
            binding.currentPlan.text.toString().toInt() + customer.dueAmount - (customer.balanceAmount + discAmount)

        val remain = paiAmount - user_payable_amount
        if (paiAmount > user_payable_amount) {
            user_bal_amount = remain
            userDueAmt = 0 // Due zero
        } else if (paiAmount < user_payable_amount) {
            user_bal_amount = 0 // Balance zero
            userDueAmt = user_payable_amount - paiAmount
        } else {
            userDueAmt = 0 // Due zero
            user_bal_amount = 0 // Balance zero
        }

        // The sign of due − balance picks the display. Zero shows "0" in dark yellow, a negative
        // value such as −70 shows "-70 (excess balance)" in green, and a positive value such as 30
        // shows "30 Due" with the absent colour.
        if (userDueAmt - user_bal_amount == 0) {
            binding.balance.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_yellow
                )
            )
            binding.balance.setText((userDueAmt - user_bal_amount).toString())
        } else if (userDueAmt - user_bal_amount < 0) {
            binding.balance.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_green
                )
            )
            binding.balance.setText("${(userDueAmt - user_bal_amount)} (excess balance)")
        } else {
            binding.balance.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.absent
                )
            )
            binding.balance.setText("${(userDueAmt - user_bal_amount)} Due")
        }
        Log.e(TAG, "onCreateView user_payable_amount : $user_payable_amount")
        Log.e(TAG, "onCreateView user_bal_amount : $user_bal_amount")
        Log.e(TAG, "onCreateView userDueAmt : $userDueAmt")
    }

    /**
     * The message appends the pay amount and a question mark to the recharge_confirmation string.
     * Yes hands the already built map to saveRecharge; No only closes the dialog.
     */
    fun conformationAlert(
        params: HashMap<String, String>,
        paiAmountVal: String
    ) { // Aleart showing for the confermation of the paid amount of the customer
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(requireActivity().getString(R.string.app_name))
        alertDialog.setMessage(requireActivity().getString(R.string.recharge_confirmation) + " " + paiAmountVal + " ?")

        alertDialog.setPositiveButton("Yes") { dialog, which ->
            saveRecharge(params)
        }
        alertDialog.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * saveRequested is set before the call, so the save observer accepts the response this request
     * produces.
     */
    private fun saveRecharge(params: HashMap<String, String>) { // API call for the payment
        println("getCurrentPlan:: $params")
        showProgress(requireActivity())
        saveRequested = true
        saveRechargeVM.saveRecharge("Bearer $token", params)
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK. The user's role then decides the
     * next screen: the o_m_executive role goes to StatuChangeScreen and all other roles go to
     * CustDetailsScreen. Both routes pass the customer id as an extra and also store it in
     * Constants.CUSTOMER_ID_DATA.
     */
    fun successAlert(
        context: Context,
        message: String
    ) { // Success popup or message will shown and show the result of the api call
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(context.getString(R.string.app_name))
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            android.R.string.ok
        ) { dialog, which -> dialog.dismiss()
            if ((sessionManager.roleType["key_role_name"].toString()) == getString(
                    R.string.o_m_executive
                )
            ) {
                val intent = Intent(activity, StatuChangeScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
                Log.e(TAG, "setAdapterClickListener: " + customer.id)
                startActivity(intent)
            } else {
                val intent = Intent(activity, CustDetailsScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, customer.id)

                Constants.CUSTOMER_ID_DATA = customer.id.toString()
                Log.e(TAG, "setAdapterClickListener: " + customer.id)
                startActivity(intent)
            }
        }
        alertDialog.show()
    }

    /**
     * The customer id comes from Constants.CUSTOMER_ID_DATA, so it must be set before this screen
     * opens. When offline, only a snackbar is shown: no request is made and no progress dialog
     * appears.
     */
    private fun getCustomerDetails() {
        val connected = Constants.isOnline(requireContext())
        if (connected) {
            customerDataViewModel.getCustomersDetails(
                "Bearer $token", Constants.CUSTOMER_ID_DATA
            )
            showProgress(requireActivity())
        } else {
            val snackbar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            // The snackbar's text view is looked up by id so its text can be drawn in white on the
            // dark grey background.
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text) //change color if you like
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    private fun updateDateInView() {
        val myFormat = "yyyy-MM-dd" // mention the format you need
        val sdf = SimpleDateFormat(myFormat, Locale.US)
    }

    /**
     * The listener writes the picked year, month and day into cal, then calls updateDateInView.
     */
    private fun initializeDatePickerDialog() {
        dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateDateInView()
            }
    }

    /**
     * Same online check as getCustomerDetails. When offline, only the no-internet snackbar is
     * shown.
     */
    private fun getRechargePlanList() {
        val connected = Constants.isOnline(requireContext())
        if (connected) {
            rechargePlansListVM.getRechargePlansList("Bearer $token")
            showProgress(requireActivity())
        } else {
            val snackbar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text) //change color if you like
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }

    }

    private fun observerListeners() {
        // Observers are tied to the fragment's view lifecycle, so they are removed when the
        // view is destroyed.
        customerDataViewModel.todoList.observe(viewLifecycleOwner, Observer {
            // The progress dialog is hidden on both branches. A failed response leaves customer
            // unset, so the current-plan request is never started.
            if (it.success) {
                hideProgress()
                Log.e(TAG, "customerDataViewModel.todoList : ${Gson().toJson(it)}")
                // Only the first record is used; an empty data list shows nothing.
                // customer must be assigned before settingData runs, because it triggers the
                // current-plan request whose observer reads customer.
                it.data.firstOrNull()?.let { data -> customer = data; settingData(data) }
            } else {
                hideProgress()
            }
        })

        currentPlanVM.todoList.observe(viewLifecycleOwner, Observer {
            // Only the first entry of the plan list is used. setPaidAmount runs here before the
            // due field is rewritten below, so the paid amount is built from the due text as it
            // was before this block.
            if (it.success) {
                hideProgress()
                Log.e(TAG, "currentPlanVM.todoList.observe : ${Gson().toJson(it)}")
                val currentPlan = it.data[0]
                slected_plan_amount = currentPlan.amount.toString()
                slected_plan_id = currentPlan.id.toString()
                currentPlanVM.selectItem(it.data[0])
                println("CurrentPlan::$currentPlan")
                due_amount_paid_by_user = binding.dueAmount.text.toString()
                binding.currentPlan.setText(slected_plan_amount)
                setPaidAmount(slected_plan_amount, due_amount_paid_by_user)
                Log.e(TAG, "observerListeners customer.balanceAmount : ${customer.balanceAmount}")
                Log.e(TAG, "observerListeners customer.dueAmount : ${customer.dueAmount}")
                Log.e(TAG, "observerListeners customer.slected_plan_amount : $slected_plan_amount")

                // A credit balance is shown as a negative due amount
                if (customer.balanceAmount > 0) {
                    // A credit balance becomes a negative due. For example, balance 150 gives 150
                    // − 300 = −150. The balance check comes first, so when both are positive the
                    // due amount is not shown.
                    binding.dueAmount.setText("${customer.balanceAmount - customer.balanceAmount * 2}")
                } else if (customer.dueAmount > 0) {
                    binding.dueAmount.setText("${customer.dueAmount}")
                } else {
                    binding.dueAmount.setText("0")
                }

                // payable = plan amount + due field. For example, plan 300 and due −150 give 150;
                // plan 300 and due 50 give 350.
                val payable = slected_plan_amount.toInt() + (binding.dueAmount.text.toString().toInt())
                binding.payableAmount.setText("$payable")

            } else {
                hideProgress()
            }
        })
        // A successful but empty list gives a "no plans" alert instead of an empty dialog.
        rechargePlansListVM.todoList.observe(
            viewLifecycleOwner
        ) {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: " + Gson().toJson(it))
                if (it.data.isNotEmpty()) {
                    showDialog(it.data)
                } else {
                    Constants.conformationAlert(requireContext(), "Oops! No Plans available.")
                }
            } else if (!it.success) {
                hideProgress()
            }
        }
        saveRechargeVM.todoList
            .observe(viewLifecycleOwner, Observer { // API result comes here
                // Results that arrive without a pending save are dropped before the progress
                // dialog or any alert is touched.
                if (!saveRequested) return@Observer
                saveRequested = false
                hideProgress()
                val message = it.message
                val success = it.success
                println("rechargeData::$it")
                if (success) {
                    // On success, the flow continues into successAlert and its navigation. On
                    // failure, the server message is shown.
                    successAlert(requireContext(), message.toString())
                } else {
                    Constants.conformationAlert(requireContext(), message.toString())
                }
            })
        // Any value other than "200" counts as a failure and only hides the progress dialog.
        saveRechargeVM.errorMessage.observe(viewLifecycleOwner, Observer {
            if (!it.equals("200")) {
                hideProgress()
            }
        }) // On API fail comes here
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. It closes through the close icon
     * or by picking a plan, and both of these update dialogShownOnce.
     */
    private fun showDialog(data: List<RechargePlanData>) {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_plans_list)
        val plansRecycler = dialog.findViewById<RecyclerView>(R.id.plans_list_recycler)
        val headerTv = dialog.findViewById<TextView>(R.id.header_text)
        val closeIv = dialog.findViewById<ImageView>(R.id.right_header_icon)
        headerTv.text = "Plans"
        plansRecycler.setHasFixedSize(true)
        plansRecycler.layoutManager = LinearLayoutManager(activity)
        // Adapter class is initialized and list is passed in the param.
        val itemAdapter = PlansListAdapter(data)
        plansRecycler.adapter = itemAdapter
        closeIv.setOnClickListener {
            dialog.dismiss()
            dialogShownOnce = true
        }
        // The recomputation uses due_amount_paid_by_user as last captured, not the due field's
        // current text.
        itemAdapter.onItemClick = { plans ->
            Log.d(javaClass.simpleName, "selected plans.amount  ${plans.amount}")
            Log.d(javaClass.simpleName, "selected plans.id  ${plans.id}")
            // Picking a plan changes the plan id that is sent, the plan amount shown and the one the
            // due checkbox adds to. The paid amount is then recomputed from the new plan amount.
            slected_plan_id = plans.id.toString()
            slected_plan_amount = plans.amount.toString()
            dialog.dismiss()
            dialogShownOnce = false // Track if the dialog was shown once
            binding.currentPlan.setText(plans.amount.toString())
            setPaidAmount(plans.amount.toString(), due_amount_paid_by_user)
        }
        // The dialog is created fresh on every call, so isShowing is false here and it is shown
        // each time.
        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true
        }
    }

    /**
     * An empty due counts as 0. For example, ("300", "50") gives 350 and ("300", "") gives 300.
     * Both strings must otherwise be integers. Writing paidAmount fires its watcher, which reruns
     * userBalanceUpdate.
     */
    fun setPaidAmount(currentplan: String, due: String) {
        val due_amount = if (due != "") Integer.parseInt(due) else 0
        val total_paidamount = Integer.parseInt(currentplan) + due_amount
        binding.paidAmount.setText(total_paidamount.toString())
    }

    /**
     * The plan field first shows the customer's own currentPlan value. The current-plan response
     * later replaces it with the fetched plan amount.
     */
    private fun settingData(customer: CustomerData) {
        val currentDateandTime: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        current_date = currentDateandTime
        due_amount_paid_by_user = binding.dueAmount.text.toString()
        binding.customerName.setText(customer.beneficiaryName)
        binding.currentPlan.setText(customer.currentPlan.toString())
        getCurrentPlan()
    }

    /**
     * Looks up the plan by customer.existingPlanId, so customer must be assigned before this runs.
     * When offline, only the snackbar is shown.
     */
    private fun getCurrentPlan() {
        val connected = Constants.isOnline(requireContext())
        if (connected) {
            currentPlanVM.getCurrentPlan("Bearer $token", customer.existingPlanId.toString())
            showProgress(requireActivity())
        } else {
            val snackbar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text) //change color if you like
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }

    }

    /**
     * Builds a new untitled dialog with a transparent background that cannot be cancelled by touch
     * or back, so only hideProgress closes it. The new dialog replaces whatever the dialog field
     * held before.
     */
    private fun showProgress(activity: Context) {
        dialog = Dialog(activity)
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
        // The isInitialized check covers a response arriving before any progress dialog was
        // created.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Fills the billing-cycle dropdown with a placeholder plus six cycles, each running from the
     * 10th of one month to the 9th of the next. Before the 10th, the base month moves back one.
     * For example, on day 5 the first cycle runs from the 10th of last month to the 9th of this
     * month, which still contains today. On day 15 it starts on the 10th of this month.
     */
    private fun setupMonthDropdown() {
        val autoCompleteTextView = binding.etMonthYear
        val monthFormat = java.text.SimpleDateFormat("MMM yyyy", java.util.Locale.getDefault())
        val dateFormat = java.text.SimpleDateFormat("dd MMM yy", java.util.Locale.getDefault())
        val calendar = java.util.Calendar.getInstance()
        val currentDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
        // If today is before the 10th, roll back base month by one so cycles are visible properly
        if (currentDay < 10) {
            calendar.add(java.util.Calendar.MONTH, -1)
        }
        val cycleLabels = mutableListOf<String>()
        cycleLabels.add("Billing Cycle") // Default placeholder as first item
        // Generate next 6 billing cycles labels in the format "10 Nov 25 to 09 Dec 25"
        repeat(6) {
            monthFormat.format(calendar.time)
            // Start = 10th day of the base month
            val start = (calendar.clone() as java.util.Calendar)
            start.set(java.util.Calendar.DAY_OF_MONTH, 10)

            // End = 9th day of the following month
            val nextForDates = (calendar.clone() as java.util.Calendar)
            // The month is added before the day is set to 9, so the end date always falls in the
            // following month whatever the base day was.
            nextForDates.add(java.util.Calendar.MONTH, 1)
            nextForDates.set(java.util.Calendar.DAY_OF_MONTH, 9)

            val startStr = dateFormat.format(start.time)
            val endStr = dateFormat.format(nextForDates.time)
            // This label text is what getRechargeDateFromMonth later splits and parses, so both
            // must use the same " to " separator and "dd MMM yy" pattern.
            val cycleLabel = "$startStr to $endStr"
            cycleLabels.add(cycleLabel)
            calendar.add(java.util.Calendar.MONTH, 1)
        }

        val adapter = android.widget.ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            cycleLabels
        )
        autoCompleteTextView.setAdapter(adapter)
        // Passing false as the filter flag shows the placeholder without filtering the adapter, so
        // the full list still appears in the dropdown.
        autoCompleteTextView.setText(cycleLabels[0], false)

        // Show dropdown on click
        autoCompleteTextView.setOnClickListener {
            autoCompleteTextView.showDropDown()
        }
    }

    /**
     * Parse the selected billing cycle (e.g., "10 Nov 25 to 09 Dec 25")
     * and return the recharge_date in yyyy-MM-dd format (start date)
     */
    private fun getRechargeDateFromMonth(billingText: String): String? {
        // Uses the same default-locale "dd MMM yy" pattern as setupMonthDropdown so that month
        // abbreviations parse back. Two-digit years are resolved by SimpleDateFormat relative to
        // the current time.
        val dateFormat = java.text.SimpleDateFormat("dd MMM yy", java.util.Locale.getDefault())
        val isoFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())

        // Text without " to " is taken whole as the start part. Text that does not parse, such as
        // the placeholder, returns null.
        val start = billingText.split(" to ")[0]
        val date = try {
            dateFormat.parse(start)
        } catch (e: java.text.ParseException) {
            null
        } ?: return null
        return isoFormat.format(date)
    }
}
