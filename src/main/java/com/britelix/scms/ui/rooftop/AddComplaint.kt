/*
 * Collects a new complaint from the user and sends it to the server through AddNewComplaintVM.
 * Site and reason are picked from lists fetched per tap and shown in searchable dialogs, dates and
 * times come from picker dialogs, and remarks are typed in. The picker dialogs' item clicks write
 * selectedSiteID and selectedReasonID, and validation and the submit handler read them, so these
 * fields are the shared state between the dialogs and submission. onCreate must assign the three
 * date-set listeners before any date field can be tapped. The submit result is observed for the
 * activity's whole life, and a success alert's OK closes the screen.
 */
package com.britelix.scms.ui.rooftop

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.AddComplaintBinding
import com.britelix.scms.factories.AddNewComplaintVMF
import com.britelix.scms.factories.GetAllReasonsVMF
import com.britelix.scms.factories.GetAllSitesVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetSiteItemm
import com.britelix.scms.responses.ReasonItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.adapters.ReasonsListAdapter
import com.britelix.scms.ui.rooftop.adapters.SitesListAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.Constants.observeOnce
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.AddNewComplaintVM
import com.britelix.scms.viewmodels.GetAllReasonsVM
import com.britelix.scms.viewmodels.GetAllSitesVM
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class AddComplaint : AppCompatActivity() {

    var TAG = javaClass.simpleName
    var dialogShownOnce = false
    lateinit var binding: AddComplaintBinding
    /**
     * Empty strings mean "not chosen yet". validation() checks the ID fields, and the picker
     * dialogs' item clicks fill both the name and the ID.
     */
    var selectedSite = ""
    var selectedSiteID = ""
    var selectedReason = ""
    var selectedReasonID = ""
    /**
     * Holds the last picked complaint date; the date pickers are limited to today.
     */
    val now = Calendar.getInstance()
    private lateinit var complaintDtSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Starts at the current moment and then keeps the last picked breakdown date, so reopening the
     * breakdown picker starts on that day.
     */
    val breakdownCalendar = Calendar.getInstance()
    private lateinit var breakdownDtSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Same role as breakdownCalendar, for the service resume date shown in tvServiceResumeDt.
     */
    val resumeCalendar = Calendar.getInstance()
    private lateinit var resumeDtSetListener: DatePickerDialog.OnDateSetListener
    lateinit var getAllSitesVM: GetAllSitesVM
    lateinit var getAllReasonsVM: GetAllReasonsVM
    lateinit var addNewComplaintVM: AddNewComplaintVM
    lateinit var sessionManager: SessionManager
    /**
     * Read once in onCreate and sent on every request as "Bearer " followed by the token.
     */
    lateinit var token: String
    // The submit's progress dialog, closed by the addNewComplaint observer registered in onCreate.
    private lateinit var progressDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddComplaintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One repository instance is shared by the three view models. Each factory receives this
        // activity and the repository, and each view model's context is set to this activity right
        // after it is obtained.
        val mainRepository = MainRepository(RetrofitService.getInstance())
        getAllSitesVM = ViewModelProvider(
            this,
            GetAllSitesVMF(this, mainRepository)
        )[GetAllSitesVM::class.java].also { it.context = this }
        getAllReasonsVM = ViewModelProvider(
            this,
            GetAllReasonsVMF(this, mainRepository)
        )[GetAllReasonsVM::class.java].also { it.context = this }
        addNewComplaintVM = ViewModelProvider(
            this,
            AddNewComplaintVMF(this, mainRepository)
        )[AddNewComplaintVM::class.java].also { it.context = this }

        sessionManager = SessionManager(this)
        token = sessionManager.token["key_token"].toString()

        binding.include.headerText.text = "Add New Complaint"
        binding.include.leftHeaderIcon.setOnClickListener { finish() }
        // The right header icon logs the user out after a confirmation dialog, not a plain close.
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this,resources.getString(R.string.logout_confirmation))
        }
        // These three calls must run before any date field can be clicked. chooseDate and the
        // other choose methods pass these lateinit listeners to DatePickerDialog, and reading one
        // before it is assigned throws UninitializedPropertyAccessException.
        initializeDatePickerDialog()
        breakdownDatePickerDialog()
        resumeDatePickerDialog()

        binding.tvComplaintDt.setOnClickListener { chooseDate() }
        binding.tvComplaintTime.setOnClickListener { complaintTime() }
        binding.tvBreakdownTime.setOnClickListener { breakdownTime() }
        binding.tvServiceResumeTime.setOnClickListener { resumeTime() }
        binding.tvBreakdownDt.setOnClickListener { chooseBreakdownDate() }
        binding.tvServiceResumeDt.setOnClickListener { chooseResumeDate() }

        // Each tap shows a non-cancelable spinner, requests the sites and handles the reply. The
        // local progressDialog shadows the field, so the submit observer never touches this
        // spinner; only this handler dismisses it.
        binding.tvSite.setOnClickListener {
            if (Constants.isOnline(this)) {
                val progressDialog = Dialog(this)
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.setCancelable(false)
                progressDialog.setContentView(R.layout.progress_bar_layout)
                progressDialog.show()

                getAllSitesVM.getAllSite("Bearer $token", "dummy")
                getAllSitesVM.todoList.observeOnce(this) { respp ->
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    // An empty list shows an alert instead of opening the picker, so
                    // selectedSiteID stays as it was.
                    if (respp.getData().size > 0) {
                        setSiteData(respp.getData())
                    } else {
                        Constants.showAlertForValidation(this, "Unable to fetch Site.")
                    }
                }
            } else {
                Constants.showAlertForValidation(
                    this,
                    resources.getString(R.string.no_internet)
                )
            }
        }

        // Follows the same flow as the site field, with the reasons request and setReasonsData.
        binding.tvReason.setOnClickListener {
            if (Constants.isOnline(this)) {
                val progressDialog = Dialog(this)
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.setCancelable(false)
                progressDialog.setContentView(R.layout.progress_bar_layout)
                progressDialog.show()

                getAllReasonsVM.getAllReasons("Bearer $token")
                getAllReasonsVM.todoList.observeOnce(this) { resp ->
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    if (resp.getData().size > 0) {
                        setReasonsData(resp.getData())
                    } else {
                        Constants.showAlertForValidation(this, "Unable to fetch Site.")
                    }
                }
            } else {
                Constants.showAlertForValidation(
                    this,
                    resources.getString(R.string.no_internet)
                )
            }
        }

        // Submission needs both a connection and a passing validation(); otherwise an alert is
        // shown and nothing is sent.
        binding.btnAddComplaint.setOnClickListener {
            if (Constants.isOnline(this)){
                if (validation()){
                    val params = HashMap<String, String>()
                    params["r_t_site_id"] = selectedSiteID
                    params["dt_error_id"] = selectedReasonID
                    // Both keys get the same "date time" string, built from the yyyy-MM-dd date
                    // text and the HH:mm time text joined by one space, for example a date
                    // followed by " 09:05".
                    params["data_collection_date"] = "${binding.tvComplaintDt.text} ${binding.tvComplaintTime.text}"
                    params["complaint_received"] = "${binding.tvComplaintDt.text} ${binding.tvComplaintTime.text}"
                    params["breakdown_time"] = "${binding.tvBreakdownDt.text} ${binding.tvBreakdownTime.text}"
                    params["remarks"] = binding.etRemarks.text.toString()

                    Log.e(TAG, "onCreate sending params : ${Gson().toJson(params)}")

                    // Stored in the field, not a local, so the observer registered in onCreate can
                    // dismiss it when the result arrives.
                    progressDialog = Dialog(this)
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    progressDialog.setCanceledOnTouchOutside(false)
                    progressDialog.setCancelable(false)
                    progressDialog.setContentView(R.layout.progress_bar_layout)
                    progressDialog.show()

                    addNewComplaintVM.addNewComplaint("Bearer ${token}",params)
                }
            }else{
                Constants.showAlertForValidation(
                    this,
                    resources.getString(R.string.no_internet)
                )
            }
        }
        // Registered once for the activity's lifetime, so it handles the result of every submit.
        // The isInitialized check keeps it from failing if the LiveData emits before any submit
        // has created the dialog. On success the confirmation alert finishes the activity; on
        // failure the server's message is shown and the form stays filled for a retry.
        addNewComplaintVM.todoList.observe(this, Observer { resp ->
            if (::progressDialog.isInitialized && progressDialog.isShowing)progressDialog.dismiss()
            if (resp.getSuccess()){
                showConfirmationAlert(this,resp.getMessage())
            }else{
                Constants.showAlertForValidation(this,resp.getMessage())
            }
        })
    }

    /**
     * Non-cancelable, so the only way out is OK, which dismisses the alert and finishes this
     * activity.
     */
    private fun showConfirmationAlert(context: Context, msg: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(context.resources.getString(R.string.app_name))
        builder.setMessage(msg)
        builder.setPositiveButton(
            context.resources.getString(R.string._ok)
        ) { di, _ ->
            di?.let {
                it.dismiss()
                finish()
            }
        }
        builder.create().show()
    }

    /**
     * On OK, clears the session's token, user id, name and role, resets the PIN flag and login
     * status, deletes stored permissions through PermissionDBVM, and then navigates to login.
     * Cancel only dismisses the dialog.
     */
    private fun logoutConformationAlert(context: AppCompatActivity, message: String) {
        val permissionDBVM:PermissionDBVM by viewModels()
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(
            ContextCompat.getDrawable(
                context,
                R.drawable.app_icon
            )
        )
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(
            "OK"
        ) { dialog, which ->
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)

            permissionDBVM.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * CLEAR_TASK together with NEW_TASK replaces the whole task with LoginScreen, so Back cannot
     * return to this or any earlier screen of the session.
     */
    private fun logoutNav(context: Activity) {
        val localIntent =
            Intent(
                context, LoginScreen::class.java
            )
        localIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(localIntent)
        context.finish()
    }

    /**
     * A fresh Calendar is made on each call, so the picker always opens at the current time rather
     * than the last choice. The 24-hour picker result is formatted as HH:mm; for example, hour 9
     * and minute 5 give "09:05". Only the time part of c matters for the text.
     */
    private fun complaintTime() {
        val c = Calendar.getInstance()
        val timePickerListener =
            TimePickerDialog.OnTimeSetListener { timePicker, i, i2 ->
                c[Calendar.HOUR_OF_DAY] = i
                c[Calendar.MINUTE] = i2

                binding.tvComplaintTime.text = SimpleDateFormat("HH:mm", Locale.US).format(c.time)
            }
        val timePickerDialog =
            TimePickerDialog(
                this,
                timePickerListener,
                c[Calendar.HOUR_OF_DAY],
                c[Calendar.MINUTE],
                true
            )
        timePickerDialog.show()
    }

    /**
     * Works like complaintTime, writing the result into tvBreakdownTime.
     */
    private fun breakdownTime() {
        val c = Calendar.getInstance()
        val timePickerListener =
            TimePickerDialog.OnTimeSetListener { timePicker, i, i2 ->
                c[Calendar.HOUR_OF_DAY] = i
                c[Calendar.MINUTE] = i2

                binding.tvBreakdownTime.text = SimpleDateFormat("HH:mm", Locale.US).format(c.time)
            }
        val timePickerDialog =
            TimePickerDialog(
                this,
                timePickerListener,
                c[Calendar.HOUR_OF_DAY],
                c[Calendar.MINUTE],
                true
            )
        timePickerDialog.show()
    }

    /**
     * Works like complaintTime, writing the result into tvServiceResumeTime.
     */
    private fun resumeTime() {
        val c = Calendar.getInstance()
        val timePickerListener =
            TimePickerDialog.OnTimeSetListener { timePicker, i, i2 ->
                c[Calendar.HOUR_OF_DAY] = i
                c[Calendar.MINUTE] = i2

                binding.tvServiceResumeTime.text = SimpleDateFormat("HH:mm", Locale.US).format(c.time)
            }
        val timePickerDialog =
            TimePickerDialog(
                this,
                timePickerListener,
                c[Calendar.HOUR_OF_DAY],
                c[Calendar.MINUTE],
                true
            )
        timePickerDialog.show()
    }

    /**
     * Checks fields in a fixed order and stops at the first failure. Site, dates, times and reason
     * failures show an alert. An empty remarks field instead sets an inline error on the EditText.
     * Returns true only when every check passes.
     */
    private fun validation():Boolean{
        if (selectedSiteID.isEmpty()) {
            Constants.showAlertForValidation(this, "Please select site.")
            return false
        } else if (binding.tvComplaintDt.text.toString().isEmpty()) {
            Constants.showAlertForValidation(this, "Please select complaint date.")
            return false
        }else if (binding.tvComplaintTime.text.toString().isEmpty()) {
            Constants.showAlertForValidation(this, "Please select complaint time.")
            return false
        }else if (binding.tvBreakdownDt.text.toString().isEmpty()) {
            Constants.showAlertForValidation(this, "Please select breakdown date.")
            return false
        }else if (binding.tvBreakdownTime.text.toString().isEmpty()) {
            Constants.showAlertForValidation(this, "Please select breakdown time.")
            return false
        }
        else if (selectedReasonID.isEmpty()) {
            Constants.showAlertForValidation(this, "Please select reason.")
            return false
        }else if (binding.etRemarks.text.toString().isEmpty()) {
            binding.etRemarks.error = resources.getString(R.string.required_field)
            return false
        }
        return true
    }

    /**
     * Builds a non-cancelable site picker from dialog_row_list, so it closes only through the
     * close icon or an item pick. A pick stores the site name and ID and writes the name into
     * tvSite.
     */
    private fun setSiteData(data: MutableList<GetSiteItemm>) {
        val plansDialog = Dialog(this)
        plansDialog.setCancelable(false)
        plansDialog.setContentView(R.layout.dialog_row_list)
        if (plansDialog.window != null) plansDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recycler = plansDialog.findViewById(R.id.plans_list_recycler) as RecyclerView
        val header = plansDialog.findViewById(R.id.header_text) as TextView
        val etSearch = plansDialog.findViewById(R.id.etSearch) as EditText
        val close = plansDialog.findViewById(R.id.right_header_icon) as ImageView
        header.text = "Select Site"
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(this)
        val adapter = SitesListAdapter(data)
        recycler.adapter = adapter

        close.setOnClickListener {
            plansDialog.dismiss()
            dialogShownOnce = true
        }

        // Every text change rebuilds the list from the full data, so deleting characters widens
        // the results again.
        etSearch.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filtering starts at the second character. Shortening the text to one or zero
                // characters shows the full list again.
                if (s.toString().length > 1) {
                    if (data.size > 0) {
                        filterStateList(s.toString())
                    } else {
                        Toast.makeText(this@AddComplaint, "No site found.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    resetAdapter(ArrayList(data))
                }
            }

            // Case-insensitive substring match on siteName using Locale.ROOT. For example, "nor"
            // matches "North Gate". It always filters the full data rather than the previous
            // result. With no matches, an empty list is shown.
            private fun filterStateList(text: String) {
                val filteredList = ArrayList<GetSiteItemm>()
                val state: List<GetSiteItemm> = data
                if (state.size > 0) {
                    for (item in state) {
                        if (item.siteName.lowercase(Locale.ROOT).contains(
                                text.lowercase(
                                    Locale.ROOT
                                )
                            )
                        )
                            filteredList.add(item)
                    }
                    resetAdapter(filteredList)
                }
            }

            // Replaces both the layout manager and the adapter. The new adapter needs its own
            // onItemClick, because the handler set on the first adapter is not carried over.
            fun resetAdapter(filteredList: ArrayList<GetSiteItemm>) {
                recycler.setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(this@AddComplaint)
                recycler.layoutManager = layoutManager
                val adapter: SitesListAdapter = SitesListAdapter(filteredList)
                recycler.adapter = adapter

                adapter.onItemClick = {
                    Log.e(javaClass.simpleName, "selected site  $it")
                    selectedSite = it.siteName
                    selectedSiteID = it.id.toString()
                    plansDialog.dismiss()
                    dialogShownOnce = false
                    binding.tvSite.text = it.siteName
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Click handler for the first adapter. It repeats resetAdapter's handler so picks behave
        // the same before and after searching.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected site  $it")
            selectedSite = it.siteName
            selectedSiteID = it.id.toString()
            plansDialog.dismiss()
            dialogShownOnce = false
            binding.tvSite.text = it.siteName
        }
        // The dialog is freshly created above, so this check passes on every call and the picker
        // is shown.
        if (!plansDialog.isShowing) {
            plansDialog.show()
            dialogShownOnce = true
        }
    }

    /**
     * Mirrors setSiteData for reasons. Items are matched and displayed by getErrorType(), the
     * title comes from a string resource, and a pick fills selectedReason, selectedReasonID and
     * tvReason.
     */
    private fun setReasonsData(data: MutableList<ReasonItem>) {
        val plansDialog = Dialog(this)
        plansDialog.setCancelable(false)
        plansDialog.setContentView(R.layout.dialog_row_list)
        if (plansDialog.window != null) plansDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recycler: RecyclerView = plansDialog.findViewById(R.id.plans_list_recycler)
        val header: TextView = plansDialog.findViewById(R.id.header_text)
        val etSearch: EditText = plansDialog.findViewById(R.id.etSearch)
        val close: ImageView = plansDialog.findViewById(R.id.right_header_icon)
        header.text = resources.getString(R.string.select_reason)
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(this)
        val adapter = ReasonsListAdapter(data)
        recycler.adapter = adapter

        close.setOnClickListener {
            plansDialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // As with sites, filtering starts at two characters and shorter text restores the
                // full list.
                if (s.toString().length > 1) {
                    if (data.size > 0) {
                        filterStateList(s.toString())
                    } else {
                        Toast.makeText(this@AddComplaint, "No reason found.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    resetAdapter(ArrayList(data))
                }
            }

            // Case-insensitive substring match on getErrorType() with Locale.ROOT, always run
            // against the full data.
            private fun filterStateList(text: String) {
                val filteredList = ArrayList<ReasonItem>()
                val state: List<ReasonItem> = data
                if (state.size > 0) {
                    for (item in state) {
                        if (item.getErrorType().lowercase(Locale.ROOT).contains(
                                text.lowercase(
                                    Locale.ROOT
                                )
                            )
                        )
                            filteredList.add(item)
                    }
                    resetAdapter(filteredList)
                }
            }

            // Like the site version, it must set onItemClick on each new adapter or picks after a
            // search would do nothing.
            fun resetAdapter(filteredList: ArrayList<ReasonItem>) {
                recycler.setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(this@AddComplaint)
                recycler.layoutManager = layoutManager
                val adapter: ReasonsListAdapter = ReasonsListAdapter(filteredList)
                recycler.adapter = adapter

                adapter.onItemClick = {
                    Log.e(javaClass.simpleName, "selected reason  $it")
                    selectedReason = it.getErrorType()
                    selectedReasonID = it.id.toString()
                    plansDialog.dismiss()
                    dialogShownOnce = false
                    binding.tvReason.text = it.getErrorType()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Handler for the first adapter, matching the one set inside resetAdapter.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected reason  $it")
            selectedReason = it.getErrorType()
            selectedReasonID = it.id.toString()
            plansDialog.dismiss()
            dialogShownOnce = false
            binding.tvReason.text = it.getErrorType()
        }
        if (!plansDialog.isShowing) {
            plansDialog.show()
            dialogShownOnce = true
        }
    }

    /**
     * Opens on the day held in now, which is today until a date is picked and then the last pick.
     */
    private fun chooseDate() {
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val date = now.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            this, this.complaintDtSetListener, year, month, date
        )
        // Later dates are blocked; the limit is today.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Opens on the last picked breakdown day, or today if none has been picked.
     */
    private fun chooseBreakdownDate() {
        val year = breakdownCalendar.get(Calendar.YEAR)
        val month = breakdownCalendar.get(Calendar.MONTH)
        val date = breakdownCalendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            this, this.breakdownDtSetListener, year, month, date
        )
        // The breakdown date is limited to today.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Opens on the last picked resume day, or today if none has been picked.
     */
    private fun chooseResumeDate() {
        val year = resumeCalendar.get(Calendar.YEAR)
        val month = resumeCalendar.get(Calendar.MONTH)
        val date = resumeCalendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            this, this.resumeDtSetListener, year, month, date
        )
        // The resume date has the same cap as the breakdown date: today.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * The picker reports a zero-based month, and SimpleDateFormat prints it one-based; month index
     * 2 with day 5 becomes "-03-05" in the yyyy-MM-dd text. Locale.US keeps the digits ASCII for
     * the server. Updating now is what makes the next chooseDate reopen on this day.
     */
    private fun initializeDatePickerDialog() {
        this.complaintDtSetListener =
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                now.set(Calendar.YEAR, year)
                now.set(Calendar.MONTH, month)
                now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.time)
                binding.tvComplaintDt.text = formattedDate.toString()
            }
    }

    /**
     * Same pattern as the complaint date. It updates breakdownCalendar so chooseBreakdownDate
     * reopens on the picked day, and writes yyyy-MM-dd into tvBreakdownDt.
     */
    private fun breakdownDatePickerDialog() {
        this.breakdownDtSetListener =
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                breakdownCalendar.set(Calendar.YEAR, year)
                breakdownCalendar.set(Calendar.MONTH, month)
                breakdownCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(breakdownCalendar.time)
                binding.tvBreakdownDt.text = formattedDate.toString()
            }
    }

    /**
     * Same pattern again. It updates resumeCalendar and writes yyyy-MM-dd into tvServiceResumeDt.
     */
    private fun resumeDatePickerDialog() {
        this.resumeDtSetListener =
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                resumeCalendar.set(Calendar.YEAR, year)
                resumeCalendar.set(Calendar.MONTH, month)
                resumeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(resumeCalendar.time)
                binding.tvServiceResumeDt.text = formattedDate.toString()
            }
    }
}
