/*
 * Shows a cash collection summary for one plant over a chosen date range. The user picks a plant
 * from a dialog loaded from the server, and sets from and to dates through date pickers. Each
 * change calls getCashCollectionSummarey, which checks that all three inputs are present, sends a
 * bearer-token request through CashCollecSummaryVM and shows a blocking progress dialog. The
 * LiveData observer then fills the recycler, the delayed total and the list that the search box
 * filters. Both view models are built from one MainRepository, and SessionManager must exist
 * before initViews reads the token.
 */
package com.britelix.scms.ui.prepaid.screens

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.CashCollectionSummaryScreenBinding
import com.britelix.scms.factories.CashCollecSummaryVMF
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CashCollectionSummaryData
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.CashCollectionAdapter
import com.britelix.scms.ui.prepaid.adapters.adapters.PlantsSelectAdatapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CashCollecSummaryVM
import com.britelix.scms.viewmodels.PlantsListVM
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CashCollectionSummaryScreen : BaseActivity() {
    private val TAG = this.javaClass.simpleName
    lateinit var binding: CashCollectionSummaryScreenBinding
    lateinit var cashCollecSummaryVM: CashCollecSummaryVM
    lateinit var plantsListVM: PlantsListVM
    lateinit var sessionManager: SessionManager
    lateinit var token: String
    lateinit var dialog: Dialog
    /**
     * Created on the first plant pick and reused for later picks; showPlantsDialog resets its
     * content view each time.
     */
    private var plantsdialog: Dialog? = null
    /**
     * Stays null until a plant is picked from the dialog, and getCashCollectionSummarey refuses to
     * request data while it is null or empty.
     */
    var slected_plant_id: String? = null
    var current_date_val: String? = null
    lateinit var adapter: CashCollectionAdapter
    /**
     * One calendar shared by both date listeners and both pickers, so whichever picker opens next
     * starts at the date chosen last, whether that was a from or a to date.
     */
    val now = Calendar.getInstance()
    private lateinit var fromDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var toDateSetListener: DatePickerDialog.OnDateSetListener

    /**
     * Holds the last non-empty server result; the search box filters against it and does nothing
     * while it is empty.
     */
    var cashCollectionList: List<CashCollectionSummaryData> = ArrayList<CashCollectionSummaryData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashCollectionSummaryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val repository = MainRepository(RetrofitService.getInstance())
        // Each view model is handed this activity as its context right after it is created or
        // retrieved.
        cashCollecSummaryVM = ViewModelProvider(
            this,
            CashCollecSummaryVMF(this, repository)
        )[CashCollecSummaryVM::class.java].also { it.context = this }
        plantsListVM =
            ViewModelProvider(
                this,
                PlantsListVMFactory(this, repository)
            )[PlantsListVM::class.java].also { it.context = this }

        // Must be created before initViews, which reads the token from it.
        sessionManager = SessionManager(this)
        initViews()
        // The listeners must exist before clickListeners wires the icons, because chooseDate and
        // chooseDate2 pass them to the pickers.
        initializeDatePickerDialog()
        clickListeners()
    }


    private fun initializeDatePickerDialog() {
        fromDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                now.set(Calendar.YEAR, year)
                // DatePickerDialog gives a zero-based month, and Calendar.MONTH is zero-based too,
                // so 0 means January in both and no shift is needed.
                now.set(Calendar.MONTH, monthOfYear)
                now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val dateFormat = "yyyy-MM-dd"
                // Locale.US keeps the digits ASCII whatever the device language, so the field
                // holds text such as four-digit year, dash, two-digit month, dash, two-digit day,
                // which is sent unchanged as from_date.
                val sdf = SimpleDateFormat(dateFormat, Locale.US)
                binding.selectFromDate.setText(sdf.format(now.time))
                // Picking a date refetches right away, which is reached only after
                // getCashCollectionSummarey has checked that a plant and both dates are set.
                getCashCollectionSummarey()
            }
        toDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                now.set(Calendar.YEAR, year)
                now.set(Calendar.MONTH, monthOfYear)
                now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val dateFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(dateFormat, Locale.US)
                binding.selectToDate.setText(sdf.format(now.time))
                getCashCollectionSummarey()
            }
    }

    private fun clickListeners() {
        binding.selectPlant.setOnClickListener {
            // The plant list is fetched only when online; otherwise a dark snackbar with white
            // text reports no internet and no progress dialog appears.
            if (Constants.isOnline(this)) {
                getPlants()
                // Progress is shown after the request starts; the plants observer in getPlants
                // hides it on either outcome.
                showProgress(this)
            } else {
                val snackbar =
                    Snackbar.make(binding.root, resources.getString(R.string.no_internet), 0)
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
        // The icon beside the plant field repeats the field's own behaviour exactly.
        binding.selectPlantIcon.setOnClickListener {
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this)
            } else {
                val snackbar =
                    Snackbar.make(binding.root, resources.getString(R.string.no_internet), 0)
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
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filtering only runs once a summary has loaded, so typing before any data arrives
                // changes nothing.
                if (cashCollectionList.size > 0) {
                    filterList(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.fromDateIcon.setOnClickListener {
            chooseDate(binding.selectFromDate)
        }
        binding.toDateIcon.setOnClickListener {
            chooseDate2(binding.selectToDate)
        }

    }

    fun chooseDate(edittext: EditText) {

        // The picker opens at the shared calendar's date, which is today until a date has been
        // picked.
        val dialog = DatePickerDialog(
            this,
            fromDateSetListener,
            // open the picker at the last chosen date
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        )
        dialog.show()


    }

    fun chooseDate2(edittext: EditText) {

        val dialog = DatePickerDialog(
            this,
            toDateSetListener,
            // open the picker at the last chosen date
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        )
        dialog.show()


    }

    private fun initViews() {
        // The header's left icon closes the screen and the right icon asks to log out.
        binding.include.headerText.text =
            resources.getString(R.string.cash_collection_summary)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(
                this, resources.getString(R.string.logout_confirmation)
            )
        }

        // The token is read from the session map under key_token and later sent with a Bearer
        // prefix on every request.
        token = sessionManager.token["key_token"].toString()
        current_date_val = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Both dates default to today, so a first fetch needs only a plant.
        binding.selectFromDate.setText(current_date_val)
        binding.selectToDate.setText(current_date_val)
    }


    private fun getPlants() {

        // The guard keeps a single observer across repeated taps, so each response is handled once
        // rather than once per tap.
        if (!plantsListVM.todoList.hasObservers()) plantsListVM.todoList.observe(this) { response ->
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(response))
                // A successful response opens the selection dialog with its plant list; any
                // failure is treated as an unauthenticated user and offers logout.
                showPlantsDialog(response.data)

            } else {
                hideProgress()
                logoutConformationAlert(
                    this, resources.getString(R.string.unauthenticated_user)
                )
            }
        }
        plantsListVM.getLoginUserPlants("Bearer $token")
    }

    private fun showPlantsDialog(data: List<PlantData>) {
        if (plantsdialog == null) {
            plantsdialog = Dialog(this)
        }
        // The dialog cannot be cancelled by back or outside taps, so it closes only through the
        // close icon or a plant pick.
        plantsdialog?.setCancelable(false)
        // Setting the layout again on each call replaces the old views, so the lookups below
        // always find fresh ones and listeners from earlier calls are dropped.
        plantsdialog?.setContentView(R.layout.dialog_plans_list)

        val listRecycler =
            plantsdialog?.findViewById<RecyclerView>(R.id.plans_list_recycler)

        val headerText = plantsdialog!!.findViewById<TextView>(R.id.header_text)

        val rightHeaderIcon = plantsdialog!!.findViewById<ImageView>(R.id.right_header_icon)
        headerText.setText(getString(R.string.select_plant));


        listRecycler!!.setHasFixedSize(true)
        listRecycler!!.layoutManager =
            LinearLayoutManager(this)

        val adatapter = PlantsSelectAdatapter(data)
        listRecycler!!.adapter = adatapter

        rightHeaderIcon.setOnClickListener {
            plantsdialog?.dismiss()
        }


        // A pick stores the plant's plantId for the request, shows its plantName in the field and
        // fetches the summary at once.
        adatapter.onItemClick = {
            Log.e("TAG plantdata ID::: ", it.id.toString())
            plantsdialog?.dismiss()
            slected_plant_id = it.plantId
            binding.selectPlant.setText(it.plantName)
            getCashCollectionSummarey()


        }



        // The same dialog instance is shown only if it is not already visible.
        if (!plantsdialog!!.isShowing) {

            plantsdialog?.show()
        }


    }

    private fun getCashCollectionSummarey() {
        val fromDate = binding.selectFromDate.text.toString()
        val toDate = binding.selectToDate.text.toString()
        val inputMap = HashMap<String, String>()

        // Inputs are checked in order from date, to date, then plant, and only the first missing
        // one is reported, so with both dates filled and no plant the user sees the plant prompt.
        if (fromDate != null && fromDate != "") {
            if (toDate != null && toDate != "") {
                if (slected_plant_id != null && slected_plant_id != "") {
                    // The request body carries three string keys: plant_id, from_date and to_date.
                    inputMap.put("plant_id", slected_plant_id!!)
                    inputMap.put("from_date", fromDate!!)
                    inputMap.put("to_date", toDate!!)



                    if (Constants.isOnline(this)) {
                        cashCollecSummaryVM.cashStatement("Bearer $token", inputMap)
                        // The progress dialog opened here is closed by the observer below when the
                        // response arrives.
                        showProgress(this)
                    } else {
                        val snackbar =
                            Snackbar.make(binding.root, resources.getString(R.string.no_internet), 0)
                                .setAction("Action", null)
                        snackbar.setActionTextColor(Color.WHITE)
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(Color.DKGRAY)
                        val textView =
                            snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text) as TextView
                        textView.setTextColor(Color.WHITE)
                        snackbar.show()
                    }
                } else {
                    Constants.conformationAlert(this, "Please select plant")
                }

            } else {
                Constants.conformationAlert(this, "Please select To date")
            }

        } else {
            Constants.conformationAlert(this, "Please select from date")
        }


        // The observer is registered once, on the first call, whether or not that call passed
        // validation; LiveData still delivers responses to it for requests made after
        // registration.
        if (!cashCollecSummaryVM.todoList.hasObservers()) cashCollecSummaryVM.todoList.observe(this) { resp ->
            print("Success message")
            var CashCollectionData = resp.data

            println("CashCollectionData::" + CashCollectionData)
            Log.e(TAG, "getCashCollectionSummarey data : " + Gson().toJson(CashCollectionData))

            // Progress is hidden before the result is examined, so it closes on success, on an
            // empty result and on failure.
            hideProgress()
            if (resp.success) {

                val data = CashCollectionData

                // An empty list hides both the total and the recycler but leaves
                // cashCollectionList holding the previous result.
                if (data.isNotEmpty()) {
                    binding.totalAmountTextLayout.visibility = View.VISIBLE
                    binding.plantsListRecycler.visibility = View.VISIBLE

                    binding.plantsListRecycler.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                    binding.plantsListRecycler.setNestedScrollingEnabled(false);
                    binding.plantsListRecycler.hasFixedSize()
                    // The new list replaces the searchable list and gets a new adapter, so earlier
                    // search results are discarded.
                    cashCollectionList = data
                    adapter = CashCollectionAdapter(cashCollectionList)
                    binding.plantsListRecycler.adapter = adapter
                    setTotalAmount(cashCollectionList)
                } else {
                    binding.totalAmountTextLayout.visibility = View.GONE
                    binding.plantsListRecycler.visibility = View.GONE

                }


            } else {
                hideProgress()
                logoutConformationAlert(
                    this, resources.getString(R.string.unauthenticated_user)
                )
            }
        }

    }

    private fun setTotalAmount(data: List<CashCollectionSummaryData>) {
        var totalAmount: Int
        totalAmount = 0
        // The total is written on the main thread two seconds after the list appears, summing
        // rechargeAmount as an Int; two rows of 100 and 250 show Total Received Amount : ₹ 350.
        Handler(Looper.getMainLooper()).postDelayed({

            for (i in data.iterator()) {
                var amount = i.rechargeAmount


                totalAmount += amount
            }
            binding.totalAmountText.text = "Total Received Amount : ₹ " + totalAmount
        }, 2000)

    }

    private fun filterList(text: String) {
        // The adapter receives this list before it is filled.
        val filterdNames: ArrayList<CashCollectionSummaryData> = ArrayList()

        adapter.filterList(filterdNames)

        if (cashCollectionList.size > 0) {
            for (item in cashCollectionList) {

                // Each item is checked against its fields in turn with case-insensitive substring
                // matching, and the else-if chain adds it at most once even if several fields
                // match; typing ab matches a beneficiary named Abc. The names, meter number,
                // recharge date and type must be non-null, since each uses a non-null assertion.
                if (item.beneficiaryName!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.meterNo!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.planId.toString()!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.rechargeDate!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.rechargeType!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.dueAmount.toString()!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.plantName!!.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                }


            }
        }

    }

    fun showProgress(activity: Context) {

        // Each call builds a new dialog and stores it in the field, which hideProgress then
        // closes.
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // The progress overlay is transparent, untitled and ignores back and outside taps, so the
        // screen stays blocked until hideProgress runs.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()

    }

    fun hideProgress() {

        // dialog is lateinit; before showProgress has run there is nothing to close.
        if (::dialog.isInitialized && dialog.isShowing)
            dialog.dismiss()

    }
}
