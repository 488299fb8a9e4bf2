/*
 * Shows a customer's recharge history and lets the user search it. Each onResume fetches customer
 * details through CustomerDetailsVM when the device is online and a customer ID is present, and
 * shows a blocking progress dialog while it waits. The observer registered in onCreate hides that
 * dialog, then loads the first data entry's recharges into rechargeListdata and binds a
 * RechargeAdapter. Text typed into searchItem filters that list by amount, type or wattage, and
 * the result is pushed into the adapter. mAdapter is assigned only once a non-empty list has
 * arrived, so every filtering path is guarded on the list size.
 */
package com.britelix.scms.ui.prepaid.screens

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.RechargeHistoryBinding
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.RechargesItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.adapters.RechargeAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CustomerDetailsVM
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

class RechargeHistory : BaseActivity() {
    lateinit var sessionManager: SessionManager
    lateinit var binding: RechargeHistoryBinding
    var customerID: String = ""
    lateinit var viewModel: CustomerDetailsVM
    /**
     * Full, unfiltered list: filter() always searches this list, not what the adapter currently
     * shows.
     */
    var rechargeListdata: MutableList<RechargesItem> = ArrayList()
    lateinit var dialog: Dialog
    var TAG: String = this.javaClass.simpleName
    lateinit var mAdapter: RechargeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RechargeHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)

        viewModel = ViewModelProvider(this, CustomerDetailVMF(this, mainRepository)).get(
            CustomerDetailsVM::class.java
        ).also { it.context = this }

        sessionManager = SessionManager((this))

        // When the extra is missing, null.toString() gives the string "null", which is non-empty,
        // so the isNotEmpty check in onResume does not stop the request.
        customerID = intent.getStringExtra(Constants.CUSTOMER_ID).toString()

        // Users with the O&M executive role get no right header icon; onResume re-shows it only
        // for other roles, so the two role checks must stay in step.
        if (sessionManager.roleType["key_role_name"] == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.GONE
        }


        // The observer is registered once here, while the request itself is sent from onResume.
        observersListeners()

        serachListeners()

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))
        }

    }


    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // mAdapter is lateinit and is set only by setPlantsResponse after a non-empty list
                // arrives, so filtering before that would throw
                // UninitializedPropertyAccessException.
                if (rechargeListdata.size > 0) {
                    filter(s.toString())
                }
            }
        })

    }


    /**
     * Case-insensitive substring match. The else-if chain adds each item at most once, even when
     * several fields match. Empty text matches every item, which restores the full list. For
     * example, "10" matches an amount of 100 and a wattage of 10.
     */
    private fun filter(text: String) {
        //new array list that will hold the filtered data
        val filterItemName: MutableList<RechargesItem> = ArrayList()

        if (rechargeListdata.size > 0) {
            //looping through existing elements

            for (item in rechargeListdata) {
                //if the amount, type or wattage contains the search text then add it to filtered list
                if (item.rechargeAmount.toString().lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterItemName.add(item)
                } else if (item.rechargeType.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterItemName.add(item)
                } else if (item.wattage.toString().lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterItemName.add(item)
                }
            }
        }

        // An empty result hands the adapter an empty list rather than leaving the old rows.
        mAdapter.filterList(filterItemName)
    }

    private fun observersListeners() {

        /* get Response */
        viewModel.todoList.observe(this, Observer { it ->
            if (it.success) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(it))
                // Only the first data entry's recharges are shown; a successful response with an
                // empty data list just hides the progress dialog.
                it.data.firstOrNull()?.let { data -> setPlantsResponse(data.recharges) }

            } else {
                hideProgress()
                logoutConformationAlert(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )
            }
        })

    }

    /**
     * Null data shows the error text and an alert. A non-null but empty list changes nothing, so
     * the previous rows and errorText state stay. A non-empty list replaces the contents and
     * builds a new layout manager and adapter.
     */
    private fun setPlantsResponse(data: List<RechargesItem>?) {
        if (data != null) {
            if (data.size > 0) {
                // clear then addAll keeps the same list object that filter() reads.
                rechargeListdata.clear()

                rechargeListdata.addAll(data)

                binding.errorText.visibility = View.GONE

                binding.plantsListRecycler.layoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.plantsListRecycler.isNestedScrollingEnabled = false
                binding.plantsListRecycler.hasFixedSize()
                mAdapter = RechargeAdapter(rechargeListdata)
                binding.plantsListRecycler.adapter = mAdapter
            }
        } else {
            binding.errorText.visibility = View.VISIBLE
            Constants.conformationAlert(this, "Oops! No List of Plants is found from server.")
        }
    }

    /**
     * Runs on every return to the screen, so the details are fetched again and the back listener
     * is reassigned each time.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.recharge_history)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        if (sessionManager.roleType["key_role_name"] != getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.VISIBLE
        }
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        val token = sessionManager.token["key_token"]

        if (Constants.isOnline(this)) {
            if (customerID.isNotEmpty()) {
                viewModel.getCustomersDetails("Bearer $token", customerID)
                // showProgress first dismisses any dialog that is still showing, so repeated
                // resumes do not stack dialogs.
                showProgress(this)
            }


        } else {
            // When offline, no request is sent and no progress dialog is shown; only a dark grey
            // snackbar with white text appears.
            val snackbar = Snackbar
                .make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.DKGRAY)
            val textView = sbView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }

    }


    /**
     * The dialog has no title, a transparent background and cannot be cancelled by the user, so
     * only hideProgress closes it.
     */
    fun showProgress(activity: Context) {
        hideProgress()
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    fun hideProgress() {
        // dialog is lateinit and is assigned only by showProgress(), so it may not exist yet.
        if (::dialog.isInitialized && dialog.isShowing)
            dialog.dismiss()
    }

}
