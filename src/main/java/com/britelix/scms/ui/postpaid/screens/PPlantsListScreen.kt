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
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.PlantsListScreenBinding
import com.britelix.scms.factories.PPlantsListVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.adapters.PlantsListAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.PPlantsListVM
import java.util.Locale

class PPlantsListScreen : BaseActivity() {
    var TAG: String = javaClass.simpleName
    lateinit var binding: PlantsListScreenBinding
    lateinit var dialog : Dialog
    lateinit var sessionManager: SessionManager
    lateinit var plantsListViewModel: PPlantsListVM
    lateinit var mAdapter: PlantsListAdapter
    /**
     * Master copy of the last non-empty plant list. The same list object is given to
     * PlantsListAdapter, and filter never modifies it, so clearing the search can rebuild the full
     * list from it.
     */
    var plantsListdata: MutableList<PlantData> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlantsListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val repository = MainRepository(RetrofitService.getInstance())
        plantsListViewModel = ViewModelProvider(
            this,
            PPlantsListVMFactory(this, repository)
        ).get(PPlantsListVM::class.java).also { it.context = this }
        sessionManager = SessionManager(this)
        // The logout icon is hidden for the o_m_executive role; onResume shows it again only for
        // other roles, so this rule holds across resumes.
        if (sessionManager.roleType["key_role_name"] == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.GONE
        }
        observersListeners()
        serachListeners()

        binding.include.rightHeaderIcon.setOnClickListener {
            val message = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, message)
        }
    }
    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // mAdapter is lateinit and is only created by setPlantsResponse for a non-empty
                // list, so this check keeps typing before a load from touching an uninitialised
                // adapter.
                if (plantsListdata.size > 0) {
                    filter(s.toString())
                }
            }

        })
    }


    /**
     * Builds a new list instead of shrinking plantsListdata. Matching is a case-insensitive
     * substring test using Locale.ROOT: for example "sol" matches "North Solar". Empty text
     * matches every plant, which restores the full list.
     */
    private fun filter(text: String) {
        //new array list that will hold the filtered data
        val filterdNames = ArrayList<PlantData>()
        //looping through existing elements
        if (plantsListdata.size > 0) {
            for (s in plantsListdata) {
                //if the existing elements contains the search input
                if (s.plantName.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    //adding the element to filtered list
                    filterdNames.add(s)
                }
            }
        }

        //calling a method of the adapter class and passing the filtered list
        mAdapter.filterList(filterdNames)
    }

    private fun observersListeners() {
        // Both branches dismiss the dialog opened in onResume. Any response without success is
        // treated as an expired or invalid session.
        plantsListViewModel.todoList.observe(this) { response ->
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(response))
                setPlantsResponse(response.data)
            } else {
                hideProgress()
                val message = resources.getString(R.string.unauthenticated_user)
                logoutConformationAlert(this, message)
            }
        }
    }

    /**
     * Null data shows the error text and an alert. An empty list changes nothing, so the previous
     * list, adapter and error visibility stay as they were. A non-empty list replaces the data and
     * builds a fresh adapter.
     */
    private fun setPlantsResponse(data: List<PlantData>?) {
        if (data != null) {
            if (data!!.size > 0) {
                // Clearing before adding stops each reload on resume from appending duplicates.
                plantsListdata.clear()
                plantsListdata.addAll(data)
                binding.errorText.visibility = View.GONE
                binding.plantsListRecycler.layoutManager =
                    LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                binding.plantsListRecycler.setNestedScrollingEnabled(false);
                binding.plantsListRecycler.hasFixedSize()

                mAdapter =
                    PlantsListAdapter(plantsListdata)

                binding.plantsListRecycler.adapter = mAdapter
                // The click handler belongs to the adapter instance, so it must be attached again
                // to every new adapter.
                setAdapterClickListener()
            }
        } else {
            binding.errorText.visibility = View.VISIBLE
            Constants.conformationAlert(this, "Oops! No List of Plants is served from server.")
        }

    }

    private fun setAdapterClickListener() {
            // The tapped plant's id and the ALL_USERS flag go to PCustomersListScreen as extras.
            mAdapter.onItemClick = {
                Log.d("TAG::: ",it.plantName)
                val intent = Intent(this, PCustomersListScreen::class.java)
                intent.putExtra(Constants.PLANT_ID, it.plantId)
                intent.putExtra(Constants.ALL_USERS, Constants.ALL_USERS)
                startActivity(intent)
            }
    }

    /**
     * This runs on first open and again after returning from the customers screen, so the plant
     * list is fetched again every time.
     */
    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.plants)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        if (sessionManager.roleType["key_role_name"] != getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.VISIBLE
        }
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        val token = sessionManager.token["key_token"] as String?
        Log.e(TAG,"onResume")
          //Check Internet Connectivity
        if (Constants.isOnline(this)) {
            plantsListViewModel.getLoginUserPostpaidPlants("Bearer "+token)
            // The dialog cannot be cancelled, so it stays until the observer calls hideProgress.
            showProgress(this)
        } else {
            // When offline, no request is made and no dialog is shown. A long snackbar with white
            // text on dark gray reports the lack of connection.
            val snackBar = Snackbar.make(
                binding.root,
                resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackBar.setActionTextColor(Color.WHITE)
            val snackBarView = snackBar.view
            snackBarView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackBarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackBar.show()
        }

    }
    /**
     * Each call creates a new Dialog and assigns it to dialog. hideProgress can therefore only
     * dismiss the most recently shown one.
     */
    fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * Does nothing if showProgress has not yet created the dialog, because dialog is lateinit.
     */
    fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
