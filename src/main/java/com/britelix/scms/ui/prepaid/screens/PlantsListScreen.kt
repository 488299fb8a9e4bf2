/*
 * Fetches the signed-in user's plant list through a view model, shows it in a vertical
 * RecyclerView, narrows it as the user types in the search box, and opens another screen when a
 * plant is tapped. onCreate wires the view model, the role-based header icon, the response
 * observer and the search watcher. onResume sets up the header and starts a request when online
 * and none is pending. The observer clears the pending flag, hides the progress dialog and either
 * fills the list or shows an alert. plantsListdata is the full list that the response handler
 * fills and the search filter reads, and mAdapter exists only after the first non-empty response.
 */
package com.britelix.scms.ui.prepaid.screens

import android.app.Activity
import android.app.DatePickerDialog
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.PlantsListScreenBinding
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.FeedbackScreen
import com.britelix.scms.ui.prepaid.adapters.adapters.PlantsListAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.PlantsListVM
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class PlantsListScreen : BaseActivity() {
    lateinit var binding: PlantsListScreenBinding

    lateinit var plantsListViewModel: PlantsListVM

    lateinit var mAdapter: PlantsListAdapter

    lateinit var sessionManager: SessionManager
    lateinit var dialog: Dialog
    /**
     * Holds the complete, unfiltered response; filter builds its matches from this list, so search
     * results come from the whole list and not from an earlier filtered result.
     */
    var plantsListdata: MutableList<PlantData> = arrayListOf()
    var TAG = this.javaClass.simpleName
    private var fromScreen: String? = null
    /**
     * Set in onResume when a request starts and cleared by the observer on every response, so
     * returning to the screen mid-request does not send a second one.
     */
    private var isApiCalled:Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PlantsListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val service = RetrofitService.getInstance()
        val repository = MainRepository(service)
        // ViewModelProvider hands back the same view model after a configuration change, so the
        // also block points its context at the current activity each time onCreate runs.
        plantsListViewModel = ViewModelProvider(
            this,
            PlantsListVMFactory(
                this@PlantsListScreen,
                repository
            )
        )[PlantsListVM::class.java].also { it.context = this@PlantsListScreen }

        sessionManager = SessionManager(this@PlantsListScreen)
        // Users with the O&M executive role get no logout icon; onResume repeats this check
        // because it sets the icon's visibility again.
        if (sessionManager.roleType["key_role_name"] == getString(R.string.o_m_executive)) {
            binding.include.rightHeaderIcon.visibility = View.GONE
        }

        // Decides where a tapped plant leads: "from_feedback" opens FeedbackScreen, and any other
        // value, including null, opens CustomersListScreen.
        fromScreen = intent.getStringExtra("from_screen")
        observersListeners()
        serachListeners()

        binding.include.rightHeaderIcon.setOnClickListener {
            val context: Activity = this@PlantsListScreen
            logoutConformationAlert(context, resources.getString(R.string.logout_confirmation))
        }
    }

    private fun serachListeners() {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // filter always calls mAdapter, which is lateinit and set only once a non-empty
                // list has arrived, so typing before that would throw without this check.
                if (plantsListdata.size > 0) {
                    filter(s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
            }
        })
    }

    /**
     * Matches plantName against the typed text as a substring, ignoring case under Locale.ROOT;
     * for example "field" matches "North FIELD". Empty text matches every item, so clearing the
     * box shows the full list again.
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<PlantData>()

        if (plantsListdata.size > 0) {
            for (item in plantsListdata) {
                if (item.plantName.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filteredlist.add(item)
                }
            }
        }
        mAdapter.filterList(filteredlist)
    }

    private fun observersListeners() {

        plantsListViewModel.todoList.observe(this, Observer { todo ->
            if (todo.success) {
                // Cleared on every response, so a later onResume may request the
                // list again.
                isApiCalled = false
                hideProgress()
                Log.e(TAG, "Response : ${Gson().toJson(todo)}")
                setPlantsResponse(todo.data)

            } else {
                isApiCalled = false
                hideProgress()
                val context: Activity = this@PlantsListScreen
                logoutConformationAlert(context, resources.getString(R.string.unauthenticated_user))
            }

        })

    }

    /**
     * A null list shows the error text and an alert, while an empty non-null list changes nothing,
     * so the earlier list and adapter stay on screen.
     */
    private fun setPlantsResponse(plantsData: List<PlantData>?) {
        if (plantsData != null) {
            if (plantsData.isNotEmpty()) {
                plantsListdata.clear()
                plantsListdata.addAll(plantsData)
                binding.errorText.visibility = View.GONE
                binding.plantsListRecycler.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.plantsListRecycler.isNestedScrollingEnabled = false
                binding.plantsListRecycler.hasFixedSize()

                // Each non-empty response creates a new adapter over plantsListdata, so the click
                // handler has to be attached again afterwards.
                mAdapter = PlantsListAdapter(plantsListdata)
                binding.plantsListRecycler.adapter = mAdapter
                setAdapterClickListener()
            }
        } else {
            binding.errorText.visibility = View.VISIBLE
            Constants.conformationAlert(this, "Oops! No List of Plants is served from server.")
        }
    }

    private fun setAdapterClickListener() {
        mAdapter.onItemClick = { welcomeScreenResponses ->
            Log.d("TAG::: ", welcomeScreenResponses.plantName)
            if (fromScreen == "from_feedback"){
                val intent = Intent(this, FeedbackScreen::class.java)
                intent.putExtra("PLANT_ID", welcomeScreenResponses.id)
                intent.putExtra("PLANT_NAME", welcomeScreenResponses.plantName)
                startActivity(intent)
            }else {
                val intent = Intent(this, CustomersListScreen::class.java)
                intent.putExtra(Constants.PLANT_ID, welcomeScreenResponses.plantId)
                intent.putExtra(Constants.ALL_USERS, Constants.ALL_USERS)
                startActivity(intent)
            }
        }
    }

    /**
     * DatePickerDialog gives a zero-based month, hence month + 1: picking the first month, day 5
     * formats as yyyy-01-05. The picker opens on today's date.
     */
    private fun showDatePicker(onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val datePicker =
            DatePickerDialog(this, { _, year, month, day ->
                val formattedDate = String.format("%04d-%02d-%02d", year, month + 1, day)
                onDateSelected(formattedDate)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                Calendar.DAY_OF_MONTH
            ))
        datePicker.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity comes to the foreground, so the header text, the icons and
        // the back handler are set again after returning from another screen.
        binding.include.headerText.text = resources.getString(R.string.plants)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility =
            if (sessionManager.roleType["key_role_name"] == getString(R.string.o_m_executive)) View.GONE else View.VISIBLE

        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        val tokenKey = sessionManager.token
        val token = tokenKey["key_token"]
        Log.e(TAG, "onResume token loaded")
        // The else branch runs both when the device is offline and when a request is still
        // pending, and in both cases it shows the no-internet snackbar.
        if (Constants.isOnline(this) && !isApiCalled) {
            isApiCalled = true
            showProgress(this)
            plantsListViewModel.getLoginUserPlants("Bearer $token")
        } else {
            val snackbar =
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }


    /**
     * Builds a new non-cancelable, untitled dialog only when none is currently showing, so
     * repeated calls do not stack dialogs; the field keeps the latest dialog so hideProgress can
     * dismiss it.
     */
    fun showProgress(activity: Context) {
        if (!this::dialog.isInitialized || (this::dialog.isInitialized && !dialog.isShowing)) {
            dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.progress_bar_layout)
            dialog.show()
        }
    }

    /**
     * Does nothing when no dialog was ever created or the current one is already hidden, so the
     * observer can call it on every response.
     */
    fun hideProgress() {
        if (this::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
