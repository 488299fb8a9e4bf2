package com.britelix.scms.ui.postpaid.screens

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.PlantWiseSummaryScreenBinding
import com.britelix.scms.factories.PPlantsWiseSummaryVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantWiseSummaryData
import com.britelix.scms.responses.PlantWiseSummaryResp
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.adapters.PlantWiseSumAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.ConstSealed
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.PPlantsWiseSummaryVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PPlantWiseSummary: BaseActivity(), AdapterView.OnItemSelectedListener {


    /**
     * Holds the server's rows in the order they arrived. The search filter reads from it, and it
     * is only non-empty after mAdapter has been set, which the search listener relies on.
     */
    var plantsListdata: MutableList<PlantWiseSummaryData> = ArrayList()
    lateinit var binding: PlantWiseSummaryScreenBinding
    lateinit var sessionManager: SessionManager
    var TAG: String = javaClass.simpleName
    /**
     * Month as a two-digit string and year as a four-digit string. The fetch, the picker and the
     * navigation extras all share these two fields.
     */
    var month = ""
    var year = ""
    /**
     * Created lazily by showProgress; hideProgress checks isInitialized before touching it.
     */
    lateinit var dialog: Dialog
lateinit var mAdapter: PlantWiseSumAdapter
    private val list_of_sMonths = ConstSealed.ListOfMonths().months

    private lateinit var plantsWiseSummaryViewModel: PPlantsWiseSummaryVM




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlantWiseSummaryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // The factory gets the activity and the repository. The view model's context field is then
        // set to this activity, so the view model holds a reference to the activity.
        plantsWiseSummaryViewModel = ViewModelProvider(
            this,
            PPlantsWiseSummaryVMF(this, mainRepository)
        ).get(
            PPlantsWiseSummaryVM::class.java
        ).also { it.context = this }
        sessionManager = SessionManager(this)

        // Users whose role name matches the o_m_executive string get no logout icon. onResume
        // shows the icon again only for other roles.
        if (sessionManager.roleType["key_role_name"] == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.setVisibility(View.GONE)
        }
        // On a fresh launch both fields are empty, so they default to the current date. Month
        // three formats as "03" with the "MM" pattern.
        if (month.equals("null") || month.equals("")) {
            val cal = Calendar.getInstance()
            month = SimpleDateFormat("MM", Locale.US).format(cal.time)
            Log.e(TAG, "onCreate month : $month")
        }
        if (year.equals("null") || year.equals("")) {
            val cal = Calendar.getInstance()
            year = SimpleDateFormat("yyyy", Locale.US).format(cal.time)
            Log.e(TAG, "onCreate year : $year")
        }

        // The request is sent before the observer is attached. LiveData still delivers the latest
        // value once observe is called, so the response is not lost.
        getPlantSummary(month, year)
        observersListeners()
        serachListeners()

        binding.include.rightHeaderIcon.setOnClickListener { v ->
            val message = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, message)
        }
        // The month and year are cleared first, so the checks below always take the else branch.
        // calenderMonth and calenderYear therefore come from today's date.
        binding.flMonthYear.setOnClickListener { view ->
            month = ""
            year = ""
            var calenderMonth = ""
            var calenderYear = ""

            if (month != "null" && month !== "") {
                calenderMonth = month
            } else {
                val cal = Calendar.getInstance()
                calenderMonth = SimpleDateFormat("MM", Locale.US).format(cal.time)
                Log.e(TAG, "onCreate calenderMonth : $calenderMonth")
            }

            if (year != "null" && year !== "") {
                calenderYear = year
            } else {
                val cal = Calendar.getInstance()
                calenderYear = SimpleDateFormat("yyyy", Locale.US).format(cal.time)
                Log.e(TAG, "onCreate calenderYear : $calenderYear")
            }

            val calendar = Calendar.getInstance()
            val picker =
                MonthPickerDialog.Builder(this, MonthPickerDialog.OnDateSetListener { selectedMonth: Int, selectedYear: Int ->
                    Log.e(TAG, "selectedMonth > $selectedMonth selectedYear > $selectedYear")
                    // The picker reports months from zero. A selectedMonth of 2 becomes 3 and is
                    // padded to "03", while 11 becomes "12" and needs no padding.
                    if ((selectedMonth + 1).toString().length == 1) {
                        month = "0" + (selectedMonth + 1)
                    } else {
                        month = (selectedMonth + 1).toString()
                    }
                    if (selectedYear.toString().length == 1) {
                        year = "0" + selectedYear
                    } else {
                        year = selectedYear.toString()
                    }

                    // This only runs when the user confirms the dialog. The listeners below update
                    // the fields as the user scrolls through the picker.
                    callMonthYearBaseApi(month, year)
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH])
                    .setActivatedMonth(Integer.valueOf(calenderMonth) - 1)
                    .setMinYear(Integer.valueOf(calenderYear) - 3)
                    .setActivatedYear(Integer.valueOf(calenderYear))
                    .setMaxYear(Integer.valueOf(calenderYear))
                    .setMaxMonth(Integer.valueOf(calenderMonth) - 1)
                    .setMinMonth(Integer.valueOf(calenderMonth) - 1).setTitle("Select month and year")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .setOnMonthChangedListener { selectedMonth: Int ->
                        Log.e(TAG, "Selected selectedMonth :: " + (selectedMonth + 1))
                        month = selectedMonth.toString()
                    }
                    .setOnYearChangedListener { selectedYear: Int ->
                        Log.e(TAG, "Selected year :: $selectedYear")
                        year = selectedYear.toString()
                    }
            picker.build().show()
        }
    }

    /**
     * Validates the chosen period, writes it into etDate as for example "03 - 2024", and asks the
     * view model for that month's summary. When offline it shows a dark snackbar instead.
     */
    private fun callMonthYearBaseApi(sMonth: String, sYear: String) {
        val token = sessionManager.token["key_token"]
        if (Constants.isOnline(this)) {
            // Drops the recycler's current child views before the new response replaces the
            // adapter.
            binding.plantsSummaryListRecycler.removeAllViews()
            if (sMonth.length == 0) {
                Constants.conformationAlert(this, "Month seems empty, please select month and year")
            } else if (sYear.length == 0) {
                Constants.conformationAlert(
                    this,
                    "Year seems empty, please select month and year"
                )
            } else {
                binding.etDate.setText(sMonth + " - " + sYear)
                plantsWiseSummaryViewModel.getPPlantWiseSummary("Bearer $token", sMonth, sYear)
                showProgress(this)
            }
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(seq: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Filtering waits until data has loaded. A non-empty plantsListdata means
                // setPlantsResponse has already set mAdapter.
                if (plantsListdata.size > 0) {
                    filter(s.toString())
                }
            }
        })
    }

    /**
     * Keeps every row whose plantName contains the typed text, ignoring case. Empty text matches
     * every row. The results follow the server order in plantsListdata, not the name-sorted order
     * the adapter first got.
     */
    private fun filter(text: String) {
        //new array list that will hold the filtered data
        val filterdNames = ArrayList<PlantWiseSummaryData>()

        //looping through existing elements
        for (s in plantsListdata) {
            //if the existing elements contains the search input
            if (s.plantName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                //adding the element to filtered list
                filterdNames.add(s)
            }
        }

        //calling a method of the adapter class and passing the filtered list
        mAdapter.filterList(filterdNames)
    }


    private fun observersListeners() {
        plantsWiseSummaryViewModel.todoList
            .observe(this) { resp: PlantWiseSummaryResp? ->
                if (resp == null) {
                    hideProgress();
                } else if (resp.success) {
                    hideProgress();
                    val data: String = Gson().toJson(resp)
                    Log.e(TAG, "Response : $data")
                    setPlantsResponse(resp.data)
                    // The totals row is only updated and shown when rows exist. For two plants
                    // with totals 10 and 5, recharged 6 and 2, and not recharged 4 and 3, it shows
                    // 15, 8 and 7.
                    if (resp.data.size > 0) {
                        var total = 0;
                        var recharged = 0;
                        var notRecharged = 0;
                        for (i in resp.data){
                            notRecharged = i.notRechargedBeneficiary + notRecharged;
                            recharged = i.rechargedBeneficiary + recharged;
                            total = i.totalBeneficiary + total;
                        }
                        binding.tvTotal3.setText(notRecharged.toString());
                        binding.tvTotal2.setText(recharged.toString());
                        binding.tvTotal1.setText(total.toString());
                        binding.llTotal.visibility = View.VISIBLE;
                    }
                } else {
                    hideProgress();
                    val message = resources.getString(R.string.unauthenticated_user)
                    logoutConformationAlert(this, message)
                }
            }


    }

    /**
     * A null list brings up an alert. An empty list changes nothing, so the previous rows and
     * adapter stay in place.
     */
    private fun setPlantsResponse(respDataList: List<PlantWiseSummaryData>?) {
        if (respDataList != null) {
            if (respDataList!!.size > 0) {
                plantsListdata.clear()
                plantsListdata.addAll(respDataList!!)
                // The sort is ascending by plantName and produces a new list. plantsListdata
                // itself stays unsorted.
                val sortedplantsList = plantsListdata.sortedWith{ listItemA, listItemB ->
                    compareValuesBy( listItemA, listItemB, { it.plantName })
                }
                binding.plantsSummaryListRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.plantsSummaryListRecycler.isNestedScrollingEnabled = false
                binding.plantsSummaryListRecycler.hasFixedSize()
                // A new adapter is built for every response, so the click callbacks must be
                // attached again right after.
                mAdapter = PlantWiseSumAdapter(sortedplantsList)
                binding.plantsSummaryListRecycler.setAdapter(mAdapter)
                mAdapter.notifyDataSetChanged()
                setAdapterClickListener()
            }
        } else {
            Constants.conformationAlert(this, "Oops! No List of Plants is served from server.")
        }
    }

    /**
     * Wires the adapter's row callbacks. Each one sends the plant id, a user-type value and the
     * current month and year to PCustomersListScreen.
     */
    private fun setAdapterClickListener() {
        Log.e(TAG, "setAdapterClickListener month : $month")
        Log.e(TAG, "setAdapterClickListener year : $year")
        // A row tap passes ALL_USERS both as the extra's key and as its value. This launch adds no
        // intent flags.
        mAdapter.onItemClick = {
            Log.d(TAG, it.plantName)
            val intent = Intent(this, PCustomersListScreen::class.java)
            intent.putExtra(Constants.PLANT_ID, it.plantId)
            intent.putExtra(Constants.ALL_USERS, Constants.ALL_USERS)
            intent.putExtra("MONTH", month)
            intent.putExtra("YEAR", year)
            startActivity(intent)
        }

        // Navigation happens only when nofoVal is non-null and not the string "0". Otherwise an
        // alert is shown.
        mAdapter.onInActiveClicked = {
            if (it.nofoVal != null) {
                if (it.nofoVal != null && it.nofoVal != "0") {
                    navigateCustmersList(it.plantId, Constants.INACTIVE_USERS)
                } else {
                    Constants.conformationAlert(this, "No Inactive customers available")
                }
            } else {
                Constants.conformationAlert(this, "No Inactive customers available")
            }
        }

        // Same nofoVal rule as above, but it opens the list filtered with ACTIVE_USERS.
        mAdapter.onActiveClicked = {
            if (it.nofoVal != null) {
                if (it.nofoVal != null && it.nofoVal != "0") {
                    navigateCustmersList(it.plantId, Constants.ACTIVE_USERS)
                } else {
                    Constants.conformationAlert(this, "No Inactive customers available")
                }
            } else {
                Constants.conformationAlert(this, "No Inactive customers available")
            }
        }

        // Same nofoVal rule, opening the list with ALL_USERS.
        mAdapter.onNuofCustClicked = {
            if (it.nofoVal != null) {
                if (it.nofoVal != null && it.nofoVal != "0") {
                    navigateCustmersList(it.plantId, Constants.ALL_USERS)
                } else {
                    Constants.conformationAlert(this, "No Inactive customers available")
                }
            } else {
                Constants.conformationAlert(this, "No Inactive customers available")
            }
        }

        // Tapping the plant name only prints the row and does not navigate.
        mAdapter.onPlantNameClicked = {
            println("onPlantNameClicked:: $it")
        }
    }


    /**
     * The user type travels under the Constants.ALL_USERS key, with INACTIVE_USERS, ACTIVE_USERS
     * or ALL_USERS as its value. CLEAR_TOP reuses an existing PCustomersListScreen in the task and
     * clears the activities above it.
     */
    private fun navigateCustmersList(plantId: String, usersType: String) {
        val intent = Intent(this, PCustomersListScreen::class.java)
        intent.putExtra(Constants.PLANT_ID, plantId)
        intent.putExtra(Constants.ALL_USERS, usersType)
        intent.putExtra("MONTH", month)
        intent.putExtra("YEAR", year)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        startActivity(intent)
    }

    /**
     * Resets the header and the back button, then asks again for the stored month and year. A
     * return from the customer list therefore reloads the period last picked.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.setText(resources.getString(R.string.plant_wise_summery))
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        if (sessionManager.roleType["key_role_name"] != getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.VISIBLE
        }
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        getPlantSummary(month, year)
    }

    /**
     * The parameters shadow the month and year fields. Callers pass the fields in, so the values
     * are the same.
     */
    private fun getPlantSummary(month:String, year:String) {
        val token = sessionManager.token["key_token"]
        Log.e(TAG, "getPlantSummary")
        if (Constants.isOnline(this)) {
            plantsWiseSummaryViewModel.getPPlantWiseSummary("Bearer $token", month, year)
            // The progress dialog is shown only when a request is actually sent. Offline, only the
            // snackbar appears.
            showProgress(this)
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null)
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
     * Builds a transparent, untitled dialog from progress_bar_layout. It cannot be cancelled by a
     * back press or an outside tap, so it stays until hideProgress dismisses it. The dialog is
     * only built and shown while the field is still uninitialized.
     */
    fun showProgress(activity: Context) {
        if (!this::dialog.isInitialized) {
            dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.progress_bar_layout)
            dialog.show()
        }
    }

    fun hideProgress() {
        // dialog is lateinit; before showProgress has run there is nothing to close.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Prints the month name at the selected position, so the position must fall within
     * list_of_sMonths.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        println("Selected : " + list_of_sMonths[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
