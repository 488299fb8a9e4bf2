/*
 * Lets the user choose plants, a month and a status, asks the postpaid report view model for an
 * Excel report, and downloads the returned link into the public Documents folder with
 * DownloadManager. onCreate builds both view models, registers a download-complete receiver and
 * observes the report LiveData, then wires the header, the month picker, the plant dialog and the
 * download button. A download tap runs a Dexter permission check, then validation, then
 * getPostpaidReport; the observer enqueues the file and the receiver restarts the screen when that
 * download ends. The month, year and selectedPlantsID fields carry the user's choices between
 * these steps, and downloadID links the enqueued request to the broadcast.
 */
package com.britelix.scms.ui.postpaid.screens

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.CheckBox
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
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.PDownloadScreenBinding
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.factories.PostpaidReportVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.prepaid.adapters.MultiAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.PlantsListVM
import com.britelix.scms.viewmodels.PostpaidReportVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PDownloadScreen : AppCompatActivity() {
    lateinit var binding: PDownloadScreenBinding
    private val TAG = this.javaClass.simpleName
    /**
     * Progress dialog; each showProgress call replaces it with a new Dialog, so hideProgress can
     * only dismiss the most recent one.
     */
    lateinit var dialog: Dialog
    /**
     * Null means no plant dialog exists; showPlantsDialog2 builds one only when this is null, and
     * the close and done icons set it back to null so the next plant load builds a fresh dialog.
     */
    private var plantsdialog: Dialog? =null
    lateinit var manager: DownloadManager
    /**
     * Shared calendar that both date-set listeners mutate before formatting it into etDate.
     */
    val now = Calendar.getInstance()
    lateinit var mAdapter: MultiAdapter
    private var fromDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var toDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Filled by the month picker; month is one-based and two digits, e.g. "03", and stays empty
     * until the user picks, which validation rejects.
     */
    var month=""
    var year=""
    var excelFileURL=""
    /**
     * Id returned by DownloadManager.enqueue; it is 0 until a report download has been queued, and
     * both the receiver and the polling thread compare against it.
     */
    private var downloadID:Long = 0
    private var dialogShownOnce = false
    lateinit var plantsListVM: PlantsListVM
    lateinit var token:String
    lateinit var reportVM: PostpaidReportVM
    var slectedPlantId:String?=null
    /**
     * Comma-joined plantId values written by the plant dialog's done icon, e.g. "4,9"; empty means
     * nothing is chosen and validation stops there.
     */
    private var selectedPlantsID = ""
    lateinit var sessionManager: SessionManager
    /**
     * Restarts this activity: with FLAG_ACTIVITY_CLEAR_TOP and no single-top flag, Android
     * finishes the running instance and creates a new one, so month, year and the plant selection
     * start empty again; overridePendingTransition(0, 0) before and after suppresses the
     * transition animation.
     */
    private fun refreshTheScreen(){
        val intent = Intent(this, PDownloadScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }


    /**
     * Receives DownloadManager completion broadcasts for every download, not only this screen's,
     * so it acts only on the id saved in downloadID.
     */
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Id of the download that finished; the fallback value of 1 is used when the broadcast
            // carries no id extra.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1)
            Log.e(TAG, "onReceive id : " + id)
            Log.e(TAG, "onReceive downloadID : " + downloadID)
            // Only the report this screen queued shows the toast and restarts the screen; other
            // downloads are ignored.
            if (downloadID == id) {
                Toast.makeText(this@PDownloadScreen, "Download Completed", Toast.LENGTH_SHORT).show()
                refreshTheScreen()
            }
        }
        // Download Complete broadcast
    }
    /**
     * Unregisters the receiver that onCreate registered, keeping one registration per activity
     * instance.
     */
    override fun onDestroy() {
        // Unregister Download Complete Broadcast
        super.onDestroy()
        unregisterReceiver(onComplete)
    }

    /**
     * Order matters here: sessionManager must exist before initViews reads the token, and the
     * receiver is registered before any download can be queued, so no completion broadcast is
     * missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=PDownloadScreenBinding.inflate(layoutInflater);
        setContentView(binding.getRoot());
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        val viewModelFactory = PostpaidReportVMF(this, mainRepository)
        // Both view models get this activity as their context after the factory creates them.
        reportVM = ViewModelProvider(this, viewModelFactory).get(PostpaidReportVM::class.java).also { it.context = this }
        plantsListVM = ViewModelProvider(
            this, PlantsListVMFactory(
                this, mainRepository))
            .get(PlantsListVM::class.java).also { it.context = this }
        sessionManager = SessionManager(this)
        val filter =
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From TIRAMISU on, the receiver is registered with RECEIVER_EXPORTED. Older versions
        // use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onComplete, filter, RECEIVER_EXPORTED)
        }
        else
        {
            registerReceiver(onComplete, filter)
        }
        // Views and listeners are set up after the view models and session, because the click
        // handlers call into both.
        initViews()
        initializeDatePickerDialog()
        clickListeners()
        // The report's observer, registered once for both permission flows.
        val todoListObserver = reportVM.todoList
        todoListObserver.observe(
            this@PDownloadScreen
        ) { response ->
            if (response.success) {
                hideProgress()
                // Keeps the link from the last successful report response.
                excelFileURL = response.data.downloadLink
                Handler(Looper.getMainLooper()).postDelayed({
                    // An empty or null link is treated as a failure, and the response data's text
                    // is shown in a confirmation alert instead.
                    if (!response.data.downloadLink.isNullOrEmpty()) {
                        // File name comes from the current date with an .xlsx extension and is
                        // saved under the public Documents directory.
                        val fileName = Constants.getCurrentDate() + ".xlsx"
                        manager =
                            getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                        val url = Uri.parse(response.data.downloadLink)
                        val request =
                            DownloadManager.Request(url)
                        request.setDescription("Downloading Excel Report")
                        request.setTitle(fileName)
                        request.setRequiresCharging(false)
                        request.setAllowedOverMetered(true)
                        request.setAllowedOverRoaming(true)
                        // The system notification stays visible while the file downloads and after
                        // it completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOCUMENTS,
                            fileName
                        )
                        // The id is stored before the polling thread starts, so both the thread
                        // and the receiver see the same value.
                        downloadID = manager.enqueue(request)
                        // Background thread polls this download's row every 500 ms and stops once
                        // it is successful or failed, or once the activity is destroyed; paused
                        // and pending states just keep the loop going, and the thread never
                        // touches the UI.
                        Thread {
                        var isDownloadFinished = false
                        while (!isDownloadFinished && !isDestroyed) {
                            val cursor: Cursor = manager.query(
                                DownloadManager.Query().setFilterById(downloadID)
                            )
                            // When the query returns no row, nothing changes and the loop sleeps
                            // and polls again.
                            if (cursor.moveToFirst()) {
                                val downloadStatus: Int = cursor.getInt(
                                    cursor.getColumnIndex(
                                        DownloadManager.COLUMN_STATUS
                                    )
                                )
                                when (downloadStatus) {
                                    DownloadManager.STATUS_PAUSED,
                                    DownloadManager.STATUS_PENDING -> {
                                    }
                                    // While running, bytes so far are read only when the total
                                    // size is non-negative; DownloadManager reports -1 while the
                                    // size is still unknown.
                                    DownloadManager.STATUS_RUNNING -> {
                                        val total: Long =
                                            cursor.getLong(
                                                cursor.getColumnIndex(
                                                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                                )
                                            )
                                        if (total >= 0) {
                                            val downloaded: Long =
                                                cursor.getLong(
                                                    cursor.getColumnIndex(
                                                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                                    )
                                                )
                                        }
                                    }
                                    DownloadManager.STATUS_SUCCESSFUL -> {
                                        isDownloadFinished = true
                                    }
                                    DownloadManager.STATUS_FAILED -> {
                                        isDownloadFinished = true
                                    }
                                }
                            }
                            // The cursor is closed on every pass before the half-second sleep, so
                            // each poll opens and releases exactly one cursor.
                            cursor.close()
                            Thread.sleep(500)
                        }
                        }.start()
                    } else Constants.conformationAlert(this@PDownloadScreen, response.data.toString())
                }, 1000)
            } else {
                // A failed report response closes the progress dialog and shows the server's
                // message as a toast.
                hideProgress()
                Toast.makeText(this@PDownloadScreen, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initViews() {
        // Token comes from the session map under "key_token"; calling toString on a missing entry
        // yields the text "null", which would then be sent as the bearer value.
        token = sessionManager.token["key_token"].toString()
        Log.e(TAG, "initViews token loaded")
        binding.include.headerText.setText(resources.getString(R.string.download))
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        // The left header icon just closes this screen.
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        // The right header icon asks before logging out, using the shared logout dialog.
        binding.include.rightHeaderIcon.setOnClickListener {
            val logout = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, logout)
        }
        token = sessionManager.token["key_token"].toString()
    }

    /**
     * Connectivity is checked once, when the listeners are set up: if offline then, the month
     * field gets no click listener and the snackbar appears; the plant icon instead checks
     * connectivity on every tap.
     */
    private fun clickListeners() {
        if (Constants.isOnline(this)) {
            binding.flMonthYear.setOnClickListener {
                // Both values start empty on every tap, so the checks below always fill them from
                // today's date, e.g. month "07".
                var calenderMonth = ""
                var calenderYear = ""
                if (calenderMonth == "null" || calenderMonth == "") {
                    calenderMonth = SimpleDateFormat("MM", Locale.US).format(Calendar.getInstance().time)
                    Log.e(TAG, "onCreate calenderMonth : $calenderMonth")
                }
                if (calenderYear == "null" || calenderYear == "") {
                    calenderYear = SimpleDateFormat("yyyy", Locale.US)
                        .format(Calendar.getInstance().time)
                    Log.e(TAG, "onCreate calenderYear : $calenderYear")
                }
                // OK handler: the picker gives a zero-based month, so 2 becomes realMonth 3 and is
                // stored as "03", while 11 becomes "12"; etDate then shows month and year as "03 -
                // " followed by the year.
                val listener =
                    MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                        Log.e(
                            TAG,
                            "selectedMonth > $selectedMonth selectedYear > $selectedYear"
                        )
                        val realMonth = selectedMonth + 1
                        if (realMonth.toString().length == 1) {
                            month = "0${selectedMonth + 1}"

                        } else month = "${selectedMonth + 1}"
                        year = selectedYear.toString()
                        binding.etDate.setText(month + " - " + selectedYear)
                    }

                // Opens on the current year and month; the year range is the current year minus
                // three up to the current year, and since the min and max months are both the
                // current month converted to zero-based (e.g. "07" gives 6), only that month can
                // be activated.
                MonthPickerDialog
                    .Builder(
                        this,
                        listener, Calendar.getInstance()[Calendar.YEAR],
                        Calendar.getInstance()[Calendar.MONTH]
                    )
                    .setActivatedMonth((calenderMonth.toInt() - 1))
                    .setMinYear((calenderYear.toInt() - 3))

                    .setActivatedYear((calenderYear.toInt()))
                    .setMaxYear((calenderYear.toInt()))
                    .setMaxMonth((calenderMonth.toInt() - 1))
                    .setMinMonth((calenderMonth.toInt() - 1))
                    .setTitle("Select month and year")
                    .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                    .setOnMonthChangedListener { selectedMonth ->
                        Log.e(TAG, "Selected selectedMonth :: " + (selectedMonth + 1))
                        // The picker's month is stored one-based and padded to two digits. A
                        // later OnDateSetListener call overwrites it in the same form.
                        month = String.format(Locale.ROOT, "%02d", selectedMonth + 1)
                    }
                    .setOnYearChangedListener { selectedYear ->
                        Log.e(TAG, "Selected year :: $selectedYear")
                        // OK sets year again from the picked year, so a year left as offered is sent too.
                        year = selectedYear.toString()

                    }
                    .build().show()
            }
        } else showSnackBar()
        // When online, the request is sent first and the progress dialog shown right after; the
        // offline snackbar matches the one from showSnackBar.
        binding.selectPlantIcon.setOnClickListener {
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this@PDownloadScreen)
            }else{
                val snackbar = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null)
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(Color.DKGRAY)
                val textView = snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }
        }
        // Every download tap starts with a permission check; the report is requested only from the
        // permission callback.
        binding.btnDownload.setOnClickListener {
            getAllPermissions()
        }
    }

    /**
     * Chooses the permission set by API level: Android 13 and later use the media permission,
     * older versions use the external storage pair.
     */
    private fun getAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myPermissions33Above()
        }else{
            myPermissions()
        }
    }
    /**
     * Android 13+ path: asks for READ_MEDIA_IMAGES, and once it is granted, validates the
     * selections and requests the report.
     */
    private fun myPermissions33Above() {
        Dexter.withContext(applicationContext)
            .withPermissions(
                Manifest.permission.READ_MEDIA_IMAGES
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(reports: MultiplePermissionsReport) {
                    if (reports.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        // The spinner's item is cast to String before validation, so the cast runs
                        // even when validation then fails.
                        val status = binding.spinner.selectedItem as String
                        if (validation()) {
                            Log.e(TAG, "clickListeners status : $status")
                            Log.e(TAG, "clickListeners slectedPlantId : $selectedPlantsID")
                            Log.e(TAG, "clickListeners month : $month")
                            Log.e(TAG, "clickListeners year : $year")
                            showProgress(this@PDownloadScreen)
                            // Sends the bearer token, the comma-joined plant ids, the two-digit
                            // month, the year and the status in lower case.
                            reportVM.getPostpaidReport(
                                "Bearer " + token,
                                selectedPlantsID, month, year, status.lowercase(
                                    Locale.ROOT)
                            )
                        }
                    }
                    // Checked separately from the grant branch; any permanent denial opens the
                    // settings dialog, because Dexter can no longer show the system prompt.
                    if (reports.isAnyPermissionPermanentlyDenied) {
                        Log.e(
                            TAG,
                            "onPermissionsChecked: Denied---> " + reports.deniedPermissionResponses
                        )
                        showSettingsDialogAll(reports.deniedPermissionResponses)
                    }
                }
                // No rationale is shown; the request simply continues to the system prompt.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { dexterError ->
                Log.e(
                    TAG,
                    "onPermissionsChecked: dexterError : " + dexterError.name
                )
            }
            .onSameThread()
            .check()
    }
    /**
     * Pre-Android 13 path: asks for read and write external storage; unlike the newer path, it
     * passes the status exactly as the spinner shows it, without lowering its case.
     */
    private fun myPermissions() {
        Dexter.withContext(applicationContext)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(reports: MultiplePermissionsReport) {
                    if (reports.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        val status = binding.spinner.selectedItem as String
                        if (validation()) {
                            Log.e(TAG, "clickListeners status : $status")
                            Log.e(TAG, "clickListeners slectedPlantId : $selectedPlantsID")
                            Log.e(TAG, "clickListeners month : $month")
                            Log.e(TAG, "clickListeners year : $year")
                            showProgress(this@PDownloadScreen)
                            // Same report request as in the newer permission path, apart from the
                            // status text.
                            reportVM.getPostpaidReport(
                                "Bearer " + token,
                                selectedPlantsID, month,
                                year, status

                            )
                        }
                    }
                    if (reports.isAnyPermissionPermanentlyDenied) {
                        // check for permanent denial of any permission
                        // show alert dialog navigating to Settings
                        Log.e(TAG, "onPermissionsChecked: Denied")
                        showSettingsDialogAll(reports.deniedPermissionResponses)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { dexterError ->
                Log.e(
                    TAG,
                    "onPermissionsChecked: dexterError : " + dexterError.name
                )
            }
            .onSameThread()
            .check()
    }
    /**
     * Reached only after a permanent denial, so the list has at least one entry; the message names
     * just the first denied permission.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Need Permissions")
        builder.setMessage(deniedPermissionResponses[0].permissionName)
        builder.setPositiveButton(
            "GOTO SETTINGS",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.cancel()
                // The dialog is cancelled before the settings screen opens.
                openSettings()
            })
        builder.show()
    }
    /**
     * Opens this app's system details page, where permissions can be granted; the package name is
     * a literal, not read from the context, and NEW_TASK is added to the intent.
     */
    private fun openSettings() {
        val intent: Intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", "com.britelix.scms", null)
        intent.setData(uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    //Click listener validations method
    private fun validation(): Boolean {
        // Checks the plant selection, then the month, then the status, stopping at the first gap
        // with a toast; the year is not checked on its own, because the picker's OK handler sets
        // month and year together.
        if (selectedPlantsID.isNotEmpty()) {
            if (month.isNotEmpty()) {
                // "Select Status" is the spinner's placeholder entry, so leaving it selected
                // counts as no status chosen.
                return if (binding?.spinner!!.getSelectedItem() == "Select Status") {
                    Toast.makeText(this, "Please select Status.", Toast.LENGTH_SHORT).show()
                    false
                } else {
                    true
                }
            } else {
                Toast.makeText(this, "Please select month and year.", Toast.LENGTH_SHORT).show()
                return false
            }
        }else{
            Toast.makeText(this, "Please select Plant.", Toast.LENGTH_SHORT).show()
            return false
        }
    }
    // Loads the user's plants and shows them in a dialog
    private fun getPlants() {
        // The observer is attached only on the first tap, so repeated taps don't stack callbacks,
        // but every tap still sends a new plant request.
        if (!plantsListVM.todoList.hasObservers()) {
        plantsListVM.todoList.observe(this
        ) { response ->
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(response))
                // The plant dialog opens half a second after the progress dialog closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    showPlantsDialog2(response.data)
                }, 500)
            }else{
                hideProgress()
                val message = resources.getString(R.string.unauthenticated_user)
                logoutConformationAlert(this, message)
            }
        }
        }
        plantsListVM.getLoginUserPlants("Bearer " + token)
    }

    // Plant multi-select dialog with search and select all
    private fun showPlantsDialog2(data: List<PlantData>) {
            // Everything below runs only when no plant dialog exists; while one is open, further
            // calls leave it unchanged and ignore the new data.
            if (plantsdialog == null){
            plantsdialog = Dialog(this)
            plantsdialog!!.setCancelable(false)
            plantsdialog!!.setContentView(R.layout.dialog_multi_select_list)
            val window = plantsdialog?.getWindow()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val recyclerView = plantsdialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
            val headerText = plantsdialog!!.findViewById<TextView>(R.id.header_text)
            val searchText = plantsdialog!!.findViewById<EditText>(R.id.etSearch)
            val rightHeaderIcon = plantsdialog!!.findViewById<ImageView>(R.id.right_header_icon)
            val doneIcon = plantsdialog!!.findViewById<ImageView>(R.id.ivDone)
            val selectAll = plantsdialog!!.findViewById<CheckBox>(R.id.ivSelectAll)
            headerText.text = resources.getString(R.string.select_plant) + "s"
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this@PDownloadScreen)
            // The incoming list is cast to ArrayList for the adapter, and mAdapter keeps the
            // adapter whose selection the done icon reads.
            mAdapter = MultiAdapter(this@PDownloadScreen, data as ArrayList<PlantData>)
            recyclerView.adapter = mAdapter
            // A newly built dialog starts with an empty selection.
            mAdapter.getSelected().clear()
            Log.e(TAG, "setBuildingData mAdapter.getSelected() : "+mAdapter.getSelected().size)
            // Closing through the header icon drops the dialog and leaves the previous
            // selectedPlantsID as it was.
            rightHeaderIcon.setOnClickListener {
                plantsdialog!!.dismiss()
               plantsdialog = null
            }
            searchText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // Filtering starts at two characters; deleting back to one or zero characters
                    // leaves the last filtered list on screen.
                    if (charSequence.toString().length > 1) {
                        if (data.size > 0) {
                            filterStateList(charSequence.toString())
                        } else {
                            Toast.makeText(this@PDownloadScreen,resources.getString(R.string.no_data_error),Toast.LENGTH_SHORT).show()
                        }

                    }
                }

                override fun afterTextChanged(editable: Editable) {}

                // Function to start the filtering process
                private fun filterStateList(charSequence: String) {
                    // Variable that holds the filtered list
                    var filteredList: ArrayList<PlantData> = ArrayList()
                    if (data.size > 0) {
                        // Loop to run through each plant
                        for (listData in data) {

                            // Case-insensitive match on plant name first, then on village, so each
                            // plant is added at most once; e.g. "nt" matches "Plant 7".
                            if (listData.plantName.lowercase().contains(charSequence.lowercase())) {
                                // if the searched text matches the plant name it will be added to filtered list.
                                filteredList.add(listData)

                            } else if (listData.village.lowercase().contains(charSequence.lowercase())) {
                                filteredList.add(listData)
                            }
                        }
                        // Once the filtered list is ready, it will be passed to the recycler view method
                        resetAdapter(filteredList)
                    }
                }

                // Function to send the filtered list to the adapter
                fun resetAdapter(newList: ArrayList<PlantData>) {
                    recyclerView!!.setHasFixedSize(true)
                    recyclerView!!.layoutManager = LinearLayoutManager(this@PDownloadScreen)
                    // The filtered adapter is set only on the RecyclerView; mAdapter still points
                    // to the earlier adapter, and the done icon reads its selection.
                    recyclerView!!.adapter = MultiAdapter(this@PDownloadScreen, newList)
                }
            })
            // Select-all rebuilds the full list with every item's flag set to the checkbox state
            // and creates a new mAdapter; checking adds all rebuilt items to the selection, and
            // unchecking empties it.
            selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
                val filteredList: ArrayList<PlantData> = ArrayList()
                filteredList.clear()
                if (isChecked) {
                    val data_val = checkAllBuildingTypes(data as ArrayList<PlantData>, true)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    mAdapter = MultiAdapter(this, data_val)
                    recyclerView.adapter = mAdapter
                    mAdapter.getSelected().addAll(data_val)

                } else {
                    val data_val = checkAllBuildingTypes(data as ArrayList<PlantData>, false)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    mAdapter = MultiAdapter(this, data_val)
                    recyclerView.adapter = mAdapter
                    mAdapter?.getSelected()?.clear()

                }
            }
            // Joins the selected plantIds with commas, e.g. ids 4 and 9 give "4,9," and then "4,9"
            // once the trailing comma is cut; the label shows the count, and an empty selection
            // shows an alert and keeps the dialog open.
            doneIcon.setOnClickListener { v ->
                if (mAdapter.getSelected().size > 0) {
                    val finalList = StringBuilder()
                    for (i in 0 until mAdapter.getSelected().size) {
                        finalList.append(mAdapter.getSelected()[i].plantId)
                        finalList.append(",")
                    }
                    var selectedIds = finalList.toString()
                    // Remove the trailing comma if present
                    if (selectedIds.endsWith(","))  selectedIds = selectedIds.substring(0, selectedIds.length - 1)
                    selectedPlantsID = selectedIds
                    Log.e(TAG, "setBuildingData selectedPlantsID : "+selectedIds)
                    binding!!.selectPlant.setText(
                        "" + mAdapter.getSelected().size + " " + resources.getString(
                            R.string.plants_selected
                        )
                    )
                    plantsdialog!!.dismiss()
                    plantsdialog = null
                }else {
                    val message = resources.getString(R.string.no_selection)
                    Constants.conformationAlert(this@PDownloadScreen, message)
                }
            }
            // The dialog is shown only if it isn't already visible.
            if (!plantsdialog!!.isShowing) {
                plantsdialog!!.show()
            }
        }
    }
    /**
     * Builds a new PlantData for each input item, copying its fields, turning a null or empty
     * postpaidPlantId or accountHolderName into "", and putting isChecked in the last argument;
     * the input items are not modified.
     */
    private fun checkAllBuildingTypes(
        data: ArrayList<PlantData>,
        isChecked: Boolean
    ): ArrayList<PlantData> {
        val data_val = ArrayList<PlantData>()
        data_val.clear()
        for (i in data.indices) {
            val things = data[i]
            data_val.add(PlantData(things.plantId,if (!things.postpaidPlantId.isNullOrEmpty()) things.postpaidPlantId else "",
                things.createdAt,things.serviceProvider,things.capacity,things.bank,things.sugName,things.updatedAt,
                things.district,things.gP,things.block,things.id,things.state,things.village,things.plantName,"",
                things.accountNo,if (!things.accountHolderName.isNullOrEmpty()) things.accountHolderName else "",
                things.ifscCode,things.branchName,isChecked))
        }
        return data_val
    }
    // Shows the no-internet snackbar
    private fun showSnackBar() {
        // White text on a dark grey bar; the text view is found through the snackbar_text id taken
        // from Dexter's R class.
        val snackbar = Snackbar.make(binding!!.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null)
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.DKGRAY)
        val textView = snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }
    /**
     * Both listeners do the same thing: they write the chosen day into the shared calendar and
     * show it in etDate as yyyy-MM-dd, e.g. day 5 of month index 2 gives "...-03-05".
     */
    private fun initializeDatePickerDialog() {
        fromDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                now.set(Calendar.YEAR, year)
                now.set(Calendar.MONTH, month)
                now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val date = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                ).format(now.time)
                binding?.etDate?.setText(date.toString())
            }
        toDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                now.set(Calendar.YEAR, year)
                now.set(Calendar.MONTH, month)
                now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val date = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                ).format(now.time)
                binding?.etDate?.setText(date.toString())
            }
    }
    /**
     * Logs the user out on OK: clears the token, user id, name and role, sets the PIN setup and
     * login flags to false, deletes the stored permissions, then goes to the login screen; Cancel
     * only closes the dialog.
     */
    fun logoutConformationAlert(context: Activity, message: String) {
        // The view model is delegated with by viewModels(), so it is created the first time OK is
        // pressed.
        val permissionDBVM: PermissionDBVM by viewModels()
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.app_icon))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, which ->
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
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }
    /**
     * Starts the login screen as the root of a new task with the old task cleared, then finishes
     * the calling activity, so Back can't return to this screen.
     */
    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        context.finish()
    }

    /**
     * Creates a new non-cancellable, untitled dialog on every call and stores it in dialog; a
     * previous dialog that is still showing is no longer reachable through hideProgress.
     */
    fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * The isInitialized check avoids an exception when a response arrives before any progress
     * dialog has been created.
     */
    fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
