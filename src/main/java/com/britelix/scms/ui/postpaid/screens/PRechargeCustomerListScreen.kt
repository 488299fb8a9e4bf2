/*
 * Shows the postpaid customers returned for one plant, month, year and status, and lets the user
 * search, filter and sort them on screen. onCreate reads the selection from the intent, starts two
 * loads (recharge plans and customers) and registers observers whose callbacks fill two lists. The
 * customers callback also builds the adapter, which search, filter and sort then feed with newly
 * built lists without changing the loaded data. A shared pendingLoads counter keeps one progress
 * dialog up until both loads have answered. One Dialog object, dialog2, serves both the filter and
 * the sort sheet, and filter_status remembers the last choice from either so a sheet can preselect
 * its radio button.
 */
package com.britelix.scms.ui.postpaid.screens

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
import com.britelix.scms.factories.PRechargedCustomerListVMF
import com.britelix.scms.factories.RechargePlansListVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.Customer
import com.britelix.scms.responses.CustomerListResponse
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.responses.RechargePlansListResponse
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.adapters.PCustomersListAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.PRechargedCustomerListVM
import com.britelix.scms.viewmodels.RechargePlansListVM

import java.util.ArrayList
import java.util.Locale

/**
 * Implements the adapter's OnItemClickListener, but onItemClicked only logs; opening a customer
 * happens in the onItemClick lambda set in setAdapterClickListener. The role name stored in the
 * session decides whether the logout icon shows, which screen a tapped customer opens and where
 * back leads.
 */
class PRechargeCustomerListScreen : BaseActivity(), PCustomersListAdapter.OnItemClickListener {
    lateinit var rechargePlansListVM: RechargePlansListVM
    private lateinit var rechargedCustomerListVM: PRechargedCustomerListVM
    private lateinit var binding: RechargeCustomerListScreenBinding
    private lateinit var mAdapter: PCustomersListAdapter
    private lateinit var sessionManager: SessionManager
    private lateinit var dialog: Dialog
    /**
     * Number of started loads whose response has not arrived yet. showProgress raises it, and each
     * observer lowers it (never below zero) before calling hideProgress. Example: onCreate starts
     * two loads, so it reads 2; the plans reply takes it to 1 and leaves the dialog up, the
     * customers reply takes it to 0 and the dialog is dismissed.
     */
    private var pendingLoads = 0
    /**
     * Shared by the filter and the sort sheet: each opening calls setContentView, which replaces
     * the previous layout, and then binds listeners to the new views.
     */
    private var dialog2: Dialog? = null
    private var TAG = javaClass.simpleName
    /**
     * Last choice from either sheet, held as the text of a string resource. It starts as the
     * "both" text, which matches no branch in showDialog and so falls to the else that checks the
     * "both" button. A filter value matches no branch in showSortDialog, so the sort buttons keep
     * their layout defaults.
     */
    private lateinit var filter_status: String
    /**
     * These four are overwritten from the intent in onCreate and passed unchanged to the customers
     * request.
     */
    private var plantId: String = ""
    private var status: String = ""
    private var month: String = ""
    private var year: String = ""
    /**
     * Full customer list from the last non-empty response. Search, filters and sorts read from
     * here and hand a newly built list to the adapter, so none of them reorders or trims this
     * list.
     */
    private val customersListdata = mutableListOf<Customer>()
    /**
     * Plans from the last non-empty plans response; setCustomersResponse passes this list to every
     * adapter it builds.
     */
    private val rechargePlansList = mutableListOf<RechargePlanData>()
    /**
     * Builds both view models over one repository, reads the session and intent, starts the plans
     * load, registers the observers and the search watcher, binds clicks and finally starts the
     * customers load. filter_status gets its value here before any sheet can open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RechargeCustomerListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val apiService = RetrofitService.getInstance()
        val mainRepository = MainRepository(apiService)
        // ViewModelProvider returns the existing view model after a configuration change, so
        // assigning context on every onCreate points it at the current activity instance.
        rechargePlansListVM =
            ViewModelProvider(this, RechargePlansListVMF(this, mainRepository)).get(
                RechargePlansListVM::class.java
            ).also { it.context = this }
        rechargedCustomerListVM =
            ViewModelProvider(this, PRechargedCustomerListVMF(this, mainRepository)).get(
                PRechargedCustomerListVM::class.java
            ).also { it.context = this }
        sessionManager = SessionManager(this)
        filter_status = getString(R.string.both)
        // The lookup throws if the session has no token entry or if the entry is not a String.
        val token = sessionManager.token["key_token"] as String
        // Users whose role name equals the O&M executive text get no logout icon; onResume repeats
        // this check each time the screen returns.
        if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)){ binding.include.rightHeaderIcon.visibility = View.GONE }
        // A missing extra yields null, and toString() turns it into the text "null", which is then
        // sent in the customers request as it is.
        plantId = intent.getStringExtra(Constants.PLANT_ID).toString()
        status = intent.getStringExtra(Constants.ALL_USERS).toString()
        month = intent.getStringExtra(Constants.MONTH).toString()
        year = intent.getStringExtra(Constants.YEAR).toString()
        Log.e(TAG,"onCreate plantID : $plantId")
        Log.e(TAG,"onCreate status : $status")
        Log.e(TAG,"onCreate month : $month")
        Log.e(TAG,"onCreate year : $year")
        getRechargePlanList()
        observerListeners()
        serachListeners()

        binding.apply {
            // The filter label and the filter icon open the same sheet, and that sheet returns at
            // once until customers have loaded.
            fileterLayout.setOnClickListener {
                println("fileter_layout:: called")
                showDialog()
            }
            filterIcon.setOnClickListener {
                println("filter_icon:: called")
                showDialog()
            }
            llSort.setOnClickListener {
                println("fileter_layout:: called")
                showSortDialog()
            }
            include.rightHeaderIcon.setOnClickListener {
                // The header's right icon asks for logout confirmation here; for O&M executives it
                // is hidden.
                logoutConformationAlert(this@PRechargeCustomerListScreen,resources.getString(R.string.logout_confirmation))
            }
        }
        // Started after the plans load, so with the device online pendingLoads reaches 2 and the
        // progress dialog waits for both replies. Offline, neither load raises the counter and
        // only a snackbar shows.
        getCustomers(token)
    }

    /**
     * Each option sorts the full loaded list, not what is currently displayed, so choosing a sort
     * drops any active search or filter and the count shows the full size again. Every option has
     * a row and a radio button bound to the same action, and each action dismisses the sheet
     * first.
     */
    private fun showSortDialog() {
        // mAdapter is created only once a non-empty customers response arrives; without this
        // return, a tap before that would touch the uninitialised lateinit property.
        if (!::mAdapter.isInitialized) return
        if(dialog2==null){
            dialog2 = Dialog(this@PRechargeCustomerListScreen)
        }
        dialog2!!.setCancelable(true)
        dialog2!!.setContentView(R.layout.service_status_sort)
        val rlPoleNo=dialog2!!.findViewById<RelativeLayout>(R.id.rlPoleNo)
        val rlPoleNoDesc=dialog2!!.findViewById<RelativeLayout>(R.id.rlPoleNoDesc)
        val rlMeterNo=dialog2!!.findViewById<RelativeLayout>(R.id.rlMeterNo)
        val rlDueAmt=dialog2!!.findViewById<RelativeLayout>(R.id.rlDueAmt)
        val rlDueAmtDesc=dialog2!!.findViewById<RelativeLayout>(R.id.rlDueAmtDesc)
        val rlCustNameAsc=dialog2!!.findViewById<RelativeLayout>(R.id.rlCustNameAsc)
        val rlCustNameDesc=dialog2!!.findViewById<RelativeLayout>(R.id.rlCustNameDesc)

        val rbPoleNo=dialog2!!.findViewById<RadioButton>(R.id.rbPoleNo)
        val rbPoleNoDesc=dialog2!!.findViewById<RadioButton>(R.id.rbPoleNoDesc)
        val rbMeterNo=dialog2!!.findViewById<RadioButton>(R.id.rbMeterNo)
        val rbDueAmt=dialog2!!.findViewById<RadioButton>(R.id.rbDueAmt)
        val rbDueAmtDesc=dialog2!!.findViewById<RadioButton>(R.id.rbDueAmtDesc)
        val rbCustNameAsc=dialog2!!.findViewById<RadioButton>(R.id.rbCustNameAsc)
        val rbCustNameDesc=dialog2!!.findViewById<RadioButton>(R.id.rbCustNameDesc)

        // Preselects the radio button matching filter_status. When it holds a filter value instead
        // of a sort value, no branch runs and the buttons keep their layout defaults.
        if (filter_status==getString(R.string.due_amt_asc)){
            rbDueAmt.isChecked=true
            rbDueAmtDesc.isChecked=false
            rbMeterNo.isChecked=false
            rbPoleNo.isChecked=false
            rbPoleNoDesc.isChecked=false
            rbCustNameAsc.isChecked=false
            rbCustNameDesc.isChecked=false
        }else if (filter_status==getString(R.string.due_amount_desc)){
            rbDueAmt.isChecked=false
            rbDueAmtDesc.isChecked=true
            rbMeterNo.isChecked=false
            rbPoleNo.isChecked=false
            rbPoleNoDesc.isChecked=false
            rbCustNameAsc.isChecked=false
            rbCustNameDesc.isChecked=false
        }else if (filter_status==getString(R.string.pole_no_asc)){
            rbDueAmt.isChecked=false
            rbDueAmtDesc.isChecked=false
            rbMeterNo.isChecked=false
            rbPoleNo.isChecked=true
            rbPoleNoDesc.isChecked=false
            rbCustNameAsc.isChecked=false
            rbCustNameDesc.isChecked=false
        }else if (filter_status==getString(R.string.pole_no_desc)){
            rbDueAmt.isChecked=false
            rbDueAmtDesc.isChecked=false
            rbMeterNo.isChecked=false
            rbPoleNo.isChecked=false
            rbPoleNoDesc.isChecked=true
            rbCustNameAsc.isChecked=false
            rbCustNameDesc.isChecked=false
        }else if (filter_status==getString(R.string.METER_NO)){
            rbDueAmt.isChecked=false
            rbDueAmtDesc.isChecked=false
            rbMeterNo.isChecked=true
            rbPoleNo.isChecked=false
            rbPoleNoDesc.isChecked=false
            rbCustNameAsc.isChecked=false
            rbCustNameDesc.isChecked=false
        }else if (filter_status==getString(R.string.cust_name_asc)){
            rbDueAmt.isChecked=false
            rbDueAmtDesc.isChecked=false
            rbMeterNo.isChecked=false
            rbPoleNo.isChecked=false
            rbPoleNoDesc.isChecked=false
            rbCustNameAsc.isChecked=true
            rbCustNameDesc.isChecked=false
        }else if (filter_status==getString(R.string.cust_name_desc)){
            rbDueAmt.isChecked=false
            rbDueAmtDesc.isChecked=false
            rbMeterNo.isChecked=false
            rbPoleNo.isChecked=false
            rbPoleNoDesc.isChecked=false
            rbCustNameAsc.isChecked=false
            rbCustNameDesc.isChecked=true
        }

        val headerText = dialog2!!.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = dialog2!!.findViewById<ImageView>(R.id.right_header_icon)
        headerText.text = resources.getString(R.string.sort)


        rlPoleNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.pole_no_asc)
            // BY_POLE_NO is a Comparator on Customer; the descending options use its reversed()
            // form.
            val list=customersListdata.sortedWith(Customer.BY_POLE_NO)
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }

        rbPoleNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.pole_no_asc)
            val list=customersListdata.sortedWith(Customer.BY_POLE_NO)
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }

        rlPoleNoDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.pole_no_desc)
            // reversed() inverts the ascending comparator, so the customers whose keys sorted last
            // now come first.
            val list=customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rbPoleNoDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.pole_no_desc)
            val list=customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rlMeterNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.METER_NO)
            val list=customersListdata.sortedWith(Customer.BY_METER_NO)
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rbMeterNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.METER_NO)
            val list=customersListdata.sortedWith(Customer.BY_METER_NO)
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rlDueAmt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.due_amt_asc)
            // sortedBy is stable, so customers with equal due amounts keep their loaded order.
            val list=customersListdata.sortedBy { it.dueAmount }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rbDueAmt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.due_amt_asc)
            val list=customersListdata.sortedBy { it.dueAmount }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rlDueAmtDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.due_amount_desc)
            // Example: due amounts 50, 0 and 120 come out as 120, 50, 0; no one is dropped, so the
            // count stays 3.
            val list=customersListdata.sortedByDescending { it.dueAmount }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rbDueAmtDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.due_amount_desc)
            val list=customersListdata.sortedByDescending { it.dueAmount }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rlCustNameAsc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.cust_name_asc)
            // Names are compared as plain strings, so the order is case-sensitive: "Zara" sorts
            // before "amit" because uppercase letters come before lowercase ones.
            val list=customersListdata.sortedBy { it.beneficiaryName }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rbCustNameAsc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.cust_name_asc)
            val list=customersListdata.sortedBy { it.beneficiaryName }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rlCustNameDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.cust_name_desc)
            val list=customersListdata.sortedByDescending { it.beneficiaryName }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }
        rbCustNameDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.cust_name_desc)
            val list=customersListdata.sortedByDescending { it.beneficiaryName }
            binding.tvCount.text=list.size.toString()
            mAdapter.filterList(list)
        }

        // The close icon only dismisses; filter_status and the displayed list stay as they were.
        rightHeaderIcon.setOnClickListener {
            dialog2!!.dismiss()
        }
        // Reopening while the sheet is already visible only swaps its content and listeners.
        if (!dialog2!!.isShowing) dialog2!!.show()
    }

    /**
     * Sends the token from getTokenn(), while the customers load uses the session token read in
     * onCreate. Offline it shows a snackbar and never raises pendingLoads.
     */
    private fun getRechargePlanList(){
        if (Constants.isOnline(this)) {
            showProgress(this)
            rechargePlansListVM.getRechargePlansList("Bearer ${getTokenn()}")
        }else{
            val snackbar = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            // The snackbar's own text view is looked up by the Material library's id so its colour
            // can be set to white on the dark grey background.
            val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }
    private fun getCustomers(token:String) {
        if (Constants.isOnline(this)) {
            showProgress(this)
            // Arguments go in the order plant, month, year, status, the values taken from the
            // intent.
            rechargedCustomerListVM.getPostpaidRechargedCustomers("Bearer ${token}",plantId,month,year,status)
        }else{
            val snackbar = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }
    private fun observerListeners() {
        // On success with data the plans list is replaced; on success with empty data the earlier
        // plans are kept and an alert says none are available; on failure only the progress
        // handling runs.
        rechargePlansListVM.todoList.observe(this) { response: RechargePlansListResponse ->
            if (pendingLoads > 0) pendingLoads--
            hideProgress()
            if (response.success) {
                hideProgress()
                Log.e(TAG, "onCreate: ${Gson().toJson(response)}")
                if (response.data.isNotEmpty()) {
                    rechargePlansList.clear()
                    rechargePlansList.addAll(response.data)
                } else {
                    Constants.conformationAlert(this, "Oops! No Plans available.")
                }
            } else {
                if (!response.success) {
                    hideProgress()
                }
            }
        }

        // Any reply without success is treated as an unauthenticated session and leads to the
        // logout confirmation alert.
        rechargedCustomerListVM.todoList.observe(this) { response: CustomerListResponse ->
            if (pendingLoads > 0) pendingLoads--
            hideProgress()
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : ${Gson().toJson(response)}")
                // An empty list leaves the earlier customers and adapter in place, while the count
                // below still becomes "0".
                setCustomersResponse(response.data)
                // The count is written 300 ms later on the main looper, so it overwrites any count
                // a search, filter or sort set in between.
                Handler(Looper.getMainLooper()).postDelayed({ if (response.data.isNotEmpty()) { binding.tvCount.text = response.data.size.toString() } else { binding.tvCount.text = "0" } }, 300)
            } else {
                hideProgress()
                logoutConformationAlert(this,resources.getString(R.string.unauthenticated_user))
            }
        }
    }

    /**
     * Every edit reruns the search on the full list. With nothing loaded the search is skipped,
     * which also keeps it away from the uninitialised mAdapter.
     */
    private fun serachListeners(){
        binding.searchItem.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) {
                if (customersListdata.size>0)
                    filter(s.toString())
            }
        })
    }
    /**
     * Case-insensitive substring match on name or service status; an item matching both is added
     * once because of the else-if. Empty text matches every item, which is how the "no filter"
     * options restore the full list. Example: "con" matches a serviceStatus of "connected" and
     * also "disconnected", and a name such as "Connor".
     */
    private fun filter(text :String) {
        val filteredlist= ArrayList<Customer>()
        val size=customersListdata.size
        if (size>0){
            for (item in customersListdata) {
                // Locale.ROOT keeps lowercasing independent of the device language, so
                // locale-specific rules such as the Turkish dotless i do not change matches.
                if (item.beneficiaryName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    filteredlist.add(item)
                }else if (item.serviceStatus.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    filteredlist.add(item)
                }
            }
        }
        // The count and the adapter both show the search result, which ignores any sort or filter
        // chosen before.
        binding.tvCount.text=filteredlist.size.toString()

        mAdapter.filterList(filteredlist)
    }
    /**
     * Only non-empty data has an effect: it replaces the list and builds a new layout manager and
     * adapter each time. Empty data changes nothing here, not even errorText.
     */
    private fun setCustomersResponse(data: List<Customer>) {
        if (data.isNotEmpty()) {
            customersListdata.clear()
            customersListdata.addAll(data)
            binding.errorText.visibility = View.GONE
            binding.plantsListRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.plantsListRecycler.isNestedScrollingEnabled = false
            binding.plantsListRecycler.hasFixedSize()
            // The adapter is given customersListdata itself, the plans list and this activity as
            // listener.
            mAdapter = PCustomersListAdapter(customersListdata,rechargePlansList,this)
            binding.plantsListRecycler.adapter = mAdapter
            // Runs after every rebuild because the lambda belongs to the adapter instance just
            // created.
            setAdapterClickListener()
        }
    }
    private fun setAdapterClickListener(){
        mAdapter.onItemClick = { customer ->
            Log.e(TAG,customer.beneficiaryName)
            Log.e(TAG,"adapter click customer:: "+Gson().toJson(customer))
            Log.e(TAG,"adapter click KEY_ROLE_NAME:: "+sessionManager.roleType["key_role_name"].toString() )
            Log.e(TAG,customer.beneficiaryName)
            val intent = if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) {
                // O&M executives open the status-change screen and all other roles the details
                // screen; both receive the customer id as an extra.
                Intent(this,PStatuChangeScreen::class.java).apply { putExtra(Constants.CUSTOMER_ID,customer.id) }
            } else {
                Intent(this,PCustDetailsScreen::class.java).apply { putExtra(Constants.CUSTOMER_ID,customer.id) }
            }
            Constants.CUSTOMER_ID_DATA=customer.id.toString()
            Log.e(TAG, "setAdapterClickListener: "+ customer.id)
            startActivity(intent)
        }
    }

    /**
     * Filters, like sorts, start from the full list, so choosing one replaces any search or sort.
     * Active and Inactive compare status exactly, Connected and Disconnected compare serviceStatus
     * exactly, the due option keeps positive amounts, and both "no filter" choices rerun the empty
     * search. None of the actions reads filter_status, so setting it before or after the action
     * gives the same result.
     */
    private fun showDialog(){
        if (!::mAdapter.isInitialized) return
        if(dialog2==null){
            dialog2 = Dialog(this)
        }
        dialog2!!.setCancelable(true)
        dialog2!!.setContentView(R.layout.service_status_filter)
        val rlDueAmt=dialog2!!.findViewById<RelativeLayout>(R.id.rlDueAmt)
        val rlInactive=dialog2!!.findViewById<RelativeLayout>(R.id.rlInactive)
        val rlActive=dialog2!!.findViewById<RelativeLayout>(R.id.rlActive)
        val connectLayout=dialog2!!.findViewById<RelativeLayout>(R.id.connect_layout)
        val disconnectLayout=dialog2!!.findViewById<RelativeLayout>(R.id.disconnect_layout)
        val active_textDueButton=dialog2!!.findViewById<RadioButton>(R.id.active_textDueButton)
        val active_textRadioButton=dialog2!!.findViewById<RadioButton>(R.id.active_textRadioButton)
        val inactive_textRadioButton=dialog2!!.findViewById<RadioButton>(R.id.inactive_textRadioButton)
        val both_textRadioButton=dialog2!!.findViewById<RadioButton>(R.id.both_textadioButton)
        val disconnected_textRadioButton=dialog2!!.findViewById<RadioButton>(R.id.disconnected_textadioButton)
        val connect_textRadioButton=dialog2!!.findViewById<RadioButton>(R.id.connect_textRadioButton)
        val nofiter_text_layout = dialog2!!.findViewById<RelativeLayout>(R.id.nofiter_text_layout)

        // Any value not listed, including the initial "both" text and every sort value, checks the
        // "both" button.
        if (filter_status==getString(R.string.all)){
            active_textDueButton.isChecked=false
            connect_textRadioButton.isChecked=false
            inactive_textRadioButton.isChecked=false
            active_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=false
            both_textRadioButton.isChecked=true
        }else if (filter_status==getString(R.string.connected)){
            active_textDueButton.isChecked=false
            connect_textRadioButton.isChecked=true
            active_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=false
            inactive_textRadioButton.isChecked=false
            both_textRadioButton.isChecked=false
        }else if (filter_status==getString(R.string.inactive)){
            active_textDueButton.isChecked=false
            inactive_textRadioButton.isChecked=true
            connect_textRadioButton.isChecked=false
            active_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=false
            both_textRadioButton.isChecked=false
        }else if (filter_status==getString(R.string.active)){
            active_textDueButton.isChecked=false
            active_textRadioButton.isChecked=true
            inactive_textRadioButton.isChecked=false
            connect_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=false
            both_textRadioButton.isChecked=false
        }else if (filter_status==getString(R.string.due_amount)){
            active_textDueButton.isChecked=true
            active_textRadioButton.isChecked=false
            inactive_textRadioButton.isChecked=false
            connect_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=false
            both_textRadioButton.isChecked=false
        }else if (filter_status==getString(R.string.disconnected)){
            active_textDueButton.isChecked=false
            active_textRadioButton.isChecked=false
            inactive_textRadioButton.isChecked=false
            connect_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=true
            both_textRadioButton.isChecked=false
        }else{
            active_textDueButton.isChecked=false
            connect_textRadioButton.isChecked=false
            inactive_textRadioButton.isChecked=false
            active_textRadioButton.isChecked=false
            disconnected_textRadioButton.isChecked=false
            both_textRadioButton.isChecked=true
        }
        val headerText = dialog2!!.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = dialog2!!.findViewById<ImageView>(R.id.right_header_icon)
        headerText.text = resources.getString(R.string.filter)

        rlInactive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status=getString(R.string.inactive)
        }
        rlActive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status=getString(R.string.active)
        }
        active_textRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status=getString(R.string.active)
        }
        inactive_textRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status=getString(R.string.inactive)
        }
        connectLayout.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status=getString(R.string.connected)
        }
        connect_textRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status=getString(R.string.connected)
        }
        disconnectLayout.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status=getString(R.string.disconnected)
        }
        disconnected_textRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status=getString(R.string.disconnected)
        }
        rlInactive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.inactive))
            filter_status=getString(R.string.inactive)
        }
        rlActive.setOnClickListener {
            dialog2!!.dismiss()
            inactiveActiveStatusFilter(getString(R.string.active))
            filter_status=getString(R.string.active)
        }
        rlDueAmt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status=getString(R.string.due_amount)
            filterOnDueAmount(getString(R.string.due_amount))
        }

        active_textDueButton.setOnClickListener {
            filter_status=getString(R.string.due_amount)
            dialog2!!.dismiss()
            filterOnDueAmount(getString(R.string.due_amount))
        }
        // filter("") restores the full list but leaves the search box text as typed, so the next
        // keystroke filters again.
        nofiter_text_layout.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status=getString(R.string.all)
        }
        both_textRadioButton.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status=getString(R.string.all)
        }
        rightHeaderIcon.setOnClickListener {
            dialog2!!.dismiss()
        }
        if (!dialog2!!.isShowing) dialog2!!.show()
    }

    /**
     * Exact, case-insensitive equality on status: "Active" and "ACTIVE" match the active text, and
     * "inactive" does not, unlike the substring search.
     */
    private fun inactiveActiveStatusFilter(text: String) {
        val filteredlist = ArrayList<Customer>()
        for (item in  customersListdata) {
            if (item.status.lowercase(Locale.ROOT) == text.lowercase(Locale.ROOT)) {
                filteredlist.add(item)
            }
        }
        binding.tvCount.text=filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }
    /**
     * Keeps customers whose due amount is above zero and orders them largest first. Example:
     * amounts 0, 120 and 45 give 120, 45 with a count of 2.
     */
    private fun filterOnDueAmount(s: String){
        val filteredlist= ArrayList<Customer>()
        for (item in customersListdata){
            if(item.dueAmount>0){
                filteredlist.add(item)
            }
        }
        filteredlist.sortByDescending { it.dueAmount }
        mAdapter.filterList(filteredlist)
        binding.tvCount.text=filteredlist.size.toString()
    }
    /**
     * Exact equality on serviceStatus, so "disconnected" does not match the connected text here
     * even though the search would match "con" in it.
     */
    private fun servicestatusFilter(text: String) {
        val filteredlist = ArrayList<Customer>()
        for (item in  customersListdata) {
            if (item.serviceStatus.lowercase(Locale.ROOT) == text.lowercase(Locale.ROOT)) {
                filteredlist.add(item)
            }
        }
        binding.tvCount.text=filteredlist.size.toString()
        mAdapter.filterList(filteredlist)
    }
    /**
     * Runs on every return to the screen, restoring the header text, the back icon and the
     * role-based logout icon.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.beneficiary)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) View.GONE else View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener { finish() }
    }

    /**
     * The dialog is built only on the first call and shown on every call while it is hidden.
     */
    private fun showProgress(activity: Context){
        // Counted on every call, even when the dialog is already showing, so each call needs a
        // matching observer reply before the dialog can close.
        pendingLoads++
        if (!::dialog.isInitialized) {
            dialog = Dialog(activity)
            // Android requires the window feature to be requested before setContentView, hence
            // this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            // Not cancelable, so neither back nor outside taps can close it; only hideProgress
            // does.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.progress_bar_layout)
        }
        if (!dialog.isShowing) dialog.show()
    }
    /**
     * Requires showProgress to have run before, because dialog is lateinit. Dismisses only once no
     * load is pending.
     */
    private fun hideProgress() { if (pendingLoads == 0 && dialog.isShowing) dialog.dismiss() }
    /**
     * After the default handling it starts the role's home screen with CLEAR_TOP and NEW_TASK,
     * which removes activities above an existing instance of that screen in its task, then
     * finishes this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = if (sessionManager.roleType["key_role_name"]
                .toString() == getString(R.string.o_m_executive)
        ) {
            Intent(this, PlantsListScreen::class.java)
        } else {
            Intent(this, PHomeScreen::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Required by the listener interface; it only logs the name.
     */
    override fun onItemClicked(position: Int, customer: Customer) {
        Log.e(TAG, "onItemClicked: "+customer.beneficiaryName )
    }
}
