package com.britelix.scms.ui.prepaid.screens

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.britelix.scms.R
import com.britelix.scms.databinding.PlantWiseSummaryScreenBinding
import com.britelix.scms.factories.PlantsWiseSummaryVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantWiseSummaryData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.PlantWiseSumAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.PlantsWiseSummaryVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The prepaid plants' summary for one month and year: per plant the customers, the active and the
 * inactive ones (the columns PlantWiseSumAdapter shows), with totals and a plant-name search. A tap
 * on a count opens those customers.
 */
class PlantWiseSummaryScreen : BaseActivity() {

    /**
     * The full sorted list from the last response, which the search filters from. It is cleared
     * and refilled on every response and is the same list the adapter is built on.
     */
    private val plantsListdata: MutableList<PlantWiseSummaryData> = ArrayList()
    private lateinit var binding: PlantWiseSummaryScreenBinding
    private lateinit var sessionManager: SessionManager
    private lateinit var viewModel: PlantsWiseSummaryVM
    private var mAdapter: PlantWiseSumAdapter? = null
    private var dialog: Dialog? = null
    /**
     * Both start at the current month and year. Month is two digits ("03") and year is four
     * digits; the picker writes them back in the same form.
     */
    private var month = SimpleDateFormat("MM", Locale.ROOT).format(Calendar.getInstance().time)
    private var year = SimpleDateFormat("yyyy", Locale.ROOT).format(Calendar.getInstance().time)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlantWiseSummaryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this)
        viewModel = ViewModelProvider(
            this, PlantsWiseSummaryVMF(this, MainRepository(RetrofitService.getInstance()))
        )[PlantsWiseSummaryVM::class.java].also { it.context = this }

        binding.include.headerText.text = getString(R.string.plant_wise_summery)
        binding.active.text = getString(R.string.active)
        binding.inactive.text = getString(R.string.inactive)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener { finish() }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, getString(R.string.logout_confirmation))
        }
        binding.flMonthYear.setOnClickListener { showMonthPicker() }
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Both sides are lowercased with Locale.ROOT, so the match ignores case, and empty
            // text matches every plant. Before the first response mAdapter is null, so typing does
            // nothing.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().lowercase(Locale.ROOT)
                mAdapter?.filterList(plantsListdata.filter { it.plantName.lowercase(Locale.ROOT).contains(text) })
            }
        })

        // The dialog is dismissed before the check, whatever the answer. A false success is taken
        // as a refused token and leads to the logout alert instead of a list.
        viewModel.todoList.observe(this) { resp ->
            hideProgress()
            if (resp.success) {
                showPlants(resp.data)
            } else {
                logoutConformationAlert(this, getString(R.string.unauthenticated_user))
            }
        }
        // A failed request only closes the dialog, so the previous list and totals stay on screen.
        viewModel.errorMessage.observe(this) { hideProgress() }
        getPlantSummary()
    }

    private fun showMonthPicker() {
        val now = Calendar.getInstance()
        // The picker's month is zero-based: selecting 2 stores "03", and setActivatedMonth turns
        // "03" back into 2. Only the current year and the three before it can be picked.
        MonthPickerDialog.Builder(this, MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
            month = String.format(Locale.ROOT, "%02d", selectedMonth + 1)
            year = selectedYear.toString()
            getPlantSummary()
        }, now[Calendar.YEAR], now[Calendar.MONTH])
            .setActivatedMonth(Integer.valueOf(month) - 1)
            .setActivatedYear(Integer.valueOf(year))
            .setMinYear(now[Calendar.YEAR] - 3)
            .setMaxYear(now[Calendar.YEAR])
            .setTitle("Select month and year")
            .build().show()
    }

    private fun getPlantSummary() {
        // The label is set before the online check. Picking a month while offline changes the
        // label and the intent extras, but the list still shows the earlier month.
        binding.etDate.setText("$month - $year")
        if (Constants.isOnline(this)) {
            showProgress()
            viewModel.getPlantWiseSummary("Bearer ${sessionManager.token["key_token"]}", month, year)
        } else {
            Snackbar.make(binding.root, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
        }
    }

    private fun showPlants(data: List<PlantWiseSummaryData>) {
        plantsListdata.clear()
        plantsListdata.addAll(data.sortedBy { it.plantName })
        var total = 0
        var active = 0
        var inactive = 0
        // The totals are summed from the unsorted response; sorting changes only the row order.
        // For example, plants with 10 and 5 customers give a total of 15.
        for (plant in data) {
            total += plant.totalBeneficiary
            active += plant.activeBeneficiary
            inactive += plant.inactiveBeneficiary
        }
        binding.tvTotal1.text = total.toString()
        binding.tvTotal2.text = active.toString()
        binding.tvTotal3.text = inactive.toString()
        binding.llTotal.visibility = View.VISIBLE
        // A new adapter and new click handlers are created for each response, and mAdapter is
        // replaced so the search uses the current one.
        binding.plantsSummaryListRecycler.layoutManager = LinearLayoutManager(this)
        val adapter = PlantWiseSumAdapter(plantsListdata)
        adapter.onNuofCustClicked = { openCustomers(it.plantId, it.nofoVal, Constants.ALL_USERS) }
        adapter.onActiveClicked = { openCustomers(it.plantId, it.nofoVal, Constants.ACTIVE_USERS) }
        adapter.onInActiveClicked = { openCustomers(it.plantId, it.nofoVal, Constants.INACTIVE_USERS) }
        binding.plantsSummaryListRecycler.adapter = adapter
        mAdapter = adapter
    }

    private fun openCustomers(plantId: String, count: String?, usersType: String) {
        // A null or "0" count shows an alert instead of opening an empty customer list.
        if (count == null || count == "0") {
            Constants.conformationAlert(this, "No customers available")
            return
        }
        val intent = Intent(this, CustomersListScreen::class.java)
        intent.putExtra(Constants.PLANT_ID, plantId)
        // Constants.ALL_USERS serves as the extra's key, while usersType carries the chosen group
        // as its value.
        intent.putExtra(Constants.ALL_USERS, usersType)
        intent.putExtra("MONTH", month)
        intent.putExtra("YEAR", year)
        startActivity(intent)
    }

    private fun showProgress() {
        // The dialog is built once, on the first request, and reused afterwards. It cannot be
        // cancelled, so only hideProgress closes it.
        val progress = dialog ?: Dialog(this).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(false)
            it.setContentView(R.layout.progress_bar_layout)
            dialog = it
        }
        progress.show()
    }

    private fun hideProgress() {
        dialog?.dismiss()
    }
}
