/*
 * Shows, for a month the user picks, each plant's recharged, not-recharged and total beneficiary
 * counts, with overall totals, and opens customer lists from a row. onCreate builds the view model
 * over a repository and Retrofit service, reads the session token and installs the tap handler on
 * the month/year field. Confirming the month picker stores a zero-padded month and the year in
 * fields, shows a progress dialog and asks the view model for plant-wise status. The LiveData
 * observer hides the dialog, refills the shared list, rebuilds the adapter sorted by plant name
 * and sums the counts. Row taps send the stored month and year, so they follow the last confirmed
 * selection.
 */
package com.britelix.scms.ui.prepaid.screens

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
import com.britelix.scms.factories.PlantWiseRechargeVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantWiseRechargeItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.PlantWiseRechargeAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.PlantWiseRechargeVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The adapter receives this activity in resetAdapter, so its item, active and inactive callbacks
 * arrive in the three overrides below.
 */
class MonthlyStatusScreen : BaseActivity(), PlantWiseRechargeAdapter.OnItemClickListener {
    private val TAG = javaClass.simpleName
    lateinit var binding: MonthlyStatusScreenBinding
    /**
     * Read in initViews from the session manager's "key_token" entry and sent with a "Bearer "
     * prefix on each status request.
     */
    lateinit var token: String
    lateinit var sessionManager: SessionManager
    lateinit var plantWiseRechargeVM: PlantWiseRechargeVM
    lateinit var adapter: PlantWiseRechargeAdapter
    /**
     * Replaced by each showProgress call; hideProgress works only on the dialog stored last.
     */
    lateinit var dialog: Dialog
    private var fromDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var toDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Shared by both date-set listeners, which overwrite its year, month and day before formatting
     * it.
     */
    private val now = Calendar.getInstance()
    /**
     * Reused across responses; the observer clears it before each refill so rows from an earlier
     * month do not linger.
     */
    var list: MutableList<PlantWiseRechargeItem> = mutableListOf()
    /**
     * Two-digit month from the last confirmed picker selection, for example "03"; empty until the
     * first confirm, and passed to RechargeCustomerListScreen with year.
     */
    var month: String = ""
    var year: String = ""



    /**
     * Order matters: binding must exist before any view is touched, and sessionManager must be
     * created before initViews reads the token.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MonthlyStatusScreenBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // The factory gets this activity and the repository; the view model's context is also set
        // to this activity right after it is obtained.
        plantWiseRechargeVM = ViewModelProvider(this,PlantWiseRechargeVMF(this,mainRepository)).get(
            PlantWiseRechargeVM::class.java).also { it.context = this }

        sessionManager = SessionManager(this)
        initViews()
        initializeDatePickerDialog()
        clickListeners()
        binding.active.setText("Recharged")
        binding.inactive.setText("Not Recharged")
    }

    private fun initializeDatePickerDialog() {
        // Calendar months are zero-based and the MM pattern prints them one higher, so a month
        // index of 0 appears as 01.
        fromDateSetListener = DatePickerDialog.OnDateSetListener {
                datePicker, i, i2, i3 ->
            now[Calendar.YEAR] = i
            now[Calendar.MONTH] = i2
            now[Calendar.DAY_OF_MONTH] = i3
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date: String = dateFormat.format(now.time)
            binding.etDate.setText(date)

        }
        toDateSetListener = DatePickerDialog.OnDateSetListener {
                datePicker, i, i2, i3 ->
            now[Calendar.YEAR] = i
            now[Calendar.MONTH] = i2
            now[Calendar.DAY_OF_MONTH] = i3
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date: String = dateFormat.format(now.time)
            binding.etDate.setText(date)
        }

    }

    private fun clickListeners() {
        // Connectivity is checked during setup and on every tap. When offline, the snackbar
        // appears and the picker does not open.
        if (!Constants.isOnline(this)) showSnackBar()
        run {
            binding.flMonthYear.setOnClickListener {
                if (!Constants.isOnline(this)) {
                    showSnackBar()
                    return@setOnClickListener
                }
                // Both start empty, so both branches below run on every tap and read the current
                // month and year.
                var c1 = ""
                var c2 = ""
                // The picker's limits are always based on the current month and year
                if (c1 == "null" || c1 == "") {
                    val cc = Calendar.getInstance()
                    val mm = SimpleDateFormat("MM", Locale.US)
                    // Two-digit current month, for example "07"; converted to an Int and shifted
                    // to zero-based when the picker limits are set.
                    c1 = mm.format(cc.time).toString()
                    Log.e(TAG, "onCreate calenderMonth : $c1")
                }
                if (c2 == "null" || c2 == "") {
                    val cc = Calendar.getInstance()
                    val mm = SimpleDateFormat("yyyy", Locale.US)
                    c2 = mm.format(cc.time).toString()
                    Log.e(TAG, "onCreate calenderYear : $c2")
                }
                val calendar = Calendar.getInstance()
                // The builder starts on the current year and zero-based current month from this
                // Calendar.
                val builder = MonthPickerDialog.Builder(
                    this,
                    MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                        Log.e(
                            TAG,
                            "selectedMonth > $selectedMonth selectedYear > $selectedYear"
                        )
                        // selectedMonth is zero-based; adding one and padding to two digits turns
                        // 0 into "01" and 11 into "12".
                        val numberOfMonth = selectedMonth + 1
                        if (numberOfMonth.toString().length == 1) {
                            month = "0$numberOfMonth"
                        } else
                            month = "" + numberOfMonth

                        // Padding applies only to a one-digit value; a four-digit year is kept as
                        // is.
                        if (selectedYear.toString().length == 1) {
                            year = "0$selectedYear"
                        } else
                            year = "" + selectedYear

                        if (month.isEmpty() || month.isEmpty())
                            Constants.conformationAlert(this, "Month seems empty, please select from month/year selection.")
                        else if (year.isEmpty() || year.isEmpty())
                            Constants.conformationAlert(this, "Year seems empty, please select from month/year selection.")
                        else {


                            // Shows the padded month, a dash and the year, for example "03 - "
                            // followed by the year.
                            binding.etDate.setText("$month - $selectedYear")

                            // The dialog cannot be cancelled, so it stays up until the observer
                            // calls hideProgress.
                            showProgress(this)
                            Log.e(TAG, "API params month: $month  year  $year")
                            plantWiseRechargeVM.plantWiseStatus("Bearer $token", month, year)

                            // The observer uses this activity as lifecycle owner, so updates stop
                            // once it is destroyed. It is registered on the first confirm only. An
                            // empty data list clears the rows and totals and shows errorText.
                            if (!plantWiseRechargeVM.todoList.hasObservers())
                            plantWiseRechargeVM.todoList.observe(this, androidx.lifecycle.Observer {
                                val response = it
                                hideProgress()
                                Log.e(TAG, "response  ${Gson().toJson(response)}")
                                if (response.data.isNotEmpty()) {
                                    list.clear()
                                    list.addAll(response.data)
                                    if (list.isNotEmpty() && list.size > 0) {
                                        resetAdapter(list)
                                    }
                                    // Each total is the sum over every row, so rows with 4 and 6
                                    // recharged give 10.
                                    var recharged = 0
                                    var not_recharged = 0
                                    var total = 0
                                    for (i in list) {
                                        recharged += i.rechargedBeneficiary
                                        not_recharged += i.notRechargedBeneficiary
                                        total += i.totalBeneficiary
                                    }
                                    binding.tvTotal.setText(total.toString())
                                    binding.tvTotalRech.setText(recharged.toString())
                                    binding.tvTotalNotRech.setText(not_recharged.toString())
                                    binding.llTotal.visibility = View.VISIBLE
                                    binding.errorText.visibility = View.GONE
                                } else {
                                    list.clear()
                                    resetAdapter(list)
                                    binding.llTotal.visibility = View.GONE
                                    binding.errorText.visibility = View.VISIBLE
                                }
                            })

                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(
                        Calendar.MONTH
                    )
                )
                // With c1 "07" and current year Y, the activated, minimum and maximum month are
                // all 6 (zero-based), the activated and maximum year are Y and the minimum year is
                // Y minus 3.
                builder.setActivatedMonth(c1.toInt() - 1).setMinYear(c2.toInt() - 3)
                    .setActivatedYear(c2.toInt()).setMaxYear(c2.toInt()).setMaxMonth(c1.toInt() - 1)
                    .setMinMonth(c1.toInt() - 1).setTitle("Select month and year")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .setOnMonthChangedListener(object : MonthPickerDialog.OnMonthChangedListener {
                        // Only logs the one-based month.
                        override fun onMonthChanged(selectedMonth: Int) {
                            Log.e(TAG, "Selected selectedMonth :: " + (selectedMonth + 1))
                            // month and year are set only by the date-set callback, on confirm,
                            // in the padded form.
                        }
                    })
                    .setOnYearChangedListener(object : MonthPickerDialog.OnYearChangedListener {
                        override fun onYearChanged(selectedYear: Int) {
                            Log.e(TAG, "Selected year :: $selectedYear")
                        }
                    })
                    .build()
                    .show()
            }

        }
    }

    /**
     * Builds a long dark-gray snackbar with white text; the message view is found through the
     * snackbar_text id taken from the dexter R class.
     */
    private fun showSnackBar() {
        val snackbar = Snackbar
            .make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
            .setAction("Action", null);
        snackbar.setActionTextColor(Color.WHITE);
        val snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.DKGRAY);
        val textView: TextView = snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text)
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Sorts a copy by plant name, so the caller's list keeps its order; sortedBy is stable, so
     * rows with equal names keep response order.
     */
    private fun resetAdapter(list: MutableList<PlantWiseRechargeItem>) {
        var sortedList: List<PlantWiseRechargeItem>?=null
        sortedList = list.sortedBy { it.plantName }

        // The layout manager and adapter are both replaced on each call rather than updated in
        // place.
        binding.plantsSummaryListRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.plantsSummaryListRecycler.isNestedScrollingEnabled = false
        binding.plantsSummaryListRecycler.hasFixedSize()
        adapter = PlantWiseRechargeAdapter(sortedList,this)
        binding.plantsSummaryListRecycler.adapter = adapter
    }

    private fun initViews() {
        // The token is read here, after onCreate has created sessionManager.
        token = sessionManager.token["key_token"].toString()
        Log.e(TAG, "initViews")
        binding.include.headerText.text = resources.getString(R.string.monthly_status)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE

        // The left icon closes this screen; the right one opens the logout confirmation with the
        // monthly status string resource as its message.
        binding.include.leftHeaderIcon.setOnClickListener { finish() }
        binding.include.rightHeaderIcon.setOnClickListener { logoutConformationAlert(this,resources.getString(R.string.logout_confirmation)) }
        token = sessionManager.token["key_token"].toString()
    }

    /**
     * Opens the full customer list for the plant; no month or year is passed on this path.
     */
    override fun onItemClicked(position: Int, data: PlantWiseRechargeItem) {
        navigateCustmersList(data.plantId,Constants.ALL_USERS)
    }

    /**
     * Passes "recharged" under the ALL_USERS key together with the stored month and year.
     */
    override fun onActiveUser(position: Int, data: PlantWiseRechargeItem) {
        navigateRechargedCustmersList(data.plantId,"recharged")
    }

    /**
     * Same as onActiveUser but with "not_recharged", so the list screen receives the plant, period
     * and filter.
     */
    override fun onInActiveUser(position: Int, data: PlantWiseRechargeItem) {
        navigateRechargedCustmersList(data.plantId,"not_recharged")
    }

    private fun navigateCustmersList(plantId: String, allUsers: String) {
        val intent = Intent(this, CustomersListScreen::class.java)
        intent.putExtra(Constants.PLANT_ID,plantId)
        intent.putExtra(Constants.ALL_USERS,allUsers)
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed and the intent goes to that instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun navigateRechargedCustmersList(plantId: String, allUsers: String) {
        val intent = Intent(this, RechargeCustomerListScreen::class.java)
        intent.putExtra(Constants.PLANT_ID,plantId)
        intent.putExtra(Constants.MONTH,month)
        intent.putExtra(Constants.YEAR,year)
        intent.putExtra(Constants.ALL_USERS,allUsers)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The context is asserted non-null; the dialog has no title, a transparent window background
     * and the progress_bar_layout content, and ignores outside touches and back presses.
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

    private fun hideProgress() {
        // dialog is lateinit; before showProgress has run there is nothing to close.
        if (::dialog.isInitialized && dialog.isShowing)
            dialog.dismiss()
    }
}
