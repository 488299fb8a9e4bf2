package com.britelix.scms.ui.postpaid.screens

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.MonthlyStatusScreenBinding
import com.britelix.scms.factories.PPlantWiseRechargeVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantWiseRechargeItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.PlantWiseRechargeAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.CustomersListScreen
import com.britelix.scms.ui.prepaid.screens.RechargeCustomerListScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.PPlantWiseRechargeVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as its own adapter click listener, so taps on a row or its counts come back into
 * onItemClicked, onActiveUser and onInActiveUser below.
 */
class PMonthlyStatusScreen: BaseActivity(), PlantWiseRechargeAdapter.OnItemClickListener {
    private val TAG = javaClass.simpleName

    lateinit var binding: MonthlyStatusScreenBinding
    lateinit var plantWiseRechargeVM: PPlantWiseRechargeVM
    lateinit var sessionManager: SessionManager
    lateinit var adapter: PlantWiseRechargeAdapter
    lateinit var token: String
    /**
     * Shared by both date set listeners, which overwrite its year, month and day in place before
     * formatting it.
     */
    val now = Calendar.getInstance()
    private var fromDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var toDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Holds the rows from the latest non-empty response; the observer clears and refills it in
     * place, and resetAdapter hands the adapter a sorted copy rather than this list.
     */
    var list : MutableList<PlantWiseRechargeItem> = ArrayList<PlantWiseRechargeItem>()
    /**
     * Zero-padded one-based month such as "03", with year beside it; both stay empty until the
     * first picker selection and are later sent as extras to the recharged lists.
     */
    var month = ""
    var year = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MonthlyStatusScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // The factory receives this activity and the repository, and context is then set on the
        // returned view model; since a ViewModel outlives configuration changes, each new activity
        // instance points it back at itself here.
        plantWiseRechargeVM = ViewModelProvider(this,
            PPlantWiseRechargeVMF(this, mainRepository)
        ).get(PPlantWiseRechargeVM::class.java).also { it.context = this }
        sessionManager = SessionManager(this)
        // Must run before any picker selection, because the request reads token, which is lateinit
        // and only assigned in initViews.
        initViews()

        initializeDatePickerDialog()
        clickListeners()
    }

    /**
     * Both listeners write the picked day into the shared now calendar and show it in etDate as
     * yyyy-MM-dd; day 5 in zero-based month 2 ends in "-03-05".
     */
    private fun initializeDatePickerDialog() {
        fromDateSetListener = DatePickerDialog.OnDateSetListener { view, year,
                                                                   monthOfYear, dayOfMonth ->
            now.set(Calendar.YEAR, year)
            now.set(Calendar.MONTH, monthOfYear)
            now.set(Calendar.DATE, dayOfMonth)

            val dayOfMonthStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.time)
            binding.etDate.setText(dayOfMonthStr.toString())


        }
        toDateSetListener = DatePickerDialog.OnDateSetListener { view, year,
                                                                 monthOfYear, dayOfMonth ->
            now.set(Calendar.YEAR, year)
            now.set(Calendar.MONTH, monthOfYear)
            now.set(Calendar.DATE, dayOfMonth)

            val dayOfMonthStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.time)
            binding.etDate.setText(dayOfMonthStr.toString())
        }
    }

    private fun clickListeners() {
        // Connectivity is checked on each click of flMonthYear. While the device is offline, the
        // click only shows the snackbar.
        run {
            binding.flMonthYear.setOnClickListener(View.OnClickListener { v: View? ->
                if (!Constants.isOnline(this)) {
                    showSnackBar()
                    return@OnClickListener
                }
                // Both start empty, so the else branch and the year check below always run,
                // filling in the current month as two digits and the current four-digit year.
                var calenderMonth = ""
                var calenderYear = ""
                if (calenderMonth != "null" && calenderMonth != "") {
                    calenderMonth = ""
                } else {
                    // If there's no reference month selected, just add the current month
                    val currentCalender = Calendar.getInstance()
                    val calMonth = SimpleDateFormat("MM", Locale.US)
                    calenderMonth = calMonth.format(currentCalender.getTime())
                    Log.e(TAG, "onCreate calenderMonth : $calenderMonth")
                }

                if (calenderYear == "null" || calenderYear == "") {
                    // If there's no reference year selected, just add the current year
                    val currentCalender = Calendar.getInstance()
                    val calYear = SimpleDateFormat("yyyy", Locale.US)
                    calenderYear = calYear.format(currentCalender.getTime())
                    Log.e(TAG, "onCreate calenderYear : $calenderYear")
                }

                // Create the new calender to set the current reference month and year selected
                val calendar = Calendar.getInstance()
                // The builder opens on the current year and zero-based month, and selectedMonth
                // arrives zero-based as well, which is why one is added below.
                val builder = MonthPickerDialog.Builder(
                    this,
                    MonthPickerDialog.OnDateSetListener { selectedMonth: Int, selectedYear: Int ->
                        Log.e(
                            TAG,
                            "selectedMonth > $selectedMonth selectedYear > $selectedYear"
                        )
                        // Converts to one-based and pads to two digits: selectedMonth 2 gives "3",
                        // length 1, so month becomes "03"; selectedMonth 11 gives "12" unchanged.
                        if ((selectedMonth + 1).toString().length == 1) {
                            month = "0" + (selectedMonth + 1).toString()
                        } else {
                            month = (selectedMonth + 1).toString()
                        }

                        if (selectedYear.toString().length == 1) {
                            year = "0$selectedYear"
                        } else {
                            year = selectedYear.toString()
                        }

                        if (month.isEmpty()) {
                            Constants.conformationAlert(
                                this,
                                "Month seems empty, please select from month/year selection."
                            )
                        } else if (year.isEmpty()) {
                            Constants.conformationAlert(
                                this,
                                "Year seems empty, please select from month/year selection."
                            )
                        } else {
                            binding.etDate.setText(month + " - " + selectedYear.toString())
                            showProgress(this)
                            Log.e(TAG, "API params month: ${month}  year  ${year}")
                            // The token goes out as a bearer header; the progress dialog shown
                            // just before stays up until the observer calls hideProgress.
                            plantWiseRechargeVM.postpaidPlantWiseStatus("Bearer $token", month, year)
                            val todoList = plantWiseRechargeVM.todoList
                            // A response with no rows shows the error text and clears the list,
                            // totals and recycler. The observer is registered only once.
                            if (!todoList.hasObservers()) todoList.observe(this) { response ->
                                hideProgress()
                                Log.e(TAG, "response  " + Gson().toJson(response))
                                if (response.data.size > 0) {
                                    list.clear()
                                    list.addAll(response.data)
                                    if (list.size > 0) {
                                        resetAdapter(list)
                                    }

                                    // sum the beneficiary counts over all plants
                                    var totalBenef = 0
                                    var rechargedBenef = 0
                                    var notRechargedBenef = 0
                                    list.forEach {
                                        rechargedBenef += it.rechargedBeneficiary
                                        notRechargedBenef += it.notRechargedBeneficiary
                                        totalBenef += it.totalBeneficiary
                                    }

                                    // Example: two plants with 10 and 6 total, 7 and 2 recharged,
                                    // 3 and 4 not recharged show 16, 9 and 7 in the totals row.
                                    binding.tvTotal.text = totalBenef.toString()
                                    binding.tvTotalRech.text = rechargedBenef.toString()
                                    binding.tvTotalNotRech.text = notRechargedBenef.toString()
                                    binding.llTotal.visibility = View.VISIBLE
                                    binding.errorText.visibility = View.GONE
                                } else {
                                    list.clear()
                                    resetAdapter(list)
                                    binding.llTotal.visibility = View.GONE
                                    binding.errorText.visibility = View.VISIBLE
                                }
                            }
                        }
                    },
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH]
                )
                // Limits come from today: with current zero-based month m and year y, the picker
                // opens on m, allows years y-3 through y, and both min and max month are set to m.
                builder.setActivatedMonth(calenderMonth.toInt() - 1)
                    .setMinYear((calenderYear.toInt() - 3))
                    .setActivatedYear(calenderYear.toInt())
                    .setMaxYear(calenderYear.toInt())
                    .setMaxMonth(calenderMonth.toInt() - 1)
                    .setMinMonth(calenderMonth.toInt() - 1)
                    .setTitle("Select month and year")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .setOnMonthChangedListener { selectedMonth: Int ->
                        Log.e(TAG, "Selected selectedMonth :: " + (selectedMonth + 1))
                        // month and year are written only by the OnDateSetListener above, in the
                        // padded one-based form, once a date is set.
                    }
                    .setOnYearChangedListener { selectedYear: Int ->
                        Log.e(TAG, "Selected year :: $selectedYear")
                    }
                    .build().show()
            })
        }
        // Also warns once when the screen is set up offline, independent of any click.
        if (!Constants.isOnline(this)) {
            showSnackBar()
        }

    }

    /**
     * Builds a long dark-gray snackbar with the no_internet text in white and a white "Action"
     * button that has no listener.
     */
    private fun showSnackBar() {
        // Create the Snackbar
        val snackbar = Snackbar.make(
            binding.root,
            resources.getString(R.string.no_internet),
            Snackbar.LENGTH_LONG
        ).setAction("Action", null)
        snackbar.setActionTextColor(Color.WHITE)
        // Get the Snackbar's view
        val snackbarView: View = snackbar.view
        // Change the Snackbar's background color
        snackbarView.setBackgroundColor(Color.DKGRAY)

        // Get the TextView inside the Snackbar
        val snackbarText = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        snackbarText.setTextColor(Color.WHITE)
        snackbar.show()
    }

    /**
     * Rebuilds the recycler on every response with a new vertical layout manager and a new adapter
     * over a copy sorted by plantName, with this activity as the click listener, so the passed
     * list keeps its own order.
     */
    private fun resetAdapter(list : MutableList<PlantWiseRechargeItem>) {
        val sortedList = list.sortedBy { it.plantName }
        binding.plantsSummaryListRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.plantsSummaryListRecycler.isNestedScrollingEnabled = false
        binding.plantsSummaryListRecycler.hasFixedSize()
        adapter = PlantWiseRechargeAdapter(sortedList, this)
        binding.plantsSummaryListRecycler.adapter = adapter
    }

    private fun initViews() {
        // Reads the stored value under "key_token" as a string; the picker request later prefixes
        // it with "Bearer ".
        token = sessionManager.token.get("key_token").toString()
        Log.e(TAG, "initViews token loaded")

        binding.include.headerText.text = resources.getString(R.string.monthly_status)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        // The back icon closes only this screen; the right icon asks for logout confirmation
        // through logoutConformationAlert.
        binding.include.leftHeaderIcon.setOnClickListener { v: View? -> finish() }
        binding.include.rightHeaderIcon.setOnClickListener { v: View? ->
            val logout = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, logout)
        }
        token = sessionManager.token.get("key_token").toString()
    }

    /**
     * A whole-row tap passes Constants.ALL_USERS as the filter value, while the two count taps
     * pass "recharged" or "not_recharged".
     */
    override fun onItemClicked(position: Int, data: PlantWiseRechargeItem) {
        navigateCustmersList(data.plantId, Constants.ALL_USERS)
    }

    override fun onActiveUser(position: Int, data: PlantWiseRechargeItem) {
        navigateRechargedCustmersList(data.plantId, "recharged")
    }

    override fun onInActiveUser(position: Int, data: PlantWiseRechargeItem) {
        navigateRechargedCustmersList(data.plantId, "not_recharged")
    }
    /**
     * Picks the prepaid or postpaid customer list by Constants.PLAN_TYPE, and any other value
     * starts nothing. The filter travels under the Constants.ALL_USERS key; CLEAR_TOP closes
     * activities above an existing instance of the target.
     */
    private fun navigateCustmersList(plantId: String?, active: String) {
        if (Constants.PLAN_TYPE == "PREPAID") {
            val intent = Intent(this, CustomersListScreen::class.java)
            intent.putExtra(Constants.PLANT_ID, plantId)
            intent.putExtra(Constants.ALL_USERS, active)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (Constants.PLAN_TYPE == "POSTPAID") {
            val intent = Intent(this, PCustomersListScreen::class.java)
            intent.putExtra(Constants.PLANT_ID, plantId)
            intent.putExtra(Constants.ALL_USERS, active)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
    /**
     * Routes like navigateCustmersList, plus the month and year set by the last picker selection;
     * rows only exist after a selection, so these are filled by the time a count is tapped.
     */
    private fun navigateRechargedCustmersList(plantId: String?, isRecharged: String) {
        if (Constants.PLAN_TYPE == "PREPAID") {
            val intent = Intent(this, RechargeCustomerListScreen::class.java)
            intent.putExtra(Constants.PLANT_ID, plantId)
            intent.putExtra(Constants.MONTH, month)
            intent.putExtra(Constants.YEAR, year)
            intent.putExtra(Constants.ALL_USERS, isRecharged)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (Constants.PLAN_TYPE == "POSTPAID") {
            val intent = Intent(this, PRechargeCustomerListScreen::class.java)
            intent.putExtra(Constants.PLANT_ID, plantId)
            intent.putExtra(Constants.MONTH, month)
            intent.putExtra(Constants.YEAR, year)
            intent.putExtra(Constants.ALL_USERS, isRecharged)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * lateinit, so hideProgress checks isInitialized before touching it; each showProgress call
     * assigns a new Dialog here.
     */
    lateinit var dialog: Dialog
    /**
     * Blocks the screen with a transparent, title-less dialog showing progress_bar_layout; with
     * both cancel flags off, neither an outside tap nor back dismisses it, only hideProgress.
     */
    private fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setContentView(R.layout.progress_bar_layout)
            show()
        }
    }

    private fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing)
            dialog.dismiss()
    }

}
