/*
 * Lets a user record one monthly metering entry for a rooftop site: they pick a site from a
 * searchable list fetched over the network, pick a month and year no later than last month, and
 * type production, consumption and remarks before submitting. The picker listeners write the
 * chosen site ID and the two-digit month and year into activity fields. validation() reads those
 * fields, and the submit handler sends them as form parameters. Both network calls show a blocking
 * progress dialog and take their reply from a view model's LiveData. A successful save restarts
 * the screen, and the header's right icon logs the user out.
 */
package com.britelix.scms.ui.rooftop

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.MeteringScreenBinding
import com.britelix.scms.factories.AddNewMeteringVMF
import com.britelix.scms.factories.GetAllSitesVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetSiteItemm
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.adapters.SitesListAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.AddNewMeteringVM
import com.britelix.scms.viewmodels.GetAllSitesVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The suppression covers deprecated platform calls such as overridePendingTransition, which the
 * pre-API-34 restart path uses.
 */
@Suppress("DEPRECATION")
class MeteringScreen : AppCompatActivity() {

    var TAG : String = this.javaClass.simpleName
    private lateinit var binding : MeteringScreenBinding
    /**
     * Read once in onCreate and reused by both requests, each of which prefixes it with "Bearer ".
     */
    lateinit var token : String
    lateinit var sessionManager: SessionManager

    lateinit var getAllSitesVM: GetAllSitesVM
    lateinit var addNewMeteringVM: AddNewMeteringVM

    private var dialogShownOnce = false
    private var selectedSite = ""
    /**
     * Set together with selectedSite when a site row is tapped; validation() checks this ID, and
     * the submit handler sends it as r_t_site_id.
     */
    private var selectedSiteID = ""
    /**
     * month holds a one-based, two-digit value such as "04", and year holds the picked year; the
     * picker listeners write them, and validation() and the submit params read them.
     */
    var month = ""
    var year = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MeteringScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // Each view model gets this activity as context, both through its factory and through the
        // context property set in also; ViewModelProvider scopes the instances to this activity.
        getAllSitesVM = ViewModelProvider(this, GetAllSitesVMF(this, mainRepository))[GetAllSitesVM::class.java].also { it.context = this }
        addNewMeteringVM = ViewModelProvider(this, AddNewMeteringVMF(this, mainRepository))[AddNewMeteringVM::class.java].also { it.context = this }

        sessionManager = SessionManager(this)
        token = sessionManager.token["key_token"].toString()

        binding.include.headerText.text = "Add New Metering"
        binding.include.leftHeaderIcon.setOnClickListener { finish() }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this@MeteringScreen, this@MeteringScreen.resources.getString(R.string.logout_confirmation))
        }

        binding.tvMeteringMonthYear.setOnClickListener {

            // Today's four-digit year, the start of the three-year range.
            var calenderTodayYearr = ""
            // The variable has just been set to empty, so this branch runs on every tap and fills
            // in the current year.
            if (calenderTodayYearr == "null" || calenderTodayYearr == ""){

                val calender = Calendar.getInstance()
                // Locale.US keeps the formatted digits ASCII, so the later toInt() in the range
                // call can parse them.
                val simpleDateFormat = SimpleDateFormat("yyyy", Locale.US)
                calenderTodayYearr = simpleDateFormat.format(calender.time)

                Log.e(TAG, "onCreate calenderYear : $calenderTodayYearr")
            }

            val calendar: Calendar = Calendar.getInstance()
            // These seed the builder's initial position, while the activated month and year set
            // below come from last month.
            val currentYear: Int = calendar.get(Calendar.YEAR)
            val currentMonth: Int = calendar.get(Calendar.MONTH)

            // Runs when the user confirms; selectedMonth is zero-based, so 3 becomes "04" and 11
            // becomes "12".
            val listener = MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                Log.e(TAG, "selectedMonth > $selectedMonth selectedYear > $selectedYear")

                if ((selectedMonth+1).toString().length == 1){
                    month = "0" + (selectedMonth+1).toString()
                }
                else{
                    month = (selectedMonth+1).toString()
                }

                // Only a one-digit year would get a leading zero; a year such as 2024 passes
                // through unchanged.
                if (selectedYear.toString().length == 1){
                    year = "0${selectedYear}"
                }
                else{
                    year = selectedYear.toString()
                }

                if (month.isEmpty()){
                    Constants.conformationAlert(this@MeteringScreen,
                        "Month seems empty, please select from month/year selection.")
                }
                else if (year.isEmpty()){
                    Constants.conformationAlert(this@MeteringScreen,
                        "Year seems empty, please select from month/year selection.")
                }
                else{
                    // month is two digits, so toInt() gives 1 to 12 ("04" gives 4); the label is
                    // getMonthName's result followed by " - " and the year.
                    val mth: Int = month.toInt()
                    val monthName = Constants.getMonthName(mth)
                    binding.tvMeteringMonthYear.text = "$monthName - $selectedYear"
                    Log.e(TAG, "selected month --> $month")
                    Log.e(TAG, "selected year --> $year")
                }
            }

            // With today's month "05", activated month index is 3 (the picker uses zero-based
            // months) and the month bound is 3. Years run from three years back to the current
            // year. In January the previous month is December of last year.
            val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
            MonthPickerDialog.Builder(
                this@MeteringScreen,
                listener,
                currentYear,
                currentMonth
            )
                .setActivatedMonth(lastMonth[Calendar.MONTH])
                .setActivatedYear(lastMonth[Calendar.YEAR])
                .setMonthAndYearRange(0, lastMonth[Calendar.MONTH], calenderTodayYearr.toInt() - 3, lastMonth[Calendar.YEAR])
                .setTitle("Select month and year")
                .setOnMonthChangedListener { selectedMonth: Int ->
                    Log.e(TAG, "Selected selectedMonth :: " + (selectedMonth + 1))
                    // This stores the picker's value in the one-based, two-digit form that the
                    // date-set listener above also uses on confirmation.
                    month = (selectedMonth + 1).toString().padStart(2, '0')
                }
                .setOnYearChangedListener { selectedYear: Int ->
                    Log.e(TAG, "Selected year :: $selectedYear")
                    // The change listeners update month and year as the user scrolls, so the
                    // fields follow the picker even before the date-set listener runs.
                    year = selectedYear.toString()
                }
                .build()
                .show()
        }

        binding.tvSite.setOnClickListener {
            val con = this@MeteringScreen
            if (Constants.isOnline(con)){

                // A non-cancelable, untitled spinner blocks input until the reply arrives; only
                // the observer below dismisses it.
                val dialog = Dialog(con)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()

                getAllSitesVM.getAllSite("Bearer $token", "dummy")
                Constants.observeOnce(getAllSitesVM.todoList, this@MeteringScreen) { respp->

                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }

                    // Only a non-empty site list opens the picker dialog; an empty list shows an
                    // alert instead.
                    if (respp.data.isNotEmpty()){
                        setSiteData(respp.data)
                    }
                    else{
                        Constants.showAlertForValidation(this, "Unable to fetch Site.")
                    }
                }
            }
            else{
                Constants.showAlertForValidation(con, this@MeteringScreen.resources.getString(R.string.no_internet))
            }
        }

        binding.btnAddMetering.setOnClickListener {
            val con = this@MeteringScreen
            if (Constants.isOnline(con)){

                // validation() shows its own alert or field error and returns false at the first
                // problem, so no request is sent.
                if (validation()){

                    val params = HashMap<String, String>()
                    params.put("r_t_site_id", selectedSiteID)
                    // Sent as month, comma, space, year, e.g. "04, 2024".
                    params.put("data_month", "$month, $year")
                    // The power values go out as the raw typed text, which validation() has
                    // already confirmed parses as a number.
                    params.put("power_generated", binding.etProduction.text.toString())
                    params.put("power_consumed", binding.etConsumption.text.toString())
                    params.put("remarks", binding.etRemarks.text.toString())
                    Log.e(TAG, "onCreate sending params : ${Gson().toJson(params)}")

                    val dialog = Dialog(con)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.progress_bar_layout)
                    dialog.show()

                    // LiveData hands its current value to a newly added observer, so the value
                    // held before this request is remembered and ignored; only a new reply object
                    // is handled.
                    val previous = addNewMeteringVM.todoList.value
                    addNewMeteringVM.addNewMetering("Bearer $token", params)
                    val td = addNewMeteringVM.todoList
                    td.observe(this@MeteringScreen) { resp->
                        if (resp === previous) return@observe
                        // Each tap adds a fresh observer, so removing them after the first new
                        // reply keeps earlier handlers from firing on later submissions.
                        td.removeObservers(this@MeteringScreen)

                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }

                        if (resp.success){
                            showSuccessAlert(resp.message, this@MeteringScreen)
                        }
                        else{
                            Constants.showAlertForValidation(this, resp.message)
                        }
                    }
                }
            }
            else{
                Constants.showAlertForValidation(con, this@MeteringScreen.resources.getString(R.string.no_internet))
            }
        }
    }

    /**
     * Shows a non-cancelable alert whose OK button restarts this activity, which clears the form
     * and every selection.
     */
    private fun showSuccessAlert(msg: String, context: Context) {
        val alertDialog = AlertDialog.Builder(context)

        alertDialog.setCancelable(false)
        alertDialog.setTitle(context.resources.getString(R.string.app_name))
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(context.resources.getString(R.string._ok)) { dialog, which ->
            if (dialog != null) {
                dialog.dismiss()
                // Reopen this screen without a transition animation
                val refresh = Intent(this, MeteringScreen::class.java)
                // API 34 and above use overrideActivityTransition, and older versions use
                // overridePendingTransition, both with zero animations and called around
                // startActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0,0)
                    startActivity(refresh)
                    this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0,0)
                    // Finishing after the start replaces this instance with the new one instead of
                    // stacking a second copy.
                    finish();
                }
                else{
                    overridePendingTransition(0, 0)
                    startActivity(refresh)
                    overridePendingTransition(0, 0)
                    finish()
                }
            }
        }
        alertDialog.create().show()
    }

    /**
     * Asks for confirmation; OK empties the stored session values, deletes the saved permissions,
     * and then opens the login screen.
     */
    private fun logoutConformationAlert(context: AppCompatActivity, message: String) {

        // The viewModels delegate is lazy, so the PermissionDBVM is only resolved when the OK
        // handler first uses it.
        val permissionDb by viewModels<PermissionDBVM>()

        val builder = androidx.appcompat.app.AlertDialog.Builder(context)

        builder.setTitle(context.getString(R.string.app_name))

        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))

        builder.setMessage(message)

        builder.setCancelable(false)

        builder.setPositiveButton("OK") { dialog, which ->
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)

            sessionManager.createLoginStatus(false)

            permissionDb.deleteAllPermissions()

            dialog.dismiss()

            logoutNav(context)
        }

        builder.setNegativeButton("Cancel") { dialog, which ->

            dialog.dismiss()
        }

        builder.show()
    }

    private fun logoutNav(context : Activity) {

        val intent = Intent(context, LoginScreen::class.java)
        // NEW_TASK together with CLEAR_TASK clears every activity in the task, so Back cannot
        // return here after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        context.finish()
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure: site, month, year,
     * production, consumption, both values numeric, consumption not above production, then
     * remarks.
     */
    private fun validation(): Boolean {

        if (selectedSiteID.isEmpty()){
            Constants.showAlertForValidation(this, "Please select site.")
            return false
        }

        if (month.isEmpty()
            || month.lowercase(Locale.ROOT) == "Select Month".lowercase(Locale.ROOT)){
            Constants.showAlertForValidation(this, "Please select month.")
            return false
        }

        if (year.isEmpty()
            || year.lowercase(Locale.ROOT) == "Select Year".lowercase(Locale.ROOT)){
            Constants.showAlertForValidation(this, "Please select year.")
            return false
        }

        if (binding.etProduction.text.toString().isEmpty()){

            // Field errors mark the empty EditText itself, while selection problems use an alert
            // dialog.
            binding.etProduction.setError(resources.getString(R.string.required_field))
            return false
        }

        if (binding.etConsumption.text.toString().isEmpty()){

            binding.etConsumption.setError(resources.getString(R.string.required_field))
            return false
        }

        val consumed = binding.etConsumption.text.toString().toDoubleOrNull()
        val produced = binding.etProduction.text.toString().toDoubleOrNull()
        if (consumed == null || produced == null){
            Constants.showAlertForValidation(this, "Please enter a valid number.")
            return false
        }
        // Equal values pass: consumption 100 against production 100 is accepted, while 120 against
        // 100 is rejected.
        if (consumed > produced){
            Constants.showAlertForValidation(this, "Power consumed must be lesser than power produced.")
            return false
        }

        if (binding.etRemarks.text.toString().isEmpty()){

            binding.etRemarks.setError(resources.getString(R.string.required_field))
            return false
        }

        else{
            return true
        }
    }

    /**
     * Shows a non-cancelable dialog listing the fetched sites above a search box; tapping a row
     * stores the site's name and ID, writes the name into the site field and closes the dialog.
     */
    private fun setSiteData(data: MutableList<GetSiteItemm>) {

        val context = this@MeteringScreen
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val plansListRecycler = dialog.findViewById<RecyclerView>(R.id.plans_list_recycler)
        val headerText = dialog.findViewById<TextView>(R.id.header_text)
        val etSearch = dialog.findViewById<EditText>(R.id.etSearch)
        val closeBtn = dialog.findViewById<ImageView>(R.id.right_header_icon)

        headerText.text = "Select Site"

        plansListRecycler.setHasFixedSize(true)
        plansListRecycler.layoutManager = LinearLayoutManager(context)

        // The first adapter shows the full list; searching swaps in a new adapter, which is why
        // the tap handler is attached in two places.
        val adapter = SitesListAdapter(data)
        plansListRecycler.adapter = adapter

        closeBtn.setOnClickListener {
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Filtering starts at two characters; with one character or none, the list keeps
                // whatever it last showed.
                if (s.toString().length > 1){
                    if (data.isNotEmpty()) {
                        filterStateList(s.toString())
                    } else {
                        Toast.makeText(this@MeteringScreen, "No site found.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            private fun filterStateList(text: String) {

                val filteredList = ArrayList<GetSiteItemm>()

                if (data.isNotEmpty()) {
                    for (item in data) {

                        // Case-insensitive substring match on the site name, so "ro" matches
                        // "North Roof".
                        if (item.siteName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                            filteredList.add(item)
                        }
                    }
                    resetAdapter(filteredList)
                }
            }

            // Builds a fresh adapter for each filtered list, so its onItemClick must be assigned
            // again below.
            fun resetAdapter(filteredList: java.util.ArrayList<GetSiteItemm>) {
                plansListRecycler.setHasFixedSize(true)
                plansListRecycler.layoutManager = LinearLayoutManager(this@MeteringScreen)
                val adapter = SitesListAdapter(filteredList)
                plansListRecycler.adapter = adapter

                adapter.onItemClick = { model ->
                    Log.e(this.javaClass.simpleName, "selected site  $model")
                    selectedSite = model.siteName
                    selectedSiteID = model.id.toString()
                    dialog.dismiss()
                    dialogShownOnce = false

                    binding.tvSite.text = model.siteName
                }
            }
        })

        // This handler serves the unfiltered list shown before any search.
        adapter.onItemClick = { model ->
            Log.e(this.javaClass.simpleName, "selected site  $model")
            selectedSite = model.siteName
            selectedSiteID = model.id.toString()
            dialog.dismiss()
            dialogShownOnce = false

            binding.tvSite.text = model.siteName
        }

        // dialogShownOnce becomes true when the dialog is shown or closed, and false after a site
        // is picked.
        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true
        }
    }
}
