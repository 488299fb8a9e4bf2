/*
 * Shows a customer's meter reading history as a list loaded from the server and narrowed by typed
 * search text. onCreate builds the view model from a repository over the Retrofit service, then
 * registers the response observer and the search watcher. onResume requests the history with a
 * bearer token when online and opens a blocking progress dialog. The observer closes the dialog
 * and, on success, copies the items into rechargeListdata and creates the adapter. The search
 * watcher filters from that shared unfiltered copy and passes the results to mAdapter.
 */
package com.britelix.scms.ui.postpaid.screens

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.RechargeHistoryBinding
import com.britelix.scms.factories.GetMtrReadingVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetMtrDataItem
import com.britelix.scms.responses.GetMtrRaedingResp
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.adapters.HistoryAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.GetMtrReadingVM
import java.util.ArrayList
import java.util.Locale

class PRechargeHistory : BaseActivity() {
    lateinit var binding: RechargeHistoryBinding
    lateinit var dialog: Dialog
    var TAG: String = javaClass.simpleName
    lateinit var mAdapter: HistoryAdapter
    lateinit var viewModel: GetMtrReadingVM
    lateinit var sessionManager: SessionManager
    /**
     * Unfiltered copy of the last non-empty response. filter always reads from it, so shortening
     * the search text brings items back.
     */
    var rechargeListdata: MutableList<GetMtrDataItem> = ArrayList()
    var customerID: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RechargeHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mainRepository = MainRepository(RetrofitService.getInstance())
        viewModel =
            ViewModelProvider(this, GetMtrReadingVMF(this, mainRepository)).get(
                GetMtrReadingVM::class.java
            ).also { it.context = this }
        sessionManager = SessionManager(this)


        // Read once here; onResume reuses this ID for every refetch.
        customerID = intent.getStringExtra(Constants.CUSTOMER_ID).toString()
        // Users with the executive role name get no right header (logout) icon. onResume repeats
        // this check so the icon is not made visible again.
        if (sessionManager.roleType["key_role_name"] == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.GONE

        }

        observersListeners()
        serachListeners()

        binding.include.rightHeaderIcon.setOnClickListener {
            this.logoutConformationAlert(
                this,
                resources.getString(R.string.logout_confirmation)
            )
        }

    }

    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // mAdapter is only assigned after a non-empty list arrives, so skipping while the
                // list is empty avoids touching the uninitialized lateinit adapter.
                if (rechargeListdata.size > 0) {
                    filter(s.toString())
                }
            }
        })
    }

    // Keeps the items whose beneficiary name, month or status contains the text
    private fun filter(text: String) {
        val filterdNames: MutableList<GetMtrDataItem> = ArrayList()
        filterdNames.clear()
        if (rechargeListdata.size > 0) {
            for (item in rechargeListdata) {
                // The else-if chain adds an item at most once even when several fields match. For
                // example, "JAN" lowercases to "jan" and matches month "January". Empty text
                // matches every item and restores the full list.
                if (item.beneficiaryName.toString().lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.month.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                } else if (item.status.toString().lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filterdNames.add(item)
                }
            }
        }
        // Only the adapter's list changes; rechargeListdata stays whole for the next search.
        mAdapter.filterList(filterdNames)

    }

    private fun observersListeners() {
        // The activity is the lifecycle owner, so responses are delivered only while it is
        // started. Each fetch from onResume produces a new emission.
        viewModel.todoList.observe(this) { response: GetMtrRaedingResp ->
            if (response.success) {
                // The dialog may not exist yet when a retained response is delivered on
                // recreation, so hideProgress checks for it first.
                hideProgress()
                Log.e(TAG, "Response observersListeners : " + Gson().toJson(response))
                setPlantsResponse(response.data)
            } else {

                hideProgress()
                // Every unsuccessful response, whatever its cause, is reported as an
                // unauthenticated user.
                logoutConformationAlert(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )

            }
        }

    }


    /**
     * A non-empty list replaces the items. An empty non-null list changes nothing: the old items,
     * adapter and error text stay. Null shows the error text and an alert.
     */
    private fun setPlantsResponse(data: List<GetMtrDataItem>?) {
        if (data != null) {
            if (data.isNotEmpty()) {
                // Clearing and refilling keeps the same list instance that filter reads from.
                rechargeListdata.clear()
                rechargeListdata.addAll(data)
                binding.errorText.visibility = View.GONE
                binding.plantsListRecycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.plantsListRecycler.isNestedScrollingEnabled = false
                binding.plantsListRecycler.hasFixedSize()
                // A new adapter is built on every response and shows the full list. Text left in
                // the search box is not reapplied until it is edited again.
                mAdapter = HistoryAdapter(rechargeListdata)
                binding.plantsListRecycler.adapter = mAdapter
            }
        } else {
            binding.errorText.visibility = View.VISIBLE
            Constants.conformationAlert(this, "Oops! No List of Plants is found from server.")
        }
    }

    /**
     * Runs on every return to this screen, so the header, the back button and a fresh history
     * request are set up each time.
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
        val tokenType = sessionManager.token["key_token"]
        if (Constants.isOnline(this)) {
            if (customerID.isNotEmpty()) {
                viewModel.getMeterReadingHistory("Bearer " + tokenType, customerID)
                // The observer hides this dialog when a response arrives.
                showProgress(this)
            }
        } else {
            // When offline, no request is made and any list already shown stays unchanged.
            val snackbar = Snackbar
                .make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)

            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            // Looks up the Material snackbar's message view by the library's id so its text can be
            // recolored.
            val textView =
                snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()


        }

    }

    fun showProgress(activity: Context) {
        // Each call closes any open dialog, then builds a new one kept in the field.
        hideProgress()
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * The isInitialized check lets this run safely before showProgress has ever created a dialog.
     */
    fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
    }
}
