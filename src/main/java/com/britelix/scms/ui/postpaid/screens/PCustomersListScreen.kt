/*
 * Shows a plant's postpaid customers in a list, lets the user search, filter and sort it, and
 * records a plan recharge for a chosen customer. onCreate builds three view models on one
 * repository, loads the recharge plans and attaches the observers. onResume requests the customers
 * each time the screen comes back. The customers observer fills customersListdata, which every
 * search, filter and sort reads but never reorders, and the plans observer fills
 * rechargePlansList, which both the list adapter and the recharge dialog use. A recharge goes from
 * onItemClicked through the recharge dialog, parameter building and a Yes/No confirmation to
 * saveRechargeVM, whose reply closes the progress dialog and shows the server message.
 */
package com.britelix.scms.ui.postpaid.screens

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.adapters.PCustomersListAdapter
import com.britelix.scms.ui.prepaid.adapters.adapters.SingleAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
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
 * Also acts as the adapter's OnItemClickListener: onItemClicked opens the quick recharge dialog
 * for that customer. Row taps routed through mAdapter.onItemClick open another screen instead.
 */
class PCustomersListScreen : BaseActivity(), PCustomersListAdapter.OnItemClickListener {
    private lateinit var binding: CustomersListScreenBinding
    private lateinit var customerListViewModel: CustomerListVM
    private val TAG: String = javaClass.simpleName
    /**
     * The filter dialog and the sort dialog both use this one Dialog. Each opening replaces its
     * content view, so only one of the two can be on screen at a time.
     */
    private var dialog2: Dialog? = null
    private lateinit var sessionManager: SessionManager
    /**
     * Both values come from intent extras in onCreate and are sent with every customers request in
     * onResume.
     */
    private var plantId: String = ""
    private var status: String = ""
    /**
     * The full customer list in the order the server returned it. Searches, filters and sorts
     * build new lists from it and hand those to the adapter, so it is only replaced in
     * setCustomersResponse.
     */
    private val customersListdata: MutableList<Customer> = ArrayList()
    /**
     * Cleared and refilled in place by the plans observer and never reassigned. The adapter and
     * the recharge dialog are both given this same list.
     */
    private val rechargePlansList: MutableList<RechargePlanData> = ArrayList()
    /**
     * Created only after a non-empty customers response arrives. The search and filter methods
     * check isInitialized before they use it.
     */
    private lateinit var mAdapter: PCustomersListAdapter
    lateinit var rechargePlansListVM: RechargePlansListVM
    lateinit var saveRechargeVM: SaveRechargeVM
    /**
     * The quick recharge dialog. It is created once and reused, and each opening resets its
     * content view, so its views and listeners are new every time.
     */
    private var dialog3: Dialog? = null
    /**
     * The progress dialog. showProgress replaces it and hideProgress closes it.
     */
    private lateinit var dialog: Dialog
    /**
     * Text of the last filter or sort choice, compared against string resources so that the
     * dialogs can preselect a radio button. It starts as the "both" string, which means no filter.
     */
    private lateinit var filter_status: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomersListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One repository is shared by all three view models.
        val apiService = RetrofitService.getInstance()
        val mainRepository = MainRepository(apiService)


        // context is set after get(), so each time onCreate runs the view model points to the
        // current activity instance, even when ViewModelProvider hands back a retained view model.
        customerListViewModel = ViewModelProvider(
            this, CustomerListVMFactory(
                this,
                mainRepository
            )
        ).get(
            CustomerListVM::class.java
        ).also { it.context = this }

        rechargePlansListVM = ViewModelProvider(
            this, RechargePlansListVMF(
                this,
                mainRepository
            )
        ).get(
            RechargePlansListVM::class.java
        ).also { it.context = this }
        saveRechargeVM = ViewModelProvider(
            this, SaveRechargeVMF(
                this,
                mainRepository
            )
        ).get(
            SaveRechargeVM::class.java
        ).also { it.context = this }

        // The session values are read once here and kept in fields for the recharge parameters.
        // toString() on a missing map entry gives the text "null".
        sessionManager = SessionManager(this)
        filter_status = getString(R.string.both)
        latituteVal = sessionManager.latitude["key_latitude"].toString()
        longituteVal = sessionManager.longitude["key_longitude"].toString()
        areaVal = sessionManager.currentAddress["key_current_address"].toString()

        // o_m_executive users get no logout icon. onResume applies the same rule again each time
        // the screen returns.
        if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.GONE
        }


        // getStringExtra returns null when the extra is absent, and toString() then turns it into
        // the text "null", which is what gets sent to the request.
        plantId = intent.getStringExtra(Constants.PLANT_ID).toString()
        status = intent.getStringExtra(Constants.ALL_USERS).toString()
        Log.e(TAG, "onCreate plantID : $plantId")
        Log.e(TAG, "onCreate plantID : $status")
        // The plans request is issued before the observers are attached. LiveData still delivers
        // its latest value once the observer becomes active, so an early result is not lost.
        getRechargePlanList()
        observerListeners()
        serachListeners()
        // The filter layout and the filter icon both open the same filter dialog.
        binding.fileterLayout.setOnClickListener {
            println("fileter_layout:: called")
            showDialog()
        }
        binding.filterIcon.setOnClickListener {
            println("filter_icon:: called")
            showDialog()
        }

        binding.include.rightHeaderIcon.setOnClickListener {
            val msg = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, msg)
        }

        // Opens the sort dialog, which shares dialog2 with the filter dialog.
        binding.llSort.setOnClickListener {
            println("fileter_layout:: called")
            showSortDialog()
        }


    }

    //    Get Recharge Plan list
    private fun getRechargePlanList() {
        // getRechargePlanList is only called from onCreate. If the device is offline here, the
        // plans stay empty until the activity is created again.
        if (Constants.isOnline(this)) {
            // The token from getTokenn() is sent as a Bearer authorization value.
            rechargePlansListVM.getRechargePlansList("Bearer " + getTokenn())
        } else {
            val snackbar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            // Looks up the snackbar's text view so the message can be drawn white on the dark gray
            // background.
            val textView =
                snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }


    private fun observerListeners() {
        // Only successful responses are handled. An unsuccessful one leaves the plans unchanged
        // and shows nothing.
        rechargePlansListVM.todoList.observe(this, Observer {
            if (it.success) {
                Log.e(TAG, "onCreate: ${Gson().toJson(it)}")
                if (!it.data.isEmpty()) {
                    // The list is cleared and refilled in place, so everything already holding it
                    // sees the new plans.
                    rechargePlansList.clear()
                    rechargePlansList.addAll(it.data)

                } else {
                    Constants.conformationAlert(this, "Oops! No Plans available.")
                }
            }

        })
        // An unsuccessful response, or the view model's loading flag, leads to the
        // unauthenticated-user logout prompt. Either way the progress dialog is closed first.
        customerListViewModel.todoList.observe(this) { response ->
            if (!response.success || customerListViewModel.loading) {
                hideProgress()
                val msg = resources.getString(R.string.unauthenticated_user)
                logoutConformationAlert(this, msg)
            } else {
                hideProgress()
                Log.e(TAG, "Response : ${Gson().toJson(response)}")
                // The customer list is rebuilt first. The count is set 300 ms later to the full
                // response size, for example "42" for 42 customers and "0" for none.
                setCustomersResponse(response.data)
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (response.data.isNotEmpty()) {
                        binding.tvCount.text = response.data.size.toString()
                    } else {
                        binding.tvCount.text = "0"
                    }

                }, 300)


            }
        }
        // Every save reply closes the progress dialog and shows the server message, whatever the
        // value of success. A null message appears as "null", because toString() is called on a
        // nullable String.
        saveRechargeVM.todoList.observe(this) { response ->
            hideProgress()
            var msg: String? = response.message
            val success: Boolean = response.success
            println("rechargeData::$response")
            successAlert(this, msg.toString())
        }
        // Any error value other than "200" closes the progress dialog, so a failed save does not
        // leave the screen blocked.
        saveRechargeVM.errorMessage.observe(this) {
            if (it != "200") {
                hideProgress()
            }
        }
    }

    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing has no effect until customers have loaded. After that, each edit
                // re-filters the full list.
                if (customersListdata.size > 0) {
                    filter(s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private
    /**
     * Matches the text as a case-insensitive substring of beneficiaryName, and if that fails, of
     * serviceStatus. The else-if adds each customer at most once. For example, "conn" keeps any
     * customer whose serviceStatus is "Connected" even when the name does not match. An empty text
     * matches everyone, which is how the filter dialog's "both" option restores the full list in
     * its fetched order.
     */
    fun filter(text: String) {
        val filterdNames: MutableList<Customer> = ArrayList()
        if (customersListdata.size > 0) {
            for (s in customersListdata) {
                //if the existing elements contains the search input
                if (s.beneficiaryName.lowercase().contains(text.lowercase())) {
                    //adding the element to filtered list
                    filterdNames.add(s)
                } else if (s.serviceStatus.lowercase()
                        .contains(text.lowercase())
                ) {
                    filterdNames.add(s)
                }

            }
        }

        // The count is updated even before the adapter exists.
        binding.tvCount.text = filterdNames.size.toString()
        //calling a method of the adapter class and passing the filtered list
        if (::mAdapter.isInitialized) mAdapter.filterList(filterdNames)
    }

    /**
     * An empty response leaves the previous list and adapter in place.
     */
    private fun setCustomersResponse(data: List<Customer>) {
        if (data.isNotEmpty()) {


            // Cleared before the rebuild, so a repeat response from onResume replaces the list
            // instead of adding to it.
            customersListdata.clear()
            if (data.size > 0) {
                var customer: Customer? = null
                for (s in data) {
                    // Each customer is copied with its null text fields replaced by "" and with a
                    // null or empty meterNo, poleNo, villayaNo, ratedPowerHpKw or skylarkFixedCh
                    // replaced by "0". The search and filters call lowercase() on these fields, so
                    // they always get non-null text.
                    customer = Customer(
                        s.plantId,
                        s.existingPlanId,
                        s.occupation.orEmpty(),
                        s.gender.orEmpty(),
                        s.createdAt.orEmpty(),
                        s.beneficiaryName.orEmpty(),
                        s.updatedAt.orEmpty(),
                        s.gP.orEmpty(),
                        s.block.orEmpty(),
                        s.id,
                        if (!s.meterNo.isNullOrEmpty()) s.meterNo else "0",
                        s.state.orEmpty(),
                        s.village.orEmpty(),
                        s.hhCode.orEmpty(),
                        s.mobile.orEmpty(),
                        s.dueDate.orEmpty(),
                        s.samudayId.orEmpty(),
                        s.billable.orEmpty(),
                        s.dueAmount,
                        s.fatherName.orEmpty(),
                        s.district.orEmpty(),
                        s.plant.orEmpty(),
                        s.connectionDate.orEmpty(),
                        s.serviceStatus.orEmpty(),
                        s.buildingType.orEmpty(),
                        s.status.orEmpty(),
                        s.balanceAmount.orEmpty(),
                        s.plantName.orEmpty(),
                        if (!s.poleNo.isNullOrEmpty()) s.poleNo else "0",
                        if (!s.villayaNo.isNullOrEmpty()) s.villayaNo else "0",
                        s.medsModType.orEmpty(),
                        if (!s.ratedPowerHpKw.isNullOrEmpty()) s.ratedPowerHpKw else "0",
                        s.ratedPowerHpKwType.orEmpty(),
                        if (!s.skylarkFixedCh.isNullOrEmpty()) s.skylarkFixedCh else "0",
                        s.balanceSortAmount
                    )

                    // A runnable is posted for every customer added. With 3 customers, three
                    // adapters are built about 500 ms later, each over the full list, and the last
                    // one built stays as mAdapter.
                    customersListdata.add(customer)
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {

                        if (customersListdata.size > 0) {
                            binding.errorText.visibility = View.GONE
                            binding.plantsListRecycler.layoutManager =
                                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                            binding.plantsListRecycler.isNestedScrollingEnabled = false
                            binding.plantsListRecycler.hasFixedSize()
                            // A new adapter over the full list replaces whatever filtered or
                            // sorted view was showing. setAdapterClickListener must follow,
                            // because onItemClick is set on this new instance.
                            mAdapter =
                                PCustomersListAdapter(customersListdata, rechargePlansList, this)
                            binding.plantsListRecycler.adapter = mAdapter
                            setAdapterClickListener()
                        }
                    }, 500)

                }
            } else {
                Toast.makeText(this, "No Consumer is found.", Toast.LENGTH_SHORT).show()

            }
        }


    }

    private fun setAdapterClickListener() {

        // The role decides where a row tap leads: o_m_executive users go to the status change
        // screen and everyone else goes to the details screen. Both paths pass the id as an extra
        // and also store it as text in Constants.CUSTOMER_ID_DATA.
        mAdapter.onItemClick = { customer ->
            Log.e(TAG,customer.beneficiaryName)
            Log.e(TAG, "adapter click customer:: ${Gson().toJson(customer)}")
            Log.e(TAG, "adapter click KEY_ROLE_NAME:: ${sessionManager.roleType["key_role_name"]}")
            val intent: Intent
            Log.e(TAG,customer.beneficiaryName)
            if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)){
                intent = Intent(this,PStatuChangeScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID,customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
            }else{
                 intent = Intent(this,PCustDetailsScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID,customer.id)
                Constants.CUSTOMER_ID_DATA = customer.id.toString()
            }
            Log.e(TAG, "setAdapterClickListener: ${customer.id}", )
            startActivity(intent)
        }



    }

    private fun showSortDialog() {
        // dialog2 is reused, and setContentView replaces its views, so the listeners set below
        // always belong to the views now on screen.
        if (dialog2 == null) {
            dialog2 = Dialog(this)
        }
        dialog2!!.setCancelable(true)
        dialog2!!.setContentView(R.layout.service_status_sort)


        val rlPoleNo = dialog2!!.findViewById<View>(R.id.rlPoleNo) as RelativeLayout
        val rlPoleNoDesc = dialog2!!.findViewById<View>(R.id.rlPoleNoDesc) as RelativeLayout
        val rlMeterNo = dialog2!!.findViewById<View>(R.id.rlMeterNo) as RelativeLayout
        val rlDueAmt = dialog2!!.findViewById<View>(R.id.rlDueAmt) as RelativeLayout
        val rlDueAmtDesc = dialog2!!.findViewById<View>(R.id.rlDueAmtDesc) as RelativeLayout
        val rlCustNameAsc = dialog2!!.findViewById<View>(R.id.rlCustNameAsc) as RelativeLayout
        val rlCustNameDesc = dialog2!!.findViewById<View>(R.id.rlCustNameDesc) as RelativeLayout

        val rbPoleNo = dialog2!!.findViewById<View>(R.id.rbPoleNo) as RadioButton
        val rbPoleNoDesc = dialog2!!.findViewById<View>(R.id.rbPoleNoDesc) as RadioButton
        val rbMeterNo = dialog2!!.findViewById<View>(R.id.rbMeterNo) as RadioButton
        val rbDueAmt = dialog2!!.findViewById<View>(R.id.rbDueAmt) as RadioButton
        val rbDueAmtDesc = dialog2!!.findViewById<View>(R.id.rbDueAmtDesc) as RadioButton
        val rbCustNameAsc = dialog2!!.findViewById<View>(R.id.rbCustNameAsc) as RadioButton
        val rbCustNameDesc = dialog2!!.findViewById<View>(R.id.rbCustNameDesc) as RadioButton
        // Preselects the radio button for the last sort choice. If filter_status holds a filter
        // value such as "both", no branch matches and the radio buttons keep their layout
        // defaults.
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
        } else if (filter_status == getString(R.string.pole_no_asc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = true
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false
        } else if (filter_status == getString(R.string.pole_no_desc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = true
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false
        } else if (filter_status == getString(R.string.METER_NO)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = true
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = false
        } else if (filter_status == getString(R.string.cust_name_asc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = true
            rbCustNameDesc.isChecked = false
        } else if (filter_status == getString(R.string.cust_name_desc)) {
            rbDueAmt.isChecked = false
            rbDueAmtDesc.isChecked = false
            rbMeterNo.isChecked = false
            rbPoleNo.isChecked = false
            rbPoleNoDesc.isChecked = false
            rbCustNameAsc.isChecked = false
            rbCustNameDesc.isChecked = true

        }


        val textView = dialog2!!.findViewById<View>(R.id.header_text) as TextView
        val rightheadericon = dialog2!!.findViewById<View>(R.id.right_header_icon) as ImageView
        textView.text = resources.getString(R.string.sort)

        // Every sort option is bound to both its row and its radio button. Each one closes the
        // dialog, records the choice, sorts a copy of the full list and shows that copy with its
        // count.
        rlPoleNo.setOnClickListener {
            dialog2!!.dismiss()

            filter_status = getString(R.string.pole_no_asc)
            // sortedBy returns a new list and leaves customersListdata in its fetched order. Every
            // sort and filter therefore starts from the full list, and a sort drops any filter
            // shown before it. Pole numbers that are whole numbers compare as numbers, so "9" sorts
            // before "10"; others follow as text. Blank values were stored as "0".
            val stockist = customersListdata.sortedWith(Customer.BY_POLE_NO)
            binding.tvCount.text = stockist.size.toString()

            mAdapter.filterList(stockist)
        }
        rbPoleNo.setOnClickListener {
            dialog2!!.dismiss()

            filter_status = getString(R.string.pole_no_asc)
            val stockist = customersListdata.sortedWith(Customer.BY_POLE_NO)
            binding.tvCount.text = stockist.size.toString()

            mAdapter.filterList(stockist)
        }

        rlPoleNoDesc.setOnClickListener {
            dialog2!!.dismiss()

            filter_status = getString(R.string.pole_no_desc)
            val stockist = customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }

        rbPoleNoDesc.setOnClickListener {
            dialog2!!.dismiss()

            filter_status = getString(R.string.pole_no_desc)
            val stockist = customersListdata.sortedWith(Customer.BY_POLE_NO.reversed())

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }

        rlMeterNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.METER_NO)
            // Meter numbers also compare as numbers where they are whole numbers: "99" sorts before
            // "100".
            val stockist = customersListdata.sortedWith(Customer.BY_METER_NO)
            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)
        }
        rbMeterNo.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.METER_NO)
            val stockist = customersListdata.sortedWith(Customer.BY_METER_NO)
            binding.tvCount.text = stockist.size.toString()

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)
        }

        rlDueAmt.setOnClickListener {
            dialog2!!.dismiss()

            filter_status = getString(R.string.due_amt_asc)
            // sortedBy is stable, so customers with equal due amounts stay in their fetched order.
            // For example, amounts 50, 0, 50 give 0, 50, 50 with the two 50s in their original
            // order.
            val stockist = customersListdata.sortedBy {
                it.dueAmount
            }
            binding.tvCount.text = stockist.size.toString()

            mAdapter.filterList(stockist)
        }

        rbDueAmt.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amt_asc)

            val stockist = customersListdata.sortedBy {
                it.dueAmount
            }

            binding.tvCount.text = stockist.size.toString()

            mAdapter.filterList(stockist)

        }

        rlDueAmtDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amount_desc)

            // Descending by dueAmount, so the largest dues come first. Ties keep their fetched
            // order here too.
            val stockist = customersListdata.sortedByDescending {
                it.dueAmount
            }

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }
        rbDueAmtDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.due_amount_desc)

            val stockist = customersListdata.sortedByDescending {
                it.dueAmount
            }

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }
        rlCustNameAsc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_asc)

            // Names compare as plain Strings, which is case-sensitive: "Zara" sorts before "anil"
            // because uppercase letters have lower character codes.
            val stockist = customersListdata.sortedBy {
                it.beneficiaryName
            }

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }

        rbCustNameAsc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_asc)

            val stockist = customersListdata.sortedBy {
                it.beneficiaryName
            }


            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }

        rlCustNameDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_desc)

            val stockist = customersListdata.sortedByDescending {
                it.beneficiaryName
            }

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }
        rbCustNameDesc.setOnClickListener {
            dialog2!!.dismiss()
            filter_status = getString(R.string.cust_name_desc)

            val stockist = customersListdata.sortedByDescending {
                it.beneficiaryName
            }

            binding.tvCount.text = stockist.size.toString()
            mAdapter.filterList(stockist)

        }

        // The close icon dismisses the dialog without changing the list or filter_status.
        rightheadericon.setOnClickListener { dialog2!!.dismiss() }
        // The dialog is only shown if it is not already showing, because the same instance is
        // reused.
        if (!dialog2!!.isShowing)
            dialog2!!.show()


    }

    private fun showDialog() {
        if (dialog2 == null) {
            dialog2 = Dialog(this)
        }
        dialog2!!.setCancelable(true)
        dialog2!!.setContentView(R.layout.service_status_filter)


        // rlAll and rbAll are bound to the due-amount views, which are found by the ids rlDueAmt
        // and active_textDueButton.
        val rlAll = dialog2!!.findViewById<View>(R.id.rlDueAmt) as RelativeLayout
        val rlActive = dialog2!!.findViewById<View>(R.id.rlActive) as RelativeLayout
        val rlInactive = dialog2!!.findViewById<View>(R.id.rlInactive) as RelativeLayout
        // rlPostpaid and rlPrepaid are the connect and disconnect rows of this layout, used for
        // the connected and disconnected service-status filters.
        val rlPostpaid = dialog2!!.findViewById<View>(R.id.connect_layout) as RelativeLayout
        val rlPrepaid = dialog2!!.findViewById<View>(R.id.disconnect_layout) as RelativeLayout
        val rbAll = dialog2!!.findViewById<View>(R.id.active_textDueButton) as RadioButton
        val rbActive = dialog2!!.findViewById<View>(R.id.active_textRadioButton) as RadioButton
        val rbInactive = dialog2!!.findViewById<View>(R.id.inactive_textRadioButton) as RadioButton
        val bRbActive = dialog2!!.findViewById<View>(R.id.both_textadioButton) as RadioButton
        val Rbdisconnect =
            dialog2!!.findViewById<View>(R.id.disconnected_textadioButton) as RadioButton
        val Rbconnect =
            dialog2!!.findViewById<View>(R.id.connect_textRadioButton) as RadioButton
        val bActiveio = dialog2!!.findViewById<View>(R.id.nofiter_text_layout) as RelativeLayout

        // Preselects a radio button from filter_status. Any value other than "both" or
        // "connected", including "disconnected", "active", "inactive", the due-amount text or a
        // sort choice, falls into the else branch and checks the disconnect radio.
        if (filter_status == getString(R.string.both)) {
            Rbconnect.isChecked = false
            Rbdisconnect.isChecked = false
            bRbActive.isChecked = true
            rbAll.isChecked = false
        } else if (filter_status == getString(R.string.connected)) {
            Rbconnect.isChecked = true
            Rbdisconnect.isChecked = false
            bRbActive.isChecked = false
            rbAll.isChecked = false
        } else {
            Rbconnect.isChecked = false
            Rbdisconnect.isChecked = true
            bRbActive.isChecked = false
        }


        val textView = dialog2!!.findViewById<View>(R.id.header_text) as TextView
        val rightheadericon = dialog2!!.findViewById<View>(R.id.right_header_icon) as ImageView

        textView.text = resources.getString(R.string.filter)


        // Both the row and the radio button for this option apply the due-amount filter. The
        // choice is recorded before filtering.
        rbAll.setOnClickListener {
            filter_status = getString(R.string.due_amount)

            dialog2!!.dismiss()
            filterOnDueAmount(getString(R.string.due_amount))
        }

        rlAll.setOnClickListener {
            filter_status = getString(R.string.due_amount)

            dialog2!!.dismiss()
            filterOnDueAmount(getString(R.string.due_amount))

        }
        // The status filters record their choice after filtering. Nothing reads filter_status in
        // between, so the order has no effect on the result.
        rbActive.setOnClickListener {

            dialog2!!.dismiss()
            statusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)


        }
        rbInactive.setOnClickListener {

            dialog2!!.dismiss()
            statusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)

        }

        rlActive.setOnClickListener {
            dialog2!!.dismiss()
            statusFilter(getString(R.string.active))
            filter_status = getString(R.string.active)
        }
        rlInactive.setOnClickListener {
            dialog2!!.dismiss()
            statusFilter(getString(R.string.inactive))
            filter_status = getString(R.string.inactive)
        }
        // The connected and disconnected options filter on serviceStatus through
        // servicestatusFilter.
        rlPostpaid.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status = getString(R.string.connected)
        }
        Rbconnect.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.connected))
            filter_status = getString(R.string.connected)
        }
        rlPrepaid.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status = getString(R.string.disconnected)
        }
        Rbdisconnect.setOnClickListener {
            dialog2!!.dismiss()
            servicestatusFilter(getString(R.string.disconnected))
            filter_status = getString(R.string.disconnected)
        }
        // "No filter" re-runs the search with empty text, which matches every customer and
        // restores the fetched order. The search box text is left as it is.
        bActiveio.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status = getString(R.string.both)
        }
        bRbActive.setOnClickListener {
            dialog2!!.dismiss()
            filter("")
            filter_status = getString(R.string.both)

        }
        rightheadericon.setOnClickListener { dialog2!!.dismiss() }
        if (!dialog2!!.isShowing)
            dialog2!!.show()
    }

    /**
     * Keeps only customers with dueAmount above zero and sorts them largest first. For example,
     * amounts 0, 150, 40 become 150, 40, and the count shows "2".
     */
    private fun filterOnDueAmount(text: String) {
        var filterdNames: MutableList<Customer> = ArrayList()
        for (s in customersListdata) {

            if (s.dueAmount > 0) {
                //adding the element to filterd list
                filterdNames.add(s)
            }
        }
        filterdNames.sortByDescending { it.dueAmount }
        binding.tvCount.text = filterdNames.size.toString()
        //calling a method of the adapter class and passing the filtered list
        if (::mAdapter.isInitialized) mAdapter.filterList(filterdNames)

    }

    /**
     * Keeps customers whose serviceStatus equals the text, ignoring case. This is a whole-value
     * match, unlike the search's substring match: "Connected" matches "connected", but
     * "Disconnected" does not.
     */
    private fun servicestatusFilter(text: String) {
        var filterdNames: MutableList<Customer> = ArrayList()
        for (s in customersListdata) {

            if (s.serviceStatus.lowercase().equals(text.lowercase())) {
                //adding the element to filterd list
                filterdNames.add(s)
            }
        }
        binding.tvCount.text = filterdNames.size.toString()
        //calling a method of the adapter class and passing the filtered list
        if (::mAdapter.isInitialized) mAdapter.filterList(filterdNames)
    }

    /**
     * Same whole-value, case-insensitive match as servicestatusFilter, but applied to the status
     * field.
     */
    private fun statusFilter(text: String) {
        var filterdNames: MutableList<Customer> = ArrayList()
        for (s in customersListdata) {

            if (s.status.lowercase().equals(text.lowercase())) {
                //adding the element to filterd list
                filterdNames.add(s)
            }
        }
        binding.tvCount.text = filterdNames.size.toString()
        //calling a method of the adapter class and passing the filtered list
        if (::mAdapter.isInitialized) mAdapter.filterList(filterdNames)
    }

    /**
     * onResume runs after onCreate and again on every return to this screen, so the customer list
     * is fetched again each time. For example, after the details screen closes, the new response
     * rebuilds the list and adapter, which drops any filter or sort on display.
     */
    override fun onResume() {
        super.onResume()

        binding.include.headerText.text = resources.getString(R.string.beneficiary)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility =
            if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) View.GONE else View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener { finish() }




        // A missing token is inserted into the header as the text "null" by the string template.
        val token = sessionManager.token["key_token"]
        if (Constants.isOnline(this@PCustomersListScreen)) {
            customerListViewModel.getPostpaidCustomers("Bearer $token", plantId, status)
            // The customers observer closes this progress dialog on both of its branches.
            showProgress(this)
        } else {
            val snackbar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()

        }
    }

    /**
     * Each call closes any dialog still showing, creates a new dialog and replaces the field, and
     * the user cannot dismiss it. hideProgress closes the latest one.
     */
    private fun showProgress(activity: Context) {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)

        dialog.show()
    }

    /**
     * dialog is lateinit; before showProgress has been called there is nothing to close.
     */
    private fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed() runs first. o_m_executive users are then sent to the plants list,
        // and FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of it in
        // the task. Other users simply leave this screen.
        if (sessionManager.roleType["key_role_name"].toString() == getString(R.string.o_m_executive)) {
            val intent = Intent(this, PPlantsListScreen::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    override fun onItemClicked(position: Int, customer: Customer) {
        Log.e(TAG, "onItemClicked: ${customer.beneficiaryName}")
        showRechargeDialog(customer)
    }

    /**
     * dialog3 is reused, and setContentView gives fresh views on every opening, so no earlier
     * selection or text carries over.
     */
    private fun showRechargeDialog(customer: Customer) {
        if (dialog3 == null) {
            dialog3 = Dialog(this)
        }
        dialog3!!.setCancelable(true)
        dialog3!!.setContentView(R.layout.recharge_dialog)

        val textView = dialog3!!.findViewById<View>(R.id.header_text) as TextView
        val rightheadericon = dialog3!!.findViewById<View>(R.id.right_header_icon) as ImageView

        textView.text = "Quick Recharge"

        val rcView = dialog3!!.findViewById<View>(R.id.rcView) as RecyclerView
        val btnSelection = dialog3!!.findViewById<View>(R.id.save_recharge_btn) as AppCompatButton
        val flDate = dialog3!!.findViewById<View>(R.id.flDate) as FrameLayout
        val etDate = dialog3!!.findViewById<View>(R.id.etDate) as EditText
        val etRemarks = dialog3!!.findViewById<View>(R.id.etRemarks) as EditText

        // The date field starts at today in yyyy-MM-dd form. initializeDatePickerDialog must run
        // before the date row can be tapped, because it assigns the lateinit dateSetListener and
        // ties it to this etDate.
        val c2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val todayDate = c2.format(Date())
        etDate.setText(todayDate)
        initializeDatePickerDialog(etDate)

        rcView.setHasFixedSize(true)
        rcView.layoutManager = LinearLayoutManager(this)
        // SingleAdapter shows the plans loaded in onCreate. Its selected property holds the chosen
        // plan and is read when the save button is pressed.
        val adapter = SingleAdapter(this, rechargePlansList)
        rcView.adapter = adapter

        // Find the AutoCompleteTextView
        val monthYearAutoComplete =
            dialog3!!.findViewById<AutoCompleteTextView>(R.id.etMonthYear) as AutoCompleteTextView

        val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())

// Format for displaying the date range, e.g., "10 Feb 25 to 09 Mar 25"
        val dateRangeFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())

// Get current month and year
        val calendar = Calendar.getInstance()
        // A billing cycle runs from the 10th of one month to the 9th of the next. Before the 10th,
        // today still falls in the cycle that started last month, so the list starts one month
        // back. For example, on the 5th, the first entry runs from the 10th of the previous month
        // to the 9th of this one.
        val currentDate = Calendar.getInstance()  // current system date

// Get the day of the month using Calendar.DAY_OF_MONTH
        val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)

        if (currentDay < 10) {
            // If current day of the month is before 10, start from the previous month
            calendar.add(Calendar.MONTH, -1)
        }




// Create a list to hold the entries
        val monthYearList = mutableListOf<String>()
        // The placeholder comes first and is rejected by the save button. The loop then adds six
        // cycles: the current one and the five after it.
        monthYearList.add("Billing Cycle")
// Define the date range for each month
        for (i in 0..5) {
            // Get the current month and year formatted
            val monthYear = monthYearFormat.format(calendar.time)

            // Create the start and end dates for the range
            val startDate = calendar.clone() as Calendar
            // The clones let the start and end dates change without moving calendar, which only
            // advances by one month at the end of each pass.
            val endDate = calendar.clone() as Calendar

            // Billing cycle runs from the 10th to the 9th of the next month
            startDate.set(Calendar.DAY_OF_MONTH, 10)
            val startDateFormatted = dateRangeFormat.format(startDate.time)

            // The month is added before the day is set, so the end date always falls in the
            // following month. Any day clamping caused by adding months, for example from the
            // 31st, is overwritten by the set.
            endDate.add(Calendar.MONTH, 1)// Moves to the next month
            endDate.set(Calendar.DAY_OF_MONTH, 9)

            val endDateFormatted = dateRangeFormat.format(endDate.time)

            val dateRange = "$startDateFormatted to $endDateFormatted"

            // Add to the list
            monthYearList.add(dateRange)

            // Move to next month
            calendar.add(Calendar.MONTH, 1)
        }

// Set up the adapter for the AutoCompleteTextView
        val adapter1 = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, monthYearList)
        // setText with filter set to false shows the placeholder without filtering the dropdown
        // down to entries that match it.
        monthYearAutoComplete.setAdapter(adapter1)
        monthYearAutoComplete.setText("Billing Cycle", false)


        // The picker opens at cal, which keeps the last date picked in any dialog opening. Past
        // days are disabled, and a picked date is written into etDate through dateSetListener.
        flDate.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                this,
                dateSetListener,
                // open the picker at the currently selected date
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
            // Disable past dates
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            datePickerDialog.show()
        }





        btnSelection.setOnClickListener {

            // Checks run in order: first a real billing cycle, then a selected plan. Each failure
            // shows its message and keeps the dialog open.
            val rechargeMonth =  monthYearAutoComplete.text.toString().trim()
            val remarks =  etRemarks.text.toString().trim()
            if (rechargeMonth.isEmpty() || rechargeMonth == "Billing Cycle") {
                // Show error
                Constants.conformationAlert(this,"Please select billing cycle")
                return@setOnClickListener
            }
            val selectedPlan = adapter.selected
            if (selectedPlan == null) {
                // Show toast / validation
                Toast.makeText(this, "Please select recharge plan", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            // Expected input format "dd MMM yy to dd MMM yy"
            val rechargeDate = getRechargeDateFromMonth(rechargeMonth)

            Log.e("RechargeDebug", "Selected MonthYear = $rechargeMonth")
            Log.e("RechargeDebug", "Generated Recharge Date = $rechargeDate")

            // The dialog closes before saveRechargeData, which may show a validation alert or the
            // Yes/No confirmation.
            dialog3!!.dismiss()
            saveRechargeData(customer,adapter.selected!!,rechargeDate, remarks)
        }
        rightheadericon.setOnClickListener { dialog3!!.dismiss() }
        if (!dialog3!!.isShowing)
            dialog3!!.show()

    }




    /**
     * Takes the text before " to " and parses it with the same "dd MMM yy" pattern and default
     * locale used to build the cycle list, so the month abbreviations match. The two-digit year
     * follows SimpleDateFormat's window of 80 years before and 20 years after the present.
     */
    private fun getRechargeDateFromMonth(billingText: String): String {
        val inputFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Extract only the first date before "to"
        val startDateStr = billingText.split(" to ")[0]  // "10 Feb 26"

        // parse throws ParseException when the text does not begin with a date in that form.
        val date = inputFormat.parse(startDateStr)

        return outputFormat.format(date!!)
    }


    /**
     * The checks run in order, and the first one that matches stops the save. Only input that
     * passes all of them builds the parameters and reaches the confirmation.
     */
    private fun saveRechargeData(customer: Customer,
                                 plan: RechargePlanData,
                                 rechargeDt: String,
                                 remarks: String) {
        val rAmt = plan.amount.toString()
        val dueAmt = customer.dueAmount.toString()
        val pAmt = plan.amount.toString()
        if (rAmt == "") {
            Constants.conformationAlert(this, "Please enter current plan")
        } else if (dueAmt == "") {
        } else if (pAmt == "") {
            Constants.conformationAlert(this, "Please enter pay amount")
        } else if (latituteVal.equals("")) {
            Constants.conformationAlert(this, getString(R.string.enable_location))
        }else {
            // recharge_date is always today. The billing cycle start from the dialog goes into
            // due_date.
            val rechargeDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Date())
            val params = HashMap<String, String>()
            params["recharge_type"] = "plan"
            params["plan_id"] = plan.id.toString()
            // recharge_amount and due_amount both carry the selected plan's amount.
            params["recharge_amount"] = pAmt
            params["recharge_date"] = rechargeDate
            params["due_amount"] = plan.amount.toString()
            params["due_date"] = rechargeDt
            params["beneficiary_id"] = customer.id.toString()
            // added_by is the session's user id, and toString() turns a missing entry into the
            // text "null".
            params["added_by"] = sessionManager.userId["user_id"].toString()
            params["balance_amount"] = customer.balanceAmount
            params["latitude"] = latituteVal
            params["longitude"] = longituteVal
            params["area"] = areaVal
            params["remarks"] = remarks


            Log.e(TAG, "saveRechargeData params : $params")
            // Nothing is sent until the user answers Yes in the confirmation.
            conformationAlert(params, pAmt)
        }
    }

    /**
     * The message appends the amount to the recharge confirmation text. Yes sends the parameters
     * through saveRecharge, and No only closes the dialog.
     */
    fun conformationAlert(params: HashMap<String, String>, paiAmountVal: String) {
        val builder: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.recharge_confirmation) + " " + paiAmountVal + " ?")
        builder.setPositiveButton(
            "Yes",
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                saveRecharge(params)
            })
        builder.setNegativeButton(
            "No",
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, j: Int ->
                dialogInterface.dismiss()
            })
        builder.show()
    }

    private fun saveRecharge(params: HashMap<String, String>) {
        println("getCurrentPlan:: $params")
        // The progress dialog is shown before the request and is closed by the saveRechargeVM
        // observers, either by the reply or by an error value other than "200".
        showProgress(this)
        saveRechargeVM.saveRecharge("Bearer " + getTokenn(), params)
    }

    /**
     * Cannot be cancelled: only the OK button closes it.
     */
    fun successAlert(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setMessage(message)
        builder.setCancelable(false)

        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()


        }

        builder.show()
    }

    /**
     * Assigned again on every recharge dialog opening, so it always writes to the newest dialog's
     * date field.
     */
    private lateinit var dateSetListener: DatePickerDialog.OnDateSetListener

    private fun initializeDatePickerDialog(etDate: EditText) {
        dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateInView(etDate)
            }
    }

    /**
     * Shared by all dialog openings and never reset, so the picker reopens at the last date picked
     * instead of today.
     */
    var cal = Calendar.getInstance()
    /**
     * Set in onCreate from the session and sent with every recharge.
     */
    private var latituteVal =""
    private var longituteVal =""
    private var areaVal =""
    /**
     * Writes cal into the field in yyyy-MM-dd form using Locale.US, matching the format of the
     * initial value.
     */
    private fun updateDateInView(etDate: EditText) {
        var myIndianFormat = "yyyy-MM-dd"

        etDate.setText(
            SimpleDateFormat(myIndianFormat, Locale.US).format(
                cal.time
            ).toString()
        )
    }
}
