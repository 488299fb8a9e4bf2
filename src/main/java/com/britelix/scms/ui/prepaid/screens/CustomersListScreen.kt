/*
 * Shows the customers of one plant for a month and year, lets the user search, filter and sort
 * them, and records a plan recharge for a chosen customer. onCreate builds three ViewModels over
 * one MainRepository, registers their observers and asks for recharge plans; onResume asks for the
 * customer list, whose answer refills customersListdata and binds the adapter. Search, filters and
 * sorts all start from customersListdata, hand a derived list to mAdapter.filterList and write its
 * size to tvCount, while filter_status remembers the last choice for both pickers. A recharge runs
 * from the adapter click through the recharge dialog, its checks, a confirmation alert and
 * SaveRechargeVM, whose answer shows an alert that reloads the list.
 */
package com.britelix.scms.ui.prepaid.screens

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.CustomersListScreenBinding
import com.britelix.scms.factories.CustomerListVMFactory
import com.britelix.scms.factories.RechargePlansListVMF
import com.britelix.scms.factories.SaveRechargeVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.Customer
import com.britelix.scms.responses.CustomerListResponse
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.responses.RechargePlansListResponse
import com.britelix.scms.responses.SaveRechargeResponse
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.CustomersListAdapter
import com.britelix.scms.ui.prepaid.adapters.adapters.SingleAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CustomerListVM
import com.britelix.scms.viewmodels.RechargePlansListVM
import com.britelix.scms.viewmodels.SaveRechargeVM
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Serves as the adapter's click listener: every CustomersListAdapter built here gets this
 * activity, and its clicks arrive in onItemClicked.
 */
class CustomersListScreen : BaseActivity(), CustomersListAdapter.OnItemClickListener {

    /**
     * Created in onCreate and read there for location and role, and later for token, role and user
     * id, so nothing may touch it before onCreate runs.
     */
    private lateinit var sessionManager: SessionManager

    private var TAG = javaClass.simpleName

    /**
     * Plant and status extras from the launching intent, passed unchanged to every getCustomers
     * call; a missing extra becomes the text "null" through toString.
     */
    private var plantId = ""
    private var status = ""

    /**
     * One Dialog shared by the sort and filter pickers. Each open swaps its layout with
     * setContentView and rebinds every listener, so only the handlers of the picker opened last
     * are live.
     */
    private var dialog2: Dialog? = null
    private lateinit var binding: CustomersListScreenBinding
    /**
     * Label of the last filter or sort choice, compared with string resources to pre-check a radio
     * button. Sort and filter share this one value, so after a sort the filter picker matches none
     * of its own labels and falls to its else branch, which checks "both".
     */
    private lateinit var filter_status: String
    private lateinit var mAdapter: CustomersListAdapter
    private lateinit var customerListViewModel: CustomerListVM

    /**
     * Month as two digits (pattern MM) and year as four digits; when the intent carries none they
     * take the current month and year, and every customer request sends them.
     */
    private var month: String = ""
    private var year: String = ""

    /**
     * Full list from the last customer answer. Search, filters and sorts only read it and build
     * new lists; only setCustomersResponse clears and refills it.
     */
    private var customersListdata: MutableList<Customer> = ArrayList()

    /**
     * Never reassigned: the plans observer clears and refills this same object, which is also
     * handed to CustomersListAdapter and to the recharge dialog's SingleAdapter.
     */
    private var rechargePlansList: MutableList<RechargePlanData> = ArrayList()
    lateinit var rechargePlansListVM: RechargePlansListVM
    /**
     * Holds the last date picked in any recharge dialog; since it is a field, the next picker
     * opens on that date rather than on today.
     */
    var cal: Calendar = Calendar.getInstance()

    /**
     * Location read once from the session in onCreate and sent with each recharge;
     * saveRechargeData builds no request while latituteVal is empty.
     */
    private var latituteVal = ""
    private var longituteVal = ""
    private var areaVal = ""

    lateinit var saveRechargeVM: SaveRechargeVM

    /**
     * Order matters here: ViewModels and mAdapter exist before the observers are registered, and
     * the observers are registered before onResume sends the first customer request, so its answer
     * is not missed. The plans request is sent once, here; the customer list is requested in
     * onResume.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomersListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // One repository over the shared Retrofit instance backs all three ViewModels, and each
        // gets this activity as its context right after creation.
        val repository = MainRepository(RetrofitService.getInstance())
        rechargePlansListVM = ViewModelProvider(this, RechargePlansListVMF(this, repository)).get(
            RechargePlansListVM::class.java).also { it.context = this }

        customerListViewModel = ViewModelProvider(this,
            CustomerListVMFactory(this, repository)).get(CustomerListVM::class.java).also { it.context = this }
        saveRechargeVM =
            ViewModelProvider(this, SaveRechargeVMF(this, repository)).get(SaveRechargeVM::class.java).also { it.context = this }
        // Built over the still-empty lists so search and the pickers have an adapter to call; it
        // is not attached to the RecyclerView here, which happens only once customers arrive.
        mAdapter = CustomersListAdapter(customersListdata, rechargePlansList, this)
        sessionManager = SessionManager(this)
        filter_status = getString(R.string.both)

        // Map lookups on the session; toString turns a missing entry into the text "null" rather
        // than null.
        latituteVal = sessionManager.latitude["key_latitude"].toString()
        longituteVal = sessionManager.longitude["key_longitude"].toString()
        areaVal = sessionManager.currentAddress["key_current_address"].toString()

        // Users with the o_m_executive role get no logout icon; onResume applies the same rule
        // again each time the screen comes back.
        if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.GONE
        }

        // toString on a null extra gives the text "null", which is why the month and year checks
        // below compare with "null" to detect a missing extra.
        plantId = intent.getStringExtra(Constants.PLANT_ID).toString()
        status = intent.getStringExtra(Constants.ALL_USERS).toString()
        month = (intent.getStringExtra("MONTH") as String?).toString()
        year = (intent.getStringExtra("YEAR") as String?).toString()

        Log.e(TAG, "onCreate intent month : $month")
        Log.e(TAG, "onCreate intent year : $year")

        // Without MONTH or YEAR extras, each falls back to the current month or year, formatted
        // with Locale.US so the digits are ASCII.
        if (month == null || month == "null") {
            val calendar = Calendar.getInstance()
            val monthFormat = SimpleDateFormat("MM", Locale.US)
            month = monthFormat.format(calendar.time)
        }
        if (year == null || year == "null") {

            val calendar = Calendar.getInstance()
            val currentYear = SimpleDateFormat("yyyy", Locale.US)
            year = currentYear.format(calendar.time)

        }

        Log.e(TAG, "onCreate getYear: $month")
        Log.e(TAG, "onCreate getYear: $year")
        Log.e(TAG, "onCreate plantID : $plantId")
        Log.e(TAG, "onCreate plantID : $status")

        // Plans are fetched before any recharge dialog can open; when offline only a snackbar
        // appears and rechargePlansList stays empty, so a recharge dialog would list no plans.
        getRechargePlanList()
        observerListeners()

        serachListeners()
        // The filter area and the filter icon open the same filter picker.
        binding.fileterLayout.setOnClickListener {
            println("fileter_layout:: called")
            showDialog()
        }
        binding.filterIcon.setOnClickListener {
            println("filter_icon:: called")
            showDialog()
        }

        // The right header icon asks for logout confirmation through the base activity.
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this@CustomersListScreen,
                resources.getString(R.string.logout_confirmation))
        }

        // Opens the sort picker, which shares dialog2 with the filter picker.
        binding.llSort.setOnClickListener {
            println("fileter_layout:: called")
            showSortDialog()
        }


    }

    /**
     * Sends the plans request with a "Bearer <token>" header value built from getTokenn; the
     * answer arrives through the plans observer in observerListeners.
     */
    private fun getRechargePlanList() {
        if (Constants.isOnline(this)) {
            rechargePlansListVM.getRechargePlansList("Bearer" + " " + getTokenn())
        } else {
            // Offline: a long snackbar with a dark grey background and white message text.
            val snackbar =
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }

    }

    private fun observerListeners() {

        // A successful answer with plans replaces the plan list in place; an empty one raises an
        // alert and keeps the plans already held. An unsuccessful answer is ignored.
        rechargePlansListVM.todoList.observe(this,
            Observer<RechargePlansListResponse> { response ->
                if (response.success) {
                    Log.e(TAG, "onCreate: " + Gson().toJson(response))
                    if (response.data.isNotEmpty()) {
                        rechargePlansList.clear()
                        rechargePlansList.addAll(response.data)
                    } else {
                        Constants.conformationAlert(this, "Oops! No Plans available.")
                    }
                }
            })


        // A successful answer hides progress and rebuilds the list; any unsuccessful answer also
        // hides progress but is treated as an authentication problem and offers logout.
        customerListViewModel.todoList.observe(this,
            Observer<CustomerListResponse> { response ->
                if (response.success) {
                    hideProgress()

                    Log.e(TAG, "Response : " + Gson().toJson(response))
                    setCustomersResponse(response.data)
                    // The count is set 300 ms after this observer returns and shows the full
                    // answer size, e.g. 42 customers gives "42", "0" for none.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (response.data.isNotEmpty()) {
                            binding.tvCount.text = (response.data.size).toString()
                        } else {
                            binding.tvCount.text = "0"
                        }
                    }, 300)

                } else {
                    hideProgress()
                    logoutConformationAlert(this@CustomersListScreen,
                        resources.getString(R.string.unauthenticated_user))
                }
            })

        // Every recharge answer, successful or not, hides progress and shows its message in
        // successAlert, whose OK reloads the customer list.
        saveRechargeVM.todoList.observe(this,
            Observer<SaveRechargeResponse> { response ->

                hideProgress()
                val message = response.message
                val status = response.success
                println("rechargeData::$response")
                successAlert(this, message.toString())
            })

        // Any error value other than "200" hides progress and shows a long toast, with "Recharge
        // failed" when the value is null; a value of "200" is ignored here.
        saveRechargeVM.errorMessage.observe(this,
            androidx.lifecycle.Observer<String?> { s ->

                if (s != "200") {
                    hideProgress()
                    Toast.makeText(this, s ?: "Recharge failed", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Only afterTextChanged acts, once per edit, on the whole current text.
     */
    private fun serachListeners() {

        binding.searchItem.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Before any customers arrive typing does nothing; once they are loaded, clearing the
            // box sends empty text to filter, which restores the full list.
            override fun afterTextChanged(s: Editable) {
                if (customersListdata.size > 0) {
                    filter(s.toString())
                }
            }

        })

    }

    /**
     * Case-insensitive substring match on beneficiaryName, then on serviceStatus; else-if adds
     * each customer at most once. Locale.ROOT keeps lowercasing independent of device language.
     * Empty text matches everyone, so filter("") shows the whole list; "con" keeps names
     * containing "con" and any whose service status contains it.
     */
    private fun filter(text: String) {

        val filteredlist: MutableList<Customer> = ArrayList()

        if (customersListdata.size > 0) {
            for (item in customersListdata) {
                if (item.beneficiaryName.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filteredlist.add(item)
                } else if (item.serviceStatus.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filteredlist.add(item)
                }
            }
        }
        // The count is written from the same list the adapter gets, so both always agree after a
        // search.
        binding.tvCount.text = filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }

    /**
     * Each response replaces customersListdata in place. An empty response empties the list and
     * the adapter.
     */
    private fun setCustomersResponse(data: List<Customer>) {
        // Clearing first means an empty answer leaves no stale customers behind.
        customersListdata.clear()
        if (data.isNotEmpty()) {
            if (data.isNotEmpty()) {
                for (d in data) {

                    // Copies each customer with null text replaced by "" and null or empty
                    // meterNo, poleNo and villayaNo replaced by "0"; e.g. a null poleNo becomes
                    // "0". The lowercase calls in search and the status filters therefore get text
                    // rather than null. The four empty strings fill the constructor's remaining
                    // text slots.
                    val customersList = Customer(d.plantId,
                        d.existingPlanId,
                        d.occupation ?: "",
                        d.gender ?: "",
                        d.createdAt ?: "" ,
                        d.beneficiaryName ?: "",
                        d.updatedAt ?: "",
                        d.gP ?: "",
                        d.block ?: "",
                        d.id,
                        d.meterNo.takeUnless { it.isNullOrEmpty() } ?: "0",
                        d.state ?: "",
                        d.village ?: "",
                        d.hhCode ?: "",
                        d.mobile ?: "",
                        d.dueDate ?: "",
                        d.samudayId ?: "",
                        d.billable ?: "",
                        d.dueAmount,
                        d.fatherName ?: "",
                        d.district ?: "",
                        d.plant ?: "",
                        d.connectionDate ?: "",
                        d.serviceStatus ?: "",
                        d.buildingType ?: "",
                        d.status ?: "",
                        d.balanceAmount ?: "",
                        d.plantName ?: "",
                        d.poleNo.takeUnless { it.isNullOrEmpty() } ?: "0",
                        d.villayaNo.takeUnless { it.isNullOrEmpty() } ?: "0",
                        "", "", "", "", d.balanceSortAmount)

                    customersListdata.add(customersList)

                    // One runnable is posted per customer, each 500 ms ahead; by the time any runs
                    // the loop has finished, so each sees the full list, sets a vertical layout
                    // manager and binds a fresh adapter over customersListdata.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (customersListdata.size > 0) {
                            binding.errorText.visibility = View.GONE
                            binding.plantsListRecycler.setLayoutManager(LinearLayoutManager(this@CustomersListScreen,
                                RecyclerView.VERTICAL,
                                false))
                            binding.plantsListRecycler.setNestedScrollingEnabled(false)
                            binding.plantsListRecycler.hasFixedSize()
                            // mAdapter is first assigned in onCreate and replaced here, so the
                            // filter, sort and search handlers always have an adapter to call.
                            mAdapter =
                                CustomersListAdapter(customersListdata, rechargePlansList, this@CustomersListScreen)
                            binding.plantsListRecycler.adapter = mAdapter
                            setAdapterClickListener()
                        }


                    }, 500)
                }
            } else {
                Toast.makeText(this, "No Consumer is found.", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Empty answer: the adapter is handed the now-empty master list, so no rows are shown.
            mAdapter.filterList(customersListdata)
        }
    }

    /**
     * Puts the sort layout on dialog2, pre-checks the radio button matching filter_status and
     * gives each row and its radio button the same action. Every sort starts from the full
     * customersListdata, not from what is on screen, so a search or status filter in view is
     * replaced by the whole list in the new order.
     */
    private fun showSortDialog() {
        if (dialog2 == null) {
            dialog2 = Dialog(this)
        }

        val ringBackTones = dialog2!!
        ringBackTones.setCancelable(true)
        ringBackTones.setContentView(R.layout.service_status_sort)

        val rlPoleNo = ringBackTones.findViewById<RelativeLayout>(R.id.rlPoleNo)
        val rlPoleNoDesc = ringBackTones.findViewById<RelativeLayout>(R.id.rlPoleNoDesc)
        val rlMeterNo = ringBackTones.findViewById<RelativeLayout>(R.id.rlMeterNo)
        val rlDueAmt = ringBackTones.findViewById<RelativeLayout>(R.id.rlDueAmt)
        val rlDueAmtDesc = ringBackTones.findViewById<RelativeLayout>(R.id.rlDueAmtDesc)
        val rlCustNameAsc = ringBackTones.findViewById<RelativeLayout>(R.id.rlCustNameAsc)
        val rlCustNameDesc = ringBackTones.findViewById<RelativeLayout>(R.id.rlCustNameDesc)
        val rbPoleNo = ringBackTones.findViewById<RadioButton>(R.id.rbPoleNo)
        val rbPoleNoDesc = ringBackTones.findViewById<RadioButton>(R.id.rbPoleNoDesc)
        val rbMeterNo = ringBackTones.findViewById<RadioButton>(R.id.rbMeterNo)
        val rbDueAmt = ringBackTones.findViewById<RadioButton>(R.id.rbDueAmt)
        val rbDueAmtDesc = ringBackTones.findViewById<RadioButton>(R.id.rbDueAmtDesc)
        val rbCustNameAsc = ringBackTones.findViewById<RadioButton>(R.id.rbCustNameAsc)
        val rbCustNameDesc = ringBackTones.findViewById<RadioButton>(R.id.rbCustNameDesc)




        // When filter_status is a sort label exactly one button is checked; when it is a filter
        // label no branch matches and the buttons keep their layout defaults.
        if (filter_status == getString(R.string.due_amt_asc)) {
            rbDueAmt.isChecked = true
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false

        } else if (filter_status == getString(R.string.due_amount_desc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = true
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false

        }else if (filter_status == getString(R.string.pole_no_asc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = true
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false

        }else if (filter_status == getString(R.string.pole_no_desc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = true
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false

        }else if (filter_status == getString(R.string.METER_NO)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = true
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false

        }else if (filter_status == getString(R.string.cust_name_asc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = true
            rbCustNameDesc.isChecked = false

        }else if (filter_status == getString(R.string.cust_name_desc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = true

        }

        val headerText = ringBackTones.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = ringBackTones.findViewById<ImageView>(R.id.right_header_icon)

        headerText.text = resources.getString(R.string.sort)


        // Row and radio button do the same: dismiss, remember the choice, sort a copy with the
        // comparator Customer supplies, update the count and show the copy. sortedWith returns a
        // new list, so customersListdata keeps its answer order.
        rlPoleNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.pole_no_asc)
            val filterList = customersListdata.sortedWith(Customer.BY_POLE_NO)
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rbPoleNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.pole_no_asc)
            val filterList = customersListdata.sortedWith(Customer.BY_POLE_NO)
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rlPoleNoDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.pole_no_desc)
            // The same comparator reversed gives the descending pole order.
            val filterList = customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rbPoleNoDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.pole_no_desc)
            val filterList = customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        // Meter order has only one direction, with the comparator from Customer.
        rlMeterNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.METER_NO)

            val filterList = customersListdata.sortedWith(Customer.BY_METER_NO)
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rbMeterNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.METER_NO)
            val filterList = customersListdata.sortedWith(Customer.BY_METER_NO)
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        // Ascending by dueAmount, e.g. dues 120, 0, 50 show as 0, 50, 120; sortedBy is stable, so
        // equal dues keep their answer order.
        rlDueAmt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amt_asc)
            val filterList = customersListdata.sortedBy { it.dueAmount }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }


        rbDueAmt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amt_asc)
            val filterList = customersListdata.sortedBy { it.dueAmount }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }



        rlDueAmtDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amount_desc)
            val filterList = customersListdata.sortedByDescending { it.dueAmount }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rbDueAmtDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amount_desc)
            val filterList = customersListdata.sortedByDescending { it.dueAmount }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        // Plain string order on beneficiaryName, so it is case-sensitive: names with an uppercase
        // initial sort before those with a lowercase one.
        rlCustNameAsc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_asc)
            val filterList = customersListdata.sortedBy { it.beneficiaryName }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rbCustNameAsc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_asc)
            val filterList = customersListdata.sortedBy { it.beneficiaryName }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }



        rlCustNameDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_desc)
            val filterList = customersListdata.sortedByDescending { it.beneficiaryName }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }

        rbCustNameDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_desc)
            val filterList = customersListdata.sortedByDescending { it.beneficiaryName }
            binding.tvCount.text = filterList.size.toString()
            mAdapter.filterList(filterList)
        }


        // The close icon only dismisses; filter_status and the list on screen stay as they are.
        rightHeaderIcon.setOnClickListener {
            dialog2!!.dismiss()
        }

        // Reopening while the dialog is up only swaps its content; show is skipped so it is not
        // shown twice.
        if (!dialog2!!.isShowing) {
            dialog2!!.show()

        }
    }

    /**
     * Puts the status filter layout on the same dialog2. Each choice filters the full
     * customersListdata rather than the rows on screen, so filters do not stack with each other or
     * with search.
     */
    private fun showDialog() {
        if (dialog2 == null) {
            dialog2 = Dialog(this)
        }

        val ringBackTones = dialog2!!
        ringBackTones.setCancelable(true)
        ringBackTones.setContentView(R.layout.service_status_filter)

        val rlDueAmt = ringBackTones.findViewById<RelativeLayout>(R.id.rlDueAmt)
        val rlInactive = ringBackTones.findViewById<RelativeLayout>(R.id.rlInactive)
        val rlActive = ringBackTones.findViewById<RelativeLayout>(R.id.rlActive)
        val rlConnect = ringBackTones.findViewById<RelativeLayout>(R.id.connect_layout)
        val rlDisconnect = ringBackTones.findViewById<RelativeLayout>(R.id.disconnect_layout)
        val dueRadioButton = ringBackTones.findViewById<RadioButton>(R.id.active_textDueButton)
        val activeRadioButton = ringBackTones.findViewById<RadioButton>(R.id.active_textRadioButton)
        val inactiveRadioButton =
            ringBackTones.findViewById<RadioButton>(R.id.inactive_textRadioButton)
        val bothRadioButton = ringBackTones.findViewById<RadioButton>(R.id.both_textadioButton)
        val disconnectedRadioButton =
            ringBackTones.findViewById<RadioButton>(R.id.disconnected_textadioButton)
        val connectRadioButton = ringBackTones.findViewById<RadioButton>(R.id.connect_textRadioButton)


        val rlfilter = ringBackTones.findViewById<RelativeLayout>(R.id.nofiter_text_layout)


        // Pre-checks the button matching filter_status; any other label, such as a sort choice or
        // the starting value, checks "both".
        if (filter_status == getString(R.string.all)) {
            dueRadioButton.isChecked = false
            connectRadioButton.isChecked = false
            inactiveRadioButton.isChecked = false
            activeRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = false
            bothRadioButton.isChecked = true
        } else if (filter_status == getString(R.string.connected)) {
            dueRadioButton.isChecked = false
            connectRadioButton.isChecked = true
            activeRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = false
            inactiveRadioButton.isChecked = false
            bothRadioButton.isChecked = false

        } else if (filter_status == getString(R.string.inactive)) {

            dueRadioButton.isChecked = false
            inactiveRadioButton.isChecked = true
            connectRadioButton.isChecked = false
            activeRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = false
            bothRadioButton.isChecked = false
        } else if (filter_status == getString(R.string.active)) {
            dueRadioButton.isChecked = false
            activeRadioButton.isChecked = true
            inactiveRadioButton.isChecked = false
            connectRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = false
            bothRadioButton.isChecked = false
        } else if (filter_status == getString(R.string.due_amount)) {
            dueRadioButton.isChecked = true
            activeRadioButton.isChecked = false
            inactiveRadioButton.isChecked = false
            connectRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = false
            bothRadioButton.isChecked = false
        } else if (filter_status == getString(R.string.disconnected)) {
            dueRadioButton.isChecked = false
            activeRadioButton.isChecked = false
            inactiveRadioButton.isChecked = false
            connectRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = true
            bothRadioButton.isChecked = false
        } else {
            dueRadioButton.isChecked = false
            connectRadioButton.isChecked = false
            inactiveRadioButton.isChecked = false
            activeRadioButton.isChecked = false
            disconnectedRadioButton.isChecked = false
            bothRadioButton.isChecked = true
        }

        val headerText = ringBackTones.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = ringBackTones.findViewById<ImageView>(R.id.right_header_icon)

        headerText.text = resources.getString(R.string.filter)




        // Active and inactive compare the customer's status field; connected and disconnected
        // below compare serviceStatus instead.
        rlInactive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)

        }

        rlActive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)

        }

        activeRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)

        }

        inactiveRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)

        }

        rlConnect.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status = getString(R.string.connected)

        }

        connectRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status = getString(R.string.connected)

        }

        rlDisconnect.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status = getString(R.string.disconnected)
        }

        disconnectedRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status = getString(R.string.disconnected)
        }

        // These replace the rlInactive and rlActive listeners set above, so for those rows the
        // choice is stored before the list is filtered.
        rlInactive.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.inactive)
            inactiveActiveStatusFilter(getString(R.string.inactive))
        }


        rlActive.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.active)
            inactiveActiveStatusFilter(getString(R.string.active))
        }

        // Due filter: keeps only customers who owe something, in answer order.
        dueRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amount)
            filterOnDueAmount(getString(R.string.due_amount))
        }

        rlDueAmt.setOnClickListener {
            filter_status = getString(R.string.due_amount)
            dialog2!!.dismiss()
            filterOnDueAmount(getString(R.string.due_amount))
        }

        // No-filter row and the "both" radio: filter("") matches every customer, restoring the
        // full list and count, and the all label is stored.
        rlfilter.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status = getString(R.string.all)
        }

        bothRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status = getString(R.string.all)
        }


        rightHeaderIcon.setOnClickListener {
            dialog2!!.dismiss()
        }

        if (!dialog2!!.isShowing) {
            dialog2!!.show()

        }
    }

    /**
     * Keeps customers whose status equals the given label ignoring case: a status differing only
     * in case matches, a longer status merely containing the label does not.
     */
    private fun inactiveActiveStatusFilter(status: String) {
        val filteredlist: MutableList<Customer> = ArrayList()
        for (item in customersListdata) {
            if (item.status.lowercase(Locale.ROOT) == status.lowercase(Locale.ROOT)) {
                filteredlist.add(item)
            }
        }
        binding.tvCount.text = filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }

    /**
     * Keeps customers with dueAmount above zero, so zero or negative dues drop out; the count is
     * written after the adapter gets the list.
     */
    private fun filterOnDueAmount(amounts: String) {
        val filteredlist: MutableList<Customer> = ArrayList()

        for (item in customersListdata) {
            if (item.dueAmount > 0) {
                filteredlist.add(item)
            }
        }

        mAdapter.filterList(filteredlist)
        binding.tvCount.text = filteredlist.size.toString()
        val finalList: List<Customer> = filteredlist.sortedByDescending { it.dueAmount }
    }

    /**
     * Exact, case-insensitive match of serviceStatus against the label, e.g. a label and a status
     * that differ only in letter case match.
     */
    private fun servicestatusFilter(status: String) {
        val filteredlist: MutableList<Customer> = ArrayList()
        for (item in customersListdata) {
            if (item.serviceStatus.lowercase(Locale.ROOT) == status.lowercase(Locale.ROOT)) {
                filteredlist.add(item)
            }

        }
        binding.tvCount.text = filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }

    /**
     * Runs on first start and each time the screen comes back, e.g. after the details screen
     * closes, so the customer list is requested again every time. Header text, the back icon and
     * the role rule for the right icon are set here too.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.beneficiary)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) View.GONE else View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener { view: View? -> finish() }
        // The token is read from the session on every resume, and only whether it is present is
        // logged.
        val tokenn = sessionManager.token["key_token"] as String?
        Log.e(TAG, "onResume tokenn: " + if (tokenn.isNullOrEmpty()) "missing" else "present")
        if (Constants.isOnline(this)) {
            if (month == null || month == "null") {
                val calendar = Calendar.getInstance()
                val monthFormat = SimpleDateFormat("MM", Locale.US)
                month = monthFormat.format(calendar.time)
            }
            if (year == null || year == "null") {

                val calendar = Calendar.getInstance()
                val currentYear = SimpleDateFormat("yyyy", Locale.US)
                year = currentYear.format(calendar.time)

            }


            if (month != null) {

                // Requests customers for the plant, status extra, month and year held by this
                // screen.
                customerListViewModel.getCustomers("Bearer" + " " + tokenn, plantId, status, month, year)
            }
            // Progress is shown after the request goes out and is hidden by the customer observer
            // on either outcome.
            showProgress(this)
        } else {
            val snackbar =
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }



    private lateinit var dialog: Dialog
    /**
     * Latest recharge dialog; null until the first one opens, then replaced on each open.
     */
    private var dialog3: Dialog? = null
    /**
     * Builds a new untitled, transparent, non-cancelable dialog on each call and keeps only the
     * latest in dialog; a null activity makes !! throw.
     */
    private fun showProgress(activity: Context?) {
        dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }


    /**
     * Only the most recently created progress dialog is dismissed. Nothing happens if showProgress
     * has not yet assigned dialog.
     */
    private fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * super finishes the activity first. For the o_m_executive role PlantsListScreen is then
     * started with NEW_TASK and CLEAR_TOP, so an existing instance in the task comes to the front
     * with the activities above it closed.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        if (sessionManager.roleType["key_role_name"]
                .toString() == getString(R.string.o_m_executive)
        ) {
            val intent = Intent(this, PlantsListScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }


    /**
     * A position of -100 opens a customer screen chosen by role; any other value opens the quick
     * recharge dialog for that customer.
     */
    override fun onItemClicked(position: Int, customer: Customer) {

        Log.e(TAG, "onItemClicked: ${customer.beneficiaryName}")

        if (position == -100){
            Log.e(TAG, customer.beneficiaryName)
            Log.e(TAG, "adapter click customer:: " + Gson().toJson(customer))
            Log.e(TAG, "adapter click KEY_ROLE_NAME:: " + sessionManager.roleType["key_role_name"].toString())
            Log.e(TAG, customer.beneficiaryName)
            val intent: Intent
            // The o_m_executive role goes to StatuChangeScreen, others to CustDetailsScreen; both
            // get the id as an extra and in Constants.CUSTOMER_ID_DATA.
            if (sessionManager.roleType["key_role_name"]
                    .toString() == getString(R.string.o_m_executive)
            ) {
                intent = Intent(this, StatuChangeScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
            } else {
                intent = Intent(this, CustDetailsScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
            }
            Log.e(TAG, "setAdapterClickListener: " + customer.id)
            startActivity(intent)
        }else{
            showRechargeDialog(customer)
        }


    }

    /**
     * Builds a new dialog on each call and stores it in dialog3. saveRechargeData later reads the
     * date field from dialog3, so dialog3 must still be this dialog when Save runs.
     */
    private fun showRechargeDialog(customer: Customer) {
        val context = this
        dialog3 = Dialog(context)
        dialog3!!.setCancelable(true)
        dialog3!!.setContentView(R.layout.recharge_dialog)

        val headerText = dialog3!!.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = dialog3!!.findViewById<ImageView>(R.id.right_header_icon)
        headerText.text = "Quick Recharge"



        val rcView = dialog3!!.findViewById<RecyclerView>(R.id.rcView)
        val saveRechargeBtn = dialog3!!.findViewById<AppCompatButton>(R.id.save_recharge_btn)

        val flDate = dialog3!!.findViewById<FrameLayout>(R.id.flDate)
        val etDate  = dialog3!!.findViewById<EditText>(R.id.etDate)
        val etRemarks = dialog3!!.findViewById<EditText>(R.id.etRemarks)
        val etReceiptNo  = dialog3!!.findViewById<EditText>(R.id.etReceiptNo)
        // The recharge date starts as today in yyyy-MM-dd, the same pattern updateDateInView
        // writes.
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        // Must run before flDate can be tapped: it assigns the lateinit dateSetListener that the
        // picker below uses, bound to this dialog's etDate.
        initializeDatePickerDialog(etDate)

        rcView.setHasFixedSize(true)
        rcView.layoutManager = LinearLayoutManager(context)
        val adapter = SingleAdapter(context, rechargePlansList)
        rcView.adapter = adapter
        val spinner = dialog3!!.findViewById<AutoCompleteTextView>(R.id.etMonthYear)

        // Both formats use the device locale; getRechargeDateFromMonth parses with the same
        // locale, so the month names it reads back are the ones written here.
        val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        val displayFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())

        val calendar = Calendar.getInstance()

// before the 10th the current cycle started in the previous month
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 10) {
            calendar.add(Calendar.MONTH, -1)
        }

        // The first entry is a placeholder that the save handler rejects.
        val billingCycles = mutableListOf<String>()

// Add "Billing Cycle" as the first item
        billingCycles.add("Billing Cycle")

        // Six consecutive cycles from that month, each running from day 10 of the month to day 9
        // of the next, e.g. month M gives "10 M yy to 09 M+1 yy". Clones leave calendar on its
        // month, and setting day 9 after adding a month stays in that next month, since add clamps
        // the day to the month's end first.
        for (i in 0 until 6) {
            val monthYear = monthYearFormat.format(calendar.time)

            val startCal = calendar.clone() as Calendar
            startCal.set(Calendar.DAY_OF_MONTH, 10)
            val start = displayFormat.format(startCal.time)

            val endCal = calendar.clone() as Calendar
            endCal.add(Calendar.MONTH, 1)
            endCal.set(Calendar.DAY_OF_MONTH, 9)
            val end = displayFormat.format(endCal.time)

            billingCycles.add("$start to $end")

            calendar.add(Calendar.MONTH, 1)
        }

// Setup adapter
        val adapter1 = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, billingCycles)
        // The AutoCompleteTextView serves as a drop-down of the cycles; its text is then set to
        // the placeholder without filtering, so all six cycles stay on offer.
        spinner.setAdapter(adapter1)

// Set default value
        spinner.setText("Billing Cycle", false)

        // The picker opens on cal, not on the text in etDate, and minDate of now blocks days
        // before today; the chosen date goes through dateSetListener into cal and etDate.
        flDate.setOnClickListener {
            DatePickerDialog(this, dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).apply {
                datePicker.minDate = System.currentTimeMillis() // prevent selecting past dates
            }.show()
        }




        // Checks run in order: a real cycle, a selected plan, then a receipt number; the first
        // failure shows its message and the dialog stays open. Remarks may be empty.
        saveRechargeBtn.setOnClickListener {

            val monthYear = spinner.text.toString().trim() // get selected billing cycle
            val receiptNo = etReceiptNo.text.toString().trim()
            val remarks = etRemarks.text.toString().trim()

            when{

                monthYear.isEmpty() || monthYear == "Billing Cycle" -> {
                    Constants.conformationAlert(this, "Please select billing cycle")
                    return@setOnClickListener
                }
                adapter.selected == null ->   {
                    Toast.makeText(this,  "Please select recharge plan", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                receiptNo.isEmpty() ->  {
                    Constants.conformationAlert(this, "Please enter receipt number")
                    return@setOnClickListener
                }

                else -> {
                    // Get formatted recharge date for backend
                    val formattedRechargeDate = getRechargeDateFromMonth(monthYear)
                    Log.e("RechargeDebug", "Selected Month-Year: $monthYear")
                    Log.e("RechargeDebug", "Generated Recharge Date: $formattedRechargeDate")
                    Log.e("RechargeDebug", "Selected Plan ID: ${adapter.selected!!.id}")
                    Log.e("RechargeDebug", "Selected Plan Amount: ${adapter.selected!!.amount}")


                    // Dismissed before saveRechargeData, which still reads etDate from dialog3; a
                    // dismissed dialog keeps its views and their text.
                    dialog3!!.dismiss()
                    saveRechargeData(
                        customer,
                        adapter.selected!!,
                        formattedRechargeDate,
                        remarks,
                        receiptNo
                    )
                }
            }
        }

        rightHeaderIcon.setOnClickListener {
            dialog3!!.dismiss()
        }

        if (!dialog3!!.isShowing) {
            dialog3!!.show()
        }

    }

    /**
     * Takes the text before " to " and reformats that start day as yyyy-MM-dd, so a cycle starting
     * on day 10 of month 3 gives a date ending in "-03-10". The two-digit year resolves to within
     * 80 years before and 20 after today. Callers pass only real cycle entries, since the
     * placeholder is rejected first.
     */
    private fun getRechargeDateFromMonth(billingCycle: String): String {
        val inputFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Billing cycle is like "10 Sep 25 to 09 Oct 25"
        val firstDatePart = billingCycle.split(" to ")[0]  // "10 Sep 25"
        val date = inputFormat.parse(firstDatePart)!!

        return outputFormat.format(date)
    }


    /**
     * The when branches run in order and the first match wins: the amount checks come first, then
     * a non-empty latitude builds the request map and asks for confirmation; with an empty
     * latitude the enable-location alert is shown instead.
     */
    private fun saveRechargeData(customer: Customer, selectedRechargePlan: RechargePlanData, recharge_date: String,remark: String,receipt_no: String) {
        val currentPlanAmount = selectedRechargePlan.amount.toString()
        val dueAmount = customer.dueAmount.toString()
        val paiAmountEnterVal = selectedRechargePlan.amount.toString()

        when {
            currentPlanAmount == "" -> {
                Constants.conformationAlert(this, "Please enter current plan")
                return
            }

            dueAmount == "" -> {

                return
            }

            paiAmountEnterVal == "" -> {
                Constants.conformationAlert(this, "Please enter pay amount")
                return
            }

            latituteVal != "" -> {


                // The recharge date is the one in the dialog's date field: today unless picked.
                val strDt: String = dialog3!!.findViewById<EditText>(R.id.etDate).text.toString()

                // request params
                val params: HashMap<String, String> = HashMap<String, String>()
                // Every value is a string: recharge_amount and due_amount carry the plan amount,
                // balance_amount the customer's, added_by the session user id, and the location
                // values those read in onCreate.
                params["recharge_type"] = "plan"
                params["plan_id"] = selectedRechargePlan.id.toString()
                params["recharge_amount"] = paiAmountEnterVal
                // recharge_date is the dialog's date, while due_date carries the start of the
                // chosen billing cycle from getRechargeDateFromMonth.
                params["recharge_date"] = strDt
                params["due_amount"] = selectedRechargePlan.amount.toString()
                params["due_date"] = recharge_date
                params["beneficiary_id"] = customer.id.toString()
                params["added_by"] = sessionManager.userId["user_id"].toString()
                params["balance_amount"] = customer.balanceAmount
                params["latitude"] = latituteVal
                params["longitude"] = longituteVal
                params["area"] = areaVal
                params["remarks"] = remark
                params["receipt_no"] = receipt_no

                Log.e(TAG, "saveRechargeData params : $params")
                // Nothing is sent yet; the request goes out only if the user confirms.
                conformationAlert(params, paiAmountEnterVal)
            }

            else -> {
                Constants.conformationAlert(this, getString(R.string.enable_location))
            }
        }
    }

    /**
     * Yes sends the request through saveRecharge; No only closes and the params are dropped. The
     * message appends the amount and a question mark to the confirmation text.
     */
    fun conformationAlert(
        params: HashMap<String, String>,
        paiAmountVal: String,
    ) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(getString(R.string.recharge_confirmation) + " " + paiAmountVal + " ?")
        alertDialog.setPositiveButton("Yes") { dialog, which -> saveRecharge(params) }
        alertDialog.setNegativeButton("No") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }


    /**
     * The answer's observers are registered once in observerListeners, so each response is
     * delivered to them once.
     */
    private fun saveRecharge(params: HashMap<String, String>) {
        println("getCurrentPlan:: $params")

        // Progress appears before the call and is hidden by whichever save observer answers.
        showProgress(this)

        saveRechargeVM.saveRecharge("Bearer" + " " + getTokenn(),
            params)
    }

    /**
     * Cannot be cancelled, so the user must press OK, which reloads the customer list with the
     * same plantId, status, month and year and shows progress; offline, OK only closes it. It also
     * appears after unsuccessful answers, showing their message.
     */
    fun successAlert(
        context: Context,
        message: String,
    ) {
        val alertDialog = AlertDialog.Builder(context)
        // Setting Dialog Title
        alertDialog.setTitle(context.getString(R.string.app_name))
        // Setting Dialog Message
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(android.R.string.ok
        ) { dialog, which ->

            dialog.dismiss()

            // reload the customer list after a recharge
            val tokenn = sessionManager.token["key_token"] as String?
            if (Constants.isOnline(this)) {
                showProgress(this)
                customerListViewModel.getCustomers("Bearer" + " " + tokenn, plantId, status, month, year)
            }
        }

        // Showing Alert MessageBox
        alertDialog.show()
    }

    /**
     * Replaces dateSetListener each time a recharge dialog opens, so a picked date always goes
     * into the newest dialog's etDate; the picked values are also stored in cal.
     */
    private fun initializeDatePickerDialog(etDate: EditText) {
        dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = monthOfYear
            cal[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateDateInView(etDate)
        }

    }

    /**
     * Read by the flDate picker; assigned only by initializeDatePickerDialog, which
     * showRechargeDialog calls before flDate gets its click listener.
     */
    private lateinit var dateSetListener: DatePickerDialog.OnDateSetListener

    /**
     * Writes cal as yyyy-MM-dd with Locale.US, so the digits stay ASCII whatever the device
     * language; this text is later sent as recharge_date.
     */
    private fun updateDateInView(etDate: EditText) {
        val series: String = "yyyy-MM-dd"
        val simpleDateFormat = SimpleDateFormat(series, Locale.US)
        etDate.setText(simpleDateFormat.format(cal.time).toString())

    }
    private fun setAdapterClickListener() {}
}
