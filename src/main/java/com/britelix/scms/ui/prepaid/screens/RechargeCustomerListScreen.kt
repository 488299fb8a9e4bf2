/*
 * Shows the beneficiaries of one plant for a month and year, fetched with a bearer token, and lets
 * the user search, filter and sort them on the device. onCreate reads the plant, status, month and
 * year from the launching intent, starts the recharge-plan request and then the customer request,
 * and two LiveData observers copy each result into lists the adapter was built with. Every search,
 * filter and sort step reads the full customersListdata and hands a new list to
 * mAdapter.filterList, so these views replace one another instead of stacking. The filter and sort
 * dialogs share one Dialog and the filter_status string, which records the last choice and
 * pre-checks its radio button the next time either dialog opens. Item taps and the back key open
 * different screens depending on whether the session role equals R.string.o_m_executive.
 */
package com.britelix.scms.ui.prepaid.screens

import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.RechargeCustomerListScreenBinding
import com.britelix.scms.factories.RechargePlansListVMF
import com.britelix.scms.factories.RechargedCustomerListVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.Customer
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.CustomersListAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.RechargePlansListVM
import com.britelix.scms.viewmodels.RechargedCustomerListVM

import java.util.ArrayList
import java.util.Locale

/**
 * Implements the adapter's click callback itself, so every adapter built here reports taps to
 * onItemClicked on this activity.
 */
class RechargeCustomerListScreen : BaseActivity(),
    CustomersListAdapter.OnItemClickListener {

    private lateinit var binding: RechargeCustomerListScreenBinding
    private var TAG = this.javaClass.simpleName
    /**
     * These four are filled from intent extras in onCreate; getStringExtra returns null for a
     * missing extra and toString turns that into the text "null", which is then sent unchanged in
     * the customer request.
     */
    private var plantId = ""
    private var status = ""
    private var month = ""
    private var year = ""
    private lateinit var rechargedCustomerListVM: RechargedCustomerListVM
    lateinit var rechargePlansListVM: RechargePlansListVM
    /**
     * Replaced by a new instance on each non-empty customer response; every search, filter and
     * sort path calls filterList on whichever instance is current at the time.
     */
    private lateinit var mAdapter: CustomersListAdapter
    /**
     * dialog is the progress overlay; dialog2 is reused for both the filter and the sort dialog,
     * so at most one of those two is on screen and each opening rebuilds its content.
     */
    private var dialog: Dialog? = null
    private var dialog2: Dialog? = null
    /**
     * Master copy of the last non-empty customer response. Search, filters and sorts only read it
     * and never change it, which is why the All option can bring back every customer.
     */
    private var customersListdata = mutableListOf<Customer>()
    /**
     * Handed to every adapter instance and refilled in place when the plan response arrives, so it
     * stays the same list object the adapter received.
     */
    private var rechargePlansList = mutableListOf<RechargePlanData>()
    private lateinit var sessionManager: SessionManager
    /**
     * Last choice made in either dialog, compared against string resources to pre-check a radio
     * button. It starts as R.string.both, which the sort dialog does not test for, so that dialog
     * first opens with none of its own checks applied, while the filter dialog falls to its else
     * branch and checks the both button.
     */
    private lateinit var filter_status: String
    /**
     * True from the customer request until its response arrives; it stops the plan observer from
     * dismissing the shared progress overlay while customers are still loading.
     */
    private var customersPending = false

    /**
     * Sets up bindings, view models and the session, reads the screen's parameters from the
     * intent, then starts both network requests. The plan request is issued before the observers
     * are attached and the customer request after, and the adapter exists before either response
     * can reach filterList.
     */
    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RechargeCustomerListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both view models share one repository over the same Retrofit instance, and each is given
        // this activity as its context right after it is obtained.
        val retrofitApi = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitApi)
        rechargePlansListVM = ViewModelProvider(this,
            RechargePlansListVMF(this, mainRepository))[RechargePlansListVM::class.java].also { it.context = this }
        rechargedCustomerListVM = ViewModelProvider(this,
            RechargedCustomerListVMF(this, mainRepository))[RechargedCustomerListVM::class.java].also { it.context = this }

        sessionManager = SessionManager(this)

        filter_status = getString(R.string.both)
        val token = sessionManager.token["key_token"]
        Log.e(TAG, "onResume token present : ${token != null}")
        // Hides the logout icon for the executive role; onResume applies the same rule again and
        // makes the icon visible for any other role.
        if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive))
            binding.include.rightHeaderIcon.visibility  = View.GONE

        plantId = intent.getStringExtra(Constants.PLANT_ID).toString()
        status = intent.getStringExtra(Constants.ALL_USERS).toString()
        month = intent.getStringExtra(Constants.MONTH).toString()
        year = intent.getStringExtra(Constants.YEAR).toString()
        Log.e(TAG, "onCreate plantID : $plantId")
        Log.e(TAG, "onCreate status : $status")
        Log.e(TAG, "onCreate month : $month")
        Log.e(TAG, "onCreate year : $year")

        // The plan request calls showProgress first; when getCustomers later calls showProgress,
        // the dialog already exists, so one overlay covers both requests and customersPending
        // decides which response may dismiss it.
        getRechargePlanList()
        observerListeners()

        // Built over the still-empty lists so search, filter and sort calls always have an adapter
        // to call, even before any customers have arrived.
        mAdapter = CustomersListAdapter(customersListdata, rechargePlansList, this)
        serachListeners()
        // The filter layout and the filter icon open the same filter dialog; llSort opens the sort
        // dialog, which uses the same dialog2 object.
        binding.fileterLayout.setOnClickListener{
            println("fileter_layout:: called")
            showDialog()
        }

        binding.filterIcon.setOnClickListener {
            println("filter_icon:: called")
            showDialog()
        }

        binding.llSort.setOnClickListener {
            println("fileter_layout:: called")
            showSortDialog()
        }

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))
        }

        // Uses the token read above, which may be null; getRechargePlanList instead takes its
        // token from getTokenn.
        getCustomers(token)
    }

    /**
     * Rebuilds the shared dialog2 with the sort layout, checks the radio button whose string
     * equals filter_status, and gives each row and its radio button the same action: dismiss,
     * record the choice, sort the full customersListdata into a new list, update tvCount and pass
     * the list to the adapter. Because it always sorts the full list, picking a sort drops any
     * search text result or status filter that was showing.
     */
    private fun showSortDialog() {
        if (dialog2 == null)
            dialog2 = Dialog(this)

        dialog2!!.setCancelable(true)
        // setContentView replaces whatever the filter dialog last put into dialog2, so every view
        // looked up below comes from the freshly inflated sort layout.
        dialog2!!.setContentView(R.layout.service_status_sort)

        val rloca_pole_no: RelativeLayout = dialog2!!.findViewById(R.id.rlPoleNo)
        val rloca_pole_desc: RelativeLayout = dialog2!!.findViewById(R.id.rlPoleNoDesc)
        val rloca_pole_meter_no: RelativeLayout = dialog2!!.findViewById(R.id.rlMeterNo)
        val rloca_due_amt: RelativeLayout = dialog2!!.findViewById(R.id.rlDueAmt)
        val rloca_due_amt_desc: RelativeLayout = dialog2!!.findViewById(R.id.rlDueAmtDesc)
        val rloca_cust_Asc: RelativeLayout = dialog2!!.findViewById(R.id.rlCustNameAsc)
        val rloca_cust_Desc: RelativeLayout = dialog2!!.findViewById(R.id.rlCustNameDesc)
        val radiobutton_pole_no: RadioButton = dialog2!!.findViewById(R.id.rbPoleNo)
        val radiobutton_pole_desc: RadioButton = dialog2!!.findViewById(R.id.rbPoleNoDesc)
        val radiobutton_meter_no: RadioButton = dialog2!!.findViewById(R.id.rbMeterNo)
        val radiobutton_due_amt: RadioButton = dialog2!!.findViewById(R.id.rbDueAmt)
        val radiobutton_due_amt_desc: RadioButton = dialog2!!.findViewById(R.id.rbDueAmtDesc)
        val radiobutton_cust_Asc: RadioButton = dialog2!!.findViewById(R.id.rbCustNameAsc)
        val radiobutton_cust_Desc: RadioButton = dialog2!!.findViewById(R.id.rbCustNameDesc)

        // At most one button is checked, and only when filter_status equals one of the seven sort
        // strings; a filter choice or the initial value matches none, leaving each button as the
        // layout inflates it.
        if(filter_status == getString(R.string.due_amt_asc)){
            radiobutton_due_amt.isChecked = true
            radiobutton_due_amt_desc.isChecked = false
            radiobutton_meter_no.isChecked = false
            radiobutton_pole_no.isChecked = false
            radiobutton_pole_desc.isChecked = false
            radiobutton_cust_Asc.isChecked = false
            radiobutton_cust_Desc.isChecked = false
        }
        else if(filter_status == getString(R.string.due_amount_desc)){
            radiobutton_due_amt.isChecked = false
            radiobutton_due_amt_desc.isChecked = true
            radiobutton_meter_no.isChecked = false
            radiobutton_pole_no.isChecked = false
            radiobutton_pole_desc.isChecked = false
            radiobutton_cust_Asc.isChecked = false
            radiobutton_cust_Desc.isChecked = false
        }else if(filter_status == getString(R.string.pole_no_asc)){
            radiobutton_due_amt.isChecked = false
            radiobutton_due_amt_desc.isChecked = false
            radiobutton_meter_no.isChecked = false
            radiobutton_pole_no.isChecked = true
            radiobutton_pole_desc.isChecked = false
            radiobutton_cust_Asc.isChecked = false
            radiobutton_cust_Desc.isChecked = false
        }else if(filter_status == getString(R.string.pole_no_desc)){
            radiobutton_due_amt.isChecked = false
            radiobutton_due_amt_desc.isChecked = false
            radiobutton_meter_no.isChecked = false
            radiobutton_pole_no.isChecked = false
            radiobutton_pole_desc.isChecked = true
            radiobutton_cust_Asc.isChecked = false
            radiobutton_cust_Desc.isChecked = false
        }else if(filter_status == getString(R.string.METER_NO)){
            radiobutton_due_amt.isChecked = false
            radiobutton_due_amt_desc.isChecked = false
            radiobutton_meter_no.isChecked = true
            radiobutton_pole_no.isChecked = false
            radiobutton_pole_desc.isChecked = false
            radiobutton_cust_Asc.isChecked = false
            radiobutton_cust_Desc.isChecked = false
        }else if(filter_status == getString(R.string.cust_name_asc)){
            radiobutton_due_amt.isChecked = false
            radiobutton_due_amt_desc.isChecked = false
            radiobutton_meter_no.isChecked = false
            radiobutton_pole_no.isChecked = false
            radiobutton_pole_desc.isChecked = false
            radiobutton_cust_Asc.isChecked = true
            radiobutton_cust_Desc.isChecked = false
        }else if(filter_status == getString(R.string.cust_name_desc)){
            radiobutton_due_amt.isChecked = false
            radiobutton_due_amt_desc.isChecked = false
            radiobutton_meter_no.isChecked = false
            radiobutton_pole_no.isChecked = false
            radiobutton_pole_desc.isChecked = false
            radiobutton_cust_Asc.isChecked = false
            radiobutton_cust_Desc.isChecked = true
        }

        val headerText = dialog2!!.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = dialog2!!.findViewById<ImageView>(R.id.right_header_icon)

        headerText.text = resources.getString(R.string.sort)

        // Ascending by the Customer.BY_POLE_NO comparator; the radio button below repeats the same
        // action, so tapping either the row or the button gives the same result.
        rloca_pole_no.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.pole_no_asc)
                var customersList = customersListdata.sortedWith(Customer.BY_POLE_NO)
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            radiobutton_pole_no.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.pole_no_asc)
                var customersList = customersListdata.sortedWith(Customer.BY_POLE_NO)
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

        // reversed() flips the comparator, so the pole-number order is shown from last to first.
        rloca_pole_desc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.pole_no_desc)
            var customersList = customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())
            binding.tvCount.text = customersList.size.toString()
            mAdapter.filterList(customersList)
        }

        radiobutton_pole_desc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.pole_no_desc)
            var customersList = customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())
            binding.tvCount.text = customersList.size.toString()
            mAdapter.filterList(customersList)
        }

        // Sorted with the Customer.BY_METER_NO comparator; the row and its radio button share this
        // action.
        rloca_pole_meter_no.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.METER_NO)
                var customersList = customersListdata.sortedWith(Customer.BY_METER_NO)
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            radiobutton_meter_no.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.METER_NO)
                var customersList = customersListdata.sortedWith(Customer.BY_METER_NO)
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            // sortedBy is stable, so equal dues keep their order from customersListdata; for
            // example dues 50, 10, 50 become 10, 50, 50 with the two 50s in their original order.
            rloca_due_amt.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.due_amt_asc)
                var customersList = customersListdata.sortedBy { it.dueAmount }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            radiobutton_due_amt.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.due_amt_asc)
                var customersList = customersListdata.sortedBy { it.dueAmount }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            // sortedByDescending is also stable, so dues 50, 10, 50 become 50, 50, 10 with the two
            // 50s still in their original relative order.
            rloca_due_amt_desc.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.due_amount_desc)
                var customersList = customersListdata.sortedByDescending { it.dueAmount }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            radiobutton_due_amt_desc.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.due_amount_desc)
                var customersList = customersListdata.sortedByDescending { it.dueAmount }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }
            // Uses String's natural ordering, which compares character codes, so a name starting
            // with an uppercase letter sorts before one starting with a lowercase letter, for
            // example "Zara" before "amit".
            rloca_cust_Asc.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.cust_name_asc)
                val customersList = customersListdata.sortedBy { it.beneficiaryName }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            radiobutton_cust_Asc.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.cust_name_asc)
                val customersList = customersListdata.sortedBy { it.beneficiaryName }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }
            // Reverse of the name order above, with the same case sensitivity.
            rloca_cust_Desc.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.cust_name_desc)
                var customersList = customersListdata.sortedByDescending { it.beneficiaryName }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

            radiobutton_cust_Desc.setOnClickListener {
                dialog2!!.dismiss()
                filter_status = getString(R.string.cust_name_desc)
                var customersList = customersListdata.sortedByDescending { it.beneficiaryName }
                binding.tvCount.text = customersList.size.toString()
                mAdapter.filterList(customersList)
            }

        // The close icon only dismisses; filter_status and the shown list stay as they were.
        rightHeaderIcon.setOnClickListener {
                dialog2!!.dismiss()
            }

        // show is called only when the dialog is not already visible, so reopening while open does
        // not issue a second show.
        if (!dialog2!!.isShowing)
            dialog2!!.show()
    }

    private fun getRechargePlanList() {
        if (Constants.isOnline(this)) {
            showProgress(this)
            rechargePlansListVM.getRechargePlansList(
                "Bearer ${getTokenn()}",
            )
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null)
            snackbar.setActionTextColor(android.graphics.Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            // The message view is found by the snackbar_text id and recoloured white so it reads
            // on the dark grey background.
            val textView = snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    /**
     * Sets customersPending before showing progress so the plan observer leaves the overlay alone
     * until this response lands. A null token is interpolated as the text "Bearer null", and
     * plantId, month, year and status go out exactly as read from the intent.
     */
    private fun getCustomers(token: String?) {
        if (Constants.isOnline(this)) {
            customersPending = true
            showProgress(this)
            rechargedCustomerListVM.getRechargedCustomers(
                "Bearer $token",
                plantId,
                month,
                year,status
            )
        } else {
            // Offline, customersPending stays false and no request is made, so the customer
            // observer never fires and the list stays empty.
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null)
            snackbar.setActionTextColor(android.graphics.Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so responses are delivered only while
     * it is at least started, and always on the main thread.
     */
    private fun observerListeners() {
        // The plan response hides the overlay only when no customer request is pending; the checks
        // repeated in each branch below test that same condition again.
        rechargePlansListVM.todoList.observe(this) { response ->
            if (!customersPending) hideProgress()
            if (response.success) {
                if (!customersPending) hideProgress()
                Log.e(TAG, "onCreate: ${Gson().toJson(response)}")
                // A non-empty list replaces the plans in place; an empty one keeps any earlier
                // plans and shows an alert instead.
                if (response.data.isNotEmpty()) {
                    rechargePlansList.clear()
                    this.rechargePlansList.addAll(response.data)
                } else {
                    Constants.conformationAlert(this, "Oops! No Plans available.")
                }
            } else {
                if (!response.success) {
                    if (!customersPending) hideProgress()
                }
            }
        }

        // The customer response always ends the pending state and hides the overlay, whatever
        // state the plan request is in.
        rechargedCustomerListVM.todoList.observe(this) { response ->
            customersPending = false
            hideProgress()
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : ${Gson().toJson(response)}")
                // setCustomersResponse ignores an empty list, so an empty success keeps the old
                // rows on screen while the count below becomes "0".
                setCustomersResponse(response.data)
                // The count is written 300 ms later on the main looper; until then tvCount keeps
                // its previous value. For example, a response with 12 customers shows "12" only
                // after the delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (response.data.isNotEmpty()) {
                        binding.tvCount.text = response.data.size.toString()
                    } else {
                        binding.tvCount.text = "0"
                    }
                }, 300)
            } else {
                // Any unsuccessful customer response, whatever its cause, is treated as an
                // authentication failure and leads to the logout confirmation.
                hideProgress()

                this.logoutConformationAlert(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )

            }
        }
    }

    private fun setAdapterClickListener() {
    }

    /**
     * Runs the search after each edit, but only once customers have loaded; with an empty master
     * list typing changes neither the rows nor the count.
     */
    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (customersListdata.size > 0)
                    filter(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
            }
        })
    }

    /**
     * Case-insensitive substring match on beneficiaryName or serviceStatus, lowercased with
     * Locale.ROOT so the result does not depend on the device language. The else-if adds each
     * customer at most once even when both fields match. An empty query matches everyone, which
     * the All option relies on. Example: the query "con" keeps both Connected and Disconnected
     * customers, since "disconnected" contains "con".
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<Customer>()
        // Search always starts from the full list, so it discards any status filter or sort that
        // was showing, while filter_status keeps its old value.
        if (customersListdata.size > 0) {
            for (item in customersListdata) {
                if (item.beneficiaryName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    filteredlist.add(item)
                } else if (item.serviceStatus.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    filteredlist.add(item)
                }
            }
        }
        binding.tvCount.text = filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }

    /**
     * Only a non-empty response replaces the list and builds the adapter. An empty one leaves the
     * previous list and adapter in place; until the first non-empty response arrives, mAdapter is
     * the unattached one made in onCreate.
     */
    private fun setCustomersResponse(data: List<Customer>) {
        // Copies into the existing customersListdata object instead of reassigning it, so the new
        // adapter and every filter work on this one list.
        if (data.isNotEmpty()) {
            customersListdata.clear()
            customersListdata.addAll(data)
            binding.errorText.visibility = View.GONE
            // The layout manager and a new adapter are set again on every non-empty response, and
            // the new adapter replaces the previous one in the RecyclerView.
            binding.plantsListRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.plantsListRecycler.isNestedScrollingEnabled = false
            binding.plantsListRecycler.hasFixedSize()
            mAdapter = CustomersListAdapter(
                customersListdata,
             rechargePlansList,
                this,
            )
            binding.plantsListRecycler.adapter = mAdapter
            setAdapterClickListener()
        }
    }

    /**
     * Builds the filter dialog in the shared dialog2 with the status-filter layout, pre-checks one
     * radio button from filter_status, and gives each row and its button one action: dismiss, run
     * the matching filter over the full customersListdata and record the choice. Active and
     * inactive compare Customer.status, connected and disconnected compare serviceStatus, due
     * amount keeps positive dues, and all runs the empty search.
     */
    private fun showDialog() {
        if (dialog2 == null)
            dialog2 = Dialog(this)

        dialog2!!.setCancelable(true)
        dialog2!!.setContentView(R.layout.service_status_filter)

        val loca_due_amt: RelativeLayout = dialog2!!.findViewById(R.id.rlDueAmt)
        val loca_inactive_layout: RelativeLayout = dialog2!!.findViewById(R.id.rlInactive)
        val loca_active_layout: RelativeLayout = dialog2!!.findViewById(R.id.rlActive)
        val loca_connect_layout: RelativeLayout = dialog2!!.findViewById(R.id.connect_layout)
        val loca_disconnect_layout: RelativeLayout = dialog2!!.findViewById(R.id.disconnect_layout)


        val radiobutton_due_amt: RadioButton = dialog2!!.findViewById(R.id.active_textDueButton)
        val radiobutton_active: RadioButton = dialog2!!.findViewById(R.id.active_textRadioButton)
        val radiobutton_inactive: RadioButton = dialog2!!.findViewById(R.id.inactive_textRadioButton)
        val radiobutton_both: RadioButton = dialog2!!.findViewById(R.id.both_textadioButton)
        val radiobutton_disconnected: RadioButton = dialog2!!.findViewById(R.id.disconnected_textadioButton)
        val radiobutton_connect: RadioButton = dialog2!!.findViewById(R.id.connect_textRadioButton)

        val loca_due_all: RelativeLayout = dialog2!!.findViewById(R.id.nofiter_text_layout)

        // A sort choice or the initial both value reaches the else branch, which checks the both
        // button exactly as the all case does.
        if(filter_status == getString(R.string.all)){
            radiobutton_due_amt.isChecked = false
            radiobutton_connect.isChecked = false
            radiobutton_inactive.isChecked = false
            radiobutton_active.isChecked = false
            radiobutton_disconnected.isChecked = false
            radiobutton_both.isChecked = true
        }
        else if(filter_status == getString(R.string.connected)){
            radiobutton_due_amt.isChecked = false
            radiobutton_connect.isChecked = true
            radiobutton_active.isChecked = false
            radiobutton_disconnected.isChecked = false
            radiobutton_inactive.isChecked = false
            radiobutton_both.isChecked = false
        }else if(filter_status == getString(R.string.inactive)){
            radiobutton_due_amt.isChecked = false
            radiobutton_inactive.isChecked = true
            radiobutton_connect.isChecked = false
            radiobutton_active.isChecked = false
            radiobutton_disconnected.isChecked = false
            radiobutton_both.isChecked = false
        }else if(filter_status == getString(R.string.active)){
            radiobutton_due_amt.isChecked = false
            radiobutton_active.isChecked = true
            radiobutton_inactive.isChecked = false
            radiobutton_connect.isChecked = false
            radiobutton_disconnected.isChecked = false
            radiobutton_both.isChecked = false
        }else if(filter_status == getString(R.string.due_amount)){
            radiobutton_due_amt.isChecked = true
            radiobutton_active.isChecked = false
            radiobutton_inactive.isChecked = false
            radiobutton_connect.isChecked = false
            radiobutton_disconnected.isChecked = false
            radiobutton_both.isChecked = false
        }else if(filter_status == getString(R.string.disconnected)){
            radiobutton_due_amt.isChecked = false
            radiobutton_active.isChecked = false
            radiobutton_inactive.isChecked = false
            radiobutton_connect.isChecked = false
            radiobutton_disconnected.isChecked = true
            radiobutton_both.isChecked = false
        }else{
            radiobutton_due_amt.isChecked = false
            radiobutton_connect.isChecked = false
            radiobutton_inactive.isChecked = false
            radiobutton_active.isChecked = false
            radiobutton_disconnected.isChecked = false
            radiobutton_both.isChecked = true
        }

        val headerText = dialog2!!.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = dialog2!!.findViewById<ImageView>(R.id.right_header_icon)

        headerText.text = resources.getString(R.string.filter)

        // Within each action the order of filtering and recording does not matter, because the
        // filter functions read customersListdata and never filter_status.
        loca_inactive_layout.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)
        }

        loca_active_layout.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)
        }
        radiobutton_active.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)
        }
        radiobutton_inactive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)
        }
        loca_connect_layout.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status = getString(R.string.connected)
        }
        radiobutton_connect.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status = getString(R.string.connected)
        }
        loca_disconnect_layout.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status = getString(R.string.disconnected)
        }
        radiobutton_disconnected.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status = getString(R.string.disconnected)
        }
        loca_inactive_layout.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)
        }
        loca_active_layout.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)
        }

        // Keeps only customers with a positive due, in their order from customersListdata; the row
        // and its radio button share this action.
        loca_due_amt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amount)
            val string = getString(R.string.due_amount)
            filterOnDueAmount(string)
        }

        radiobutton_due_amt.setOnClickListener {
            filter_status = getString(R.string.due_amount)
            dialog2!!.dismiss()
            val string = getString(R.string.due_amount)
            filterOnDueAmount(string)
        }
        // filter("") matches every customer, so All shows the full list in its fetched order and
        // also drops any sort that was applied.
        loca_due_all.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status  = getString(R.string.all)
        }
        radiobutton_both.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status  = getString(R.string.all)
        }
        // The close icon only dismisses; the current filter and filter_status stay unchanged.
        rightHeaderIcon.setOnClickListener {
            dialog2!!.dismiss()
        }

        if (!dialog2!!.isShowing)
            dialog2!!.show()
    }

    /**
     * Keeps customers whose status equals the given text ignoring case. It is an exact match, so
     * "active" does not select "Inactive" even though one word contains the other.
     */
    private fun inactiveActiveStatusFilter(text: String) {
        val filteredlist = ArrayList<Customer>()
        for (item in customersListdata) {
            if (item.status.lowercase(Locale.ROOT) == text.lowercase(Locale.ROOT)) {
                filteredlist.add(item)
            }
        }
        binding.tvCount.text = filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }

    /**
     * Keeps customers whose dueAmount is strictly greater than zero, so zero and negative dues are
     * dropped; for example dues 0, 150 and -20 leave only the customer owing 150, and tvCount
     * shows 1.
     */
    private fun filterOnDueAmount(text: String) {
        val filteredlist = ArrayList<Customer>()
        for (item in customersListdata) {
            if (item.dueAmount > 0) {
                filteredlist.add(item)
            }
        }

        mAdapter.filterList(filteredlist)
        binding.tvCount.text = filteredlist.size.toString()
        val customersList = filteredlist.sortedByDescending { it.dueAmount }
    }

    /**
     * Exact case-insensitive match on serviceStatus, unlike search, which matches substrings;
     * "connected" selects Connected but not Disconnected.
     */
    private fun servicestatusFilter(text: String) {
        val filteredlist = ArrayList<Customer>()
        for (item in customersListdata) {
            if (item.serviceStatus.lowercase(Locale.ROOT) == text.lowercase(Locale.ROOT)) {
                filteredlist.add(item)
            }
        }
        binding.tvCount.text = filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }

    /**
     * Runs on every return to this screen: sets the header title, makes the back icon finish this
     * activity, and re-derives the logout icon's visibility from the session role.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.beneficiary)
        binding.include.leftHeaderIcon.visibility= View.VISIBLE
        binding.include.rightHeaderIcon.visibility = if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) View.GONE else View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }


    }

    /**
     * Acts only when the adapter passes position -100; any other value is ignored. The role picks
     * the target screen, and the customer id goes both into the intent extra and, as a string,
     * into the static Constants.CUSTOMER_ID_DATA field.
     */
    override fun onItemClicked(position: Int, customer: Customer) {
        Log.e(TAG, "onItemClicked: ${customer.beneficiaryName}")
        when (position) {
            -100 -> {
                Log.e(TAG, customer.beneficiaryName)
                val json = Gson().toJson(customer)
                Log.e(TAG, "adapter click customer:: $json")
                Log.e(TAG, "adapter click KEY_ROLE_NAME:: ${sessionManager.roleType["key_role_name"].toString()}")
                Log.e(TAG, customer.beneficiaryName)
                val intent: Intent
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
                Log.e(TAG, "setAdapterClickListener: ${customer.id}")
                startActivity(intent)
            }
        }
    }

    /**
     * The first call creates and shows an untitled, non-cancellable overlay with a transparent
     * window background. While dialog is non-null later calls do nothing, and that includes calls
     * made after hideProgress has dismissed it.
     */
    private fun showProgress(activity: Context) {
        if (dialog == null) {
            dialog = Dialog(activity)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            dialog!!.setContentView(R.layout.progress_bar_layout)
            dialog!!.show()
        }
    }

    /**
     * Needs dialog to have been created by showProgress, since it is dereferenced with !!.
     * Dismissing only when showing means the repeated calls from the observers have no further
     * effect.
     */
    private fun hideProgress() {
        if (dialog!!.isShowing)
            dialog!!.dismiss()
    }


    /**
     * super.onBackPressed runs first and, in its default handling, finishes this activity. The
     * role then picks the screen to start, and CLEAR_TOP removes any activities stacked above an
     * existing instance of that screen.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()

        val intent: Intent
        // check role is executive.
        if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) {
            intent = Intent(this, PlantsListScreen::class.java)

        } else {
            intent = Intent(this, HomeScreen::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
}
