/*
 * Runs the screen where a user picks plants, a month and year, and a status, then downloads a
 * spreadsheet report. After setup, a tap on the download button runs a runtime-permission check
 * that depends on the API level, then validates the inputs and asks ReportVM for the report. A
 * single LiveData observer, registered in onCreate, receives the result. It enqueues a
 * DownloadManager download of the returned link, and a broadcast receiver restarts the screen when
 * that download completes. Plant choice goes through a multi-select dialog fed by PlantsListVM.
 * The comma-joined ids it produces are kept in activity fields together with the month and year
 * until the request is sent.
 */
package com.britelix.scms.ui.prepaid.screens

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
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
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.DownloadScreenBinding
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.factories.ReportVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.prepaid.adapters.MultiAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.utils.monthpicker.MonthPickerDialog
import com.britelix.scms.viewmodels.PlantsListVM
import com.britelix.scms.viewmodels.ReportVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the form state and the selection state in plain fields, so a restart through
 * refreshTheScreen goes back to an empty form.
 */
class DownloadScreen : AppCompatActivity() {

    /**
     * Assigned only when a report link arrives. It is read by the polling thread started for that
     * download.
     */
    lateinit var manager: DownloadManager
    /**
     * Stays 0 until the first enqueue. The completion receiver reacts only when a broadcast
     * carries this same id.
     */
    private var downloadID: Long = 0

    private val TAG = DownloadScreen::class.java.simpleName
    private var dialogShownOnce = false
    lateinit var binding: DownloadScreenBinding
    lateinit var reportVM: ReportVM
    lateinit var plantsListVM: PlantsListVM
    lateinit var sessionManager: SessionManager
    lateinit var dialog: Dialog
    /**
     * Built in initViews from the session map. If that key is absent, toString on null yields the
     * text "null", and that text is what gets sent after "Bearer ".
     */
    lateinit var token: String
    private var plantsdialog: Dialog? = null
    /**
     * One shared Calendar that both date-set listeners change in place, so each pick overwrites
     * the one before it.
     */
    val now = Calendar.getInstance()

    private var fromDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var toDateSetListener: DatePickerDialog.OnDateSetListener? = null
    var slectedPlantId: String? = null
    /**
     * Two-digit month from 01 to 12, written by the month picker. It starts empty, and validation
     * refuses a download while it is empty.
     */
    var month = ""
    var year = ""
    /**
     * Comma-separated plant ids such as "4,9", set only by the dialog's done button and sent to
     * getReport as they are.
     */
    private var selectedPlantsID: String = ""
    /**
     * The last download link received from the report response. The API 33+ viewer intent reads
     * it.
     */
    var excelFileURL = ""
    lateinit var mAdapter: MultiAdapter
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        // Reads the download id from the broadcast, using 1 when the extra is missing. It compares
        // that id with downloadID so that other apps' downloads are ignored. On a match it shows a
        // toast and restarts the screen.
        override fun onReceive(context: Context, intent: Intent) {
            // get the refid from the download manager
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1)

            Log.e(TAG, "onReceive id : "+id )
            Log.e(TAG, "onReceive downloadID : "+downloadID )
            // check if the broadcast message is for our Enqueued download
            if (downloadID == id) {
                Toast.makeText(
                    this@DownloadScreen,
                    "Download Completed",
                    Toast.LENGTH_SHORT
                ).show()
                // This restart clears every selection field, because they live only in the
                // activity instance.
                refreshTheScreen()
            }
        }
    }

    /**
     * Starts this activity again with CLEAR_TOP. The overridePendingTransition(0, 0) calls on
     * either side suppress the transition animation, so the reload looks like a refresh in place.
     */
    private fun refreshTheScreen() {
        val intent = Intent(this, DownloadScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate. Without it the receiver would outlive
        // the activity.
        unregisterReceiver(onComplete)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both view models get the same repository instance through their factories. Each is also
        // handed this activity as its context.
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        reportVM = ViewModelProvider(
            this, ReportVMF(
                this,
                mainRepository
            )
        )[ReportVM::class.java].also { it.context = this }
        plantsListVM = ViewModelProvider(
            this, PlantsListVMFactory(
                this,
                mainRepository
            )
        )[PlantsListVM::class.java].also { it.context = this }
        sessionManager = SessionManager(this)
        // RECEIVER_EXPORTED exists only from API 33, so older versions use the overload without
        // flags. The completion broadcast comes from the download provider, another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        // The report's observer, registered once for both permission flows (myPermissions33Above
        // or myPermissions).
        reportVM.todoList
            .observe(this@DownloadScreen) { it2 ->
                if (it2.success) {
                    // Hides the spinner that showProgress opened in the permission flow before
                    // getReport was called.
                    hideProgress()
                    excelFileURL = it2.data.downloadLink
                    // Waits one second on the main thread before acting on the link. The later
                    // steps run inside this posted block, not in the observer itself.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A null or empty link is treated as "no file", and the whole response
                        // data is shown in a confirmation alert instead.
                        if (it2.data.downloadLink.isNullOrEmpty()) {
                            Constants.conformationAlert(
                                this@DownloadScreen,
                                it2.data.toString()
                            )
                        } else {
                            // Only the API 33+ flow opens the file in a viewer before downloading it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Builds a view intent for the spreadsheet URL. The second
                                // setDataAndType call replaces the type set by the first, so the
                                // spreadsheet MIME type is what takes effect.
                                val intent =
                                    Intent()
                                intent.setDataAndType(
                                    Uri.parse(excelFileURL),
                                    Intent.CATEGORY_OPENABLE
                                )
                                intent.putExtra(
                                    "URL",
                                    "http://docs.google.com/gview?embedded=true&url=$excelFileURL"
                                )
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                intent.setDataAndType(
                                    Uri.parse(excelFileURL),
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                                )
                                // After this viewer launch the code goes on to the download step,
                                // so API 33+ devices both open and download the file.
                                startActivity(intent)
                            }

                            // The file is named after Constants.getCurrentDate() plus ".xlsx". The
                            // same string serves as the notification title and the file name in
                            // the public Documents folder.
                            val dirname = Constants.getCurrentDate() + ".xlsx"

                            manager =
                                getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val uri = Uri.parse(
                                it2.data.downloadLink
                            )
                            val request = DownloadManager.Request(uri)

                            request.setDescription("Downloading Excel Report")
                            request.setTitle(dirname)

                            // Lets the download run on any network and while not charging, with a
                            // visible progress notification.
                            request.setRequiresCharging(false)
                            request.setAllowedOverMetered(true)
                            request.setAllowedOverRoaming(true)
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOCUMENTS,
                                dirname
                            )
                            // The id returned by enqueue is copied into downloadID, so the
                            // completion receiver can recognise this download.
                            val downloadId = manager.enqueue(request)
                            downloadID = downloadId
                            // The background thread below reads and writes this local flag, and
                            // only that thread uses it.
                            var finishDownload = false
                            // Poll the download status until it succeeds or fails
                            Thread {
                            // Polls DownloadManager for this id in a loop with no pause. The loop
                            // ends when the row disappears or the status reaches FAILED or
                            // SUCCESSFUL.
                            while (!finishDownload) {
                                val cursor: Cursor = manager.query(
                                    DownloadManager.Query()
                                        .setFilterById(downloadId)
                                )
                                // An empty cursor means the download entry no longer exists, for
                                // example after it was removed, so polling stops.
                                if (!cursor.moveToFirst()) {
                                    finishDownload = true
                                } else {
                                    val status: Int =
                                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                    when (status) {
                                        // PAUSED, PENDING and RUNNING leave the flag false, so the
                                        // loop goes on querying.
                                        DownloadManager.STATUS_FAILED -> {
                                            finishDownload = true
                                        }
                                        DownloadManager.STATUS_PAUSED -> {}
                                        DownloadManager.STATUS_PENDING -> {}
                                        DownloadManager.STATUS_RUNNING -> {
                                            val total: Long =
                                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                            if (total >= 0) {
                                                cursor.getLong(
                                                    cursor.getColumnIndex(
                                                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                                    )
                                                )
                                            }
                                        }
                                        DownloadManager.STATUS_SUCCESSFUL -> {
                                            finishDownload = true
                                        }
                                    }
                                }
                                // Each pass opens a new cursor, so it is closed at the end of
                                // every iteration.
                                cursor.close()
                            }
                            }.start()
                        }
                    }, 1000)

                } else {
                    // On failure the response message is shown as a toast, and no download is
                    // attempted.
                    hideProgress()
                    Toast.makeText(
                        this@DownloadScreen,
                        it2.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        // This order matters: initViews reads the token before clickListeners wires buttons whose
        // handlers send it.
        initViews()
        initializeDatePickerDialog()
        clickListeners()
    }

    /**
     * Sets up the shared header. The left icon closes the screen, and the right icon asks whether
     * to log out.
     */
    private fun initViews() {
        token = sessionManager.token["key_token"].toString()
        binding.include.headerText.text = resources.getString(R.string.download)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))
        }
        token = sessionManager.token["key_token"].toString()
    }

    private fun clickListeners() {
        // Connectivity is checked once, at setup. If the device is offline at that moment, the
        // snackbar is shown. The month/year field always gets its click listener.
            binding.flMonthYear.setOnClickListener {

                // Both start empty, so every click fills them from today's date. For example, in
                // March calenderMonth becomes "03" and calenderYear becomes the current year.
                var calenderMonth = ""
                var calenderYear = ""
                if (calenderMonth == "null" || calenderMonth == "") {
                    val calender: Calendar = Calendar.getInstance()
                    val monthDate = SimpleDateFormat("MM", Locale.US)
                    calenderMonth = monthDate.format(calender.time)
                    Log.e(TAG, "onCreate calenderMonth : $calenderMonth")
                }

                if (calenderYear == "null" || calenderYear == "") {
                    val calender: Calendar = Calendar.getInstance()
                    val yearDate = SimpleDateFormat("yyyy", Locale.US)
                    calenderYear = yearDate.format(calender.time)
                    Log.e(TAG, "onCreate calenderYear : $calenderYear")
                }

                val calendar = Calendar.getInstance()
                // The callback gets a 0-based month. Adding 1 and padding to two digits turns 2
                // into "03" and 10 into "11". The field then shows text such as "03 - " followed
                // by the year.
                val pd = MonthPickerDialog.Builder(this,
                    { selectedMonth, selectedYear ->
                        Log.e(TAG, "selectedMonth > $selectedMonth selectedYear > $selectedYear")
                        if ((selectedMonth + 1).toString().length == 1) {
                            month = "0" + (selectedMonth + 1)
                        } else {
                            month = (selectedMonth + 1).toString()
                        }
                        // Year is stored as the picker's integer in text form. It is not checked
                        // separately by validation.
                        year = selectedYear.toString()
                        binding.etDate.setText("$month - $selectedYear")

                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                )
                // The picker receives 0-based month indexes, hence the minus 1. The year range
                // runs from three years back up to the current year.
                pd.setActivatedMonth(((Integer.parseInt(calenderMonth)) - 1))
                pd.setMinYear(((Integer.parseInt(calenderYear)) - 3))
                pd.setActivatedYear(Integer.parseInt(calenderYear))
                pd.setMaxYear(Integer.parseInt(calenderYear))
                pd.setMaxMonth(((Integer.parseInt(calenderMonth)) - 1))
                pd.setMinMonth(((Integer.parseInt(calenderMonth)) - 1))
                pd.setTitle("Select month and year")
                // Allows all twelve month indexes, from 0 to 11.
                pd.setMonthRange(0, 11)
                // These listeners fire while the user scrolls, so month and year can change even
                // if the dialog is then closed without confirming.
                pd.setOnMonthChangedListener { selectedMonth ->
                    // Do something with the selected month
                    Log.e(TAG, "Selected selectedMonth :: " + (selectedMonth + 1))
                    // Produces the same two-digit form as the confirm callback, so 0 becomes "01".
                    month = String.format(Locale.US, "%02d", selectedMonth + 1)
                }
                pd.setOnYearChangedListener { selectedYear ->
                    // Do something with the selected year
                    Log.e(TAG, "Selected year :: $selectedYear")
                    year = selectedYear.toString()
                }
                pd.build().show()
            }
        // Checked once during setup. Later loss of connectivity is detected only by the plant
        // icon's own check.
        if (!Constants.isOnline(this)) {
            showSnackBar()

        }
        // Fetches the plant list only when online. Otherwise it shows the same styled no-internet
        // snackbar that showSnackBar builds.
        binding.selectPlantIcon.setOnClickListener {
            if (Constants.isOnline(
                    this
                )
            ) {
                getPlants()
                // The spinner is opened after the request is issued, and the plants observer hides
                // it when a result arrives.
                showProgress(this)

            } else {
                val snackBar = Snackbar.make(
                    binding.root,
                    resources.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Action", null)
                snackBar.setActionTextColor(Color.WHITE)
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(Color.DKGRAY)
                val textView =
                    snackBarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                snackBar.show()
            }
        }
        // Each tap starts a new permission check, and the report request comes after that check.
        binding.btnDownload.setOnClickListener {
            getAllPermissions()
        }
    }

    /**
     * Picks the permission set by API level, because READ_MEDIA_IMAGES exists only from API 33 and
     * the storage permissions apply below it.
     */
    private fun getAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myPermissions33Above()
        } else {
            myPermissions()
        }
    }
    /**
     * Requests READ_MEDIA_IMAGES through Dexter. When it is granted, the inputs are validated and
     * the report request is sent. When it is permanently denied, the user is offered the settings
     * screen.
     */
    private fun myPermissions33Above() {
        Dexter.withContext(applicationContext).withPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES,
        ).withListener(object : MultiplePermissionsListener {
            // The granted branch and the permanent-denial branch are checked one after the other,
            // not as if/else. At most one of them applies to this single permission.
            override fun onPermissionsChecked(permissionsReport: MultiplePermissionsReport) {
                permissionsReport?.let {
                    if (permissionsReport.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        // The spinner's item is cast to String before validation runs, so the
                        // spinner's items must be strings.
                        val status = binding.spinner.selectedItem as String
                        if (validation()) {
                            Log.e(TAG, "clickListeners status : $status")
                            Log.e(TAG, "clickListeners slectedPlantId : $selectedPlantsID")
                            Log.e(TAG, "clickListeners month : $month")
                            Log.e(TAG, "clickListeners year : $year")
                            showProgress(this@DownloadScreen)
                            // Sends the plant id list, month, year and status with the bearer
                            // token. The result arrives through the LiveData observed in onCreate.
                            reportVM.getReport(
                                "Bearer $token",
                                selectedPlantsID,
                                month,
                                year,
                                status
                            )
                        }
                    }
                }

                // A permanent denial cannot be asked for again, so the only path left is the app
                // settings page.
                permissionsReport?.let {
                    if (permissionsReport.isAnyPermissionPermanentlyDenied) {
                        Log.e(
                            TAG,
                            "onPermissionsChecked: Denied---> " + permissionsReport.deniedPermissionResponses
                        )
                        showSettingsDialogAll(permissionsReport.deniedPermissionResponses)
                    }
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken
            ) {
                // Continues straight away without showing any rationale, so the system prompt
                // appears again.
                token.continuePermissionRequest()
            }
        }).withErrorListener { dexterError: DexterError ->
            Log.e(TAG, "onPermissionsChecked: dexterError : " + dexterError.name)
        }.onSameThread().check()
    }
    /**
     * Same flow as myPermissions33Above, but it requests read and write external storage. With two
     * permissions, both must be granted before the report is requested.
     */
    private fun myPermissions() {
        Dexter.withContext(applicationContext).withPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(permissionsReport: MultiplePermissionsReport) {
                permissionsReport?.let {
                    if (permissionsReport.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        val status = binding.spinner.selectedItem as String
                        if (validation()) {
                            Log.e(TAG, "clickListeners status : $status")
                            Log.e(TAG, "clickListeners slectedPlantId : $selectedPlantsID")
                            Log.e(TAG, "clickListeners month : $month")
                            Log.e(TAG, "clickListeners year : $year")
                            showProgress(this@DownloadScreen)
                            // Uses the same request arguments as the API 33+ path. The response
                            // reaches the observer registered in onCreate.
                            reportVM.getReport(
                                "Bearer $token",
                                selectedPlantsID,
                                month,
                                year,
                                status
                            )
                        }
                    }
                }

                // Runs after the granted check. When only one of the two permissions is granted,
                // neither branch sends the request.
                permissionsReport?.let {
                    if (permissionsReport.isAnyPermissionPermanentlyDenied) {
                        Log.e(TAG, "onPermissionsChecked: Denied")
                        showSettingsDialogAll(permissionsReport.deniedPermissionResponses)
                    }
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken
            ) {
                token.continuePermissionRequest()
            }
        }).withErrorListener { dexterError: DexterError ->
            Log.e(TAG, "onPermissionsChecked: dexterError : " + dexterError.name)
        }.onSameThread().check()
    }

    /**
     * Shows only the first denied permission's name as its message. The callers invoke it only
     * after a permanent denial is reported, so the list has entries.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Need Permissions")
        builder.setMessage(deniedPermissionResponses[0].permissionName)
        // Cancels the dialog and then opens this app's details page in system settings.
        builder.setPositiveButton("GOTO SETTINGS") { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.show()
    }

    /**
     * Builds an app-details settings intent for the package name given here. NEW_TASK opens it as
     * a separate task.
     */
    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", "com.britelix.scms", null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Checks the inputs in order: plant ids, then month, then status. It stops at the first
     * missing one with a toast, so only one message appears per tap.
     */
    private fun validation(): Boolean {
        if (selectedPlantsID.isNullOrEmpty()) {
            Toast.makeText(this, "Please select Plant.", Toast.LENGTH_SHORT).show()
            return false
        } else {
            if (month.isNullOrEmpty()) {
                Toast.makeText(this, "Please select month and year.", Toast.LENGTH_SHORT).show()
                return false
            } else {
                // The spinner's placeholder entry is compared by its text, so renaming that entry
                // in the resources would let it through as a status.
                if (binding.spinner.selectedItem == "Select Status") {
                    Toast.makeText(this, "Please select Status.", Toast.LENGTH_SHORT).show()
                    return false
                }
                return true
            }
        }
    }

    /**
     * The hasObservers guard attaches the observer only once, so repeated taps do not stack
     * callbacks. Each tap still issues a new request.
     */
    private fun getPlants() {
        if (!plantsListVM.todoList.hasObservers()) plantsListVM.todoList.observe(this) { it ->
            if (it.success) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(it))
                // Shows the dialog after a 500 ms delay. The cast requires the response data to be
                // a MutableList of PlantData.
                Handler(Looper.getMainLooper()).postDelayed({
                    showPlantsDialog2(it.data as MutableList<PlantData>)
                }, 500)
            } else {
                hideProgress()
                // Any unsuccessful plant response is treated as an expired session, and the user
                // is offered a logout.
                logoutConformationAlert(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )
            }
        }
        plantsListVM.getLoginUserPlants(
            "Bearer $token"
        )
    }

    /**
     * Builds and shows the multi-select dialog only when none exists. Closing it or confirming a
     * choice sets plantsdialog back to null, so the next fetch builds a new dialog.
     */
    private fun showPlantsDialog2(data: MutableList<PlantData>) {
        if (plantsdialog == null) {
            plantsdialog = Dialog(this)
            // Not cancelable, so only the close icon or a valid Done press can dismiss it.
            plantsdialog!!.setCancelable(false)
            plantsdialog!!.setContentView(R.layout.dialog_multi_select_list)
            plantsdialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val recycler = plantsdialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
            val tvTitle = plantsdialog!!.findViewById<TextView>(R.id.header_text)
            val etSearch = plantsdialog!!.findViewById<EditText>(R.id.etSearch)
            val rightHeaderIcon = plantsdialog!!.findViewById<ImageView>(R.id.right_header_icon)
            val ivDone = plantsdialog!!.findViewById<ImageView>(R.id.ivDone)
            val selectAll = plantsdialog!!.findViewById<CheckBox>(R.id.ivSelectAll)
            tvTitle.text = resources.getString(R.string.select_plant) + "s"
            recycler.setHasFixedSize(true)
            recycler.layoutManager =
                LinearLayoutManager(this)
            // The cast needs the fetched list to be an ArrayList. The new adapter's selection is
            // emptied, so every new dialog starts with nothing chosen.
            mAdapter = MultiAdapter(
                this,
                data as ArrayList<PlantData>
            )
            recycler.adapter = mAdapter
            mAdapter.getSelected().clear()
            Log.e(TAG, "setBuildingData mAdapter.selected : " + mAdapter.getSelected().size)
            rightHeaderIcon.setOnClickListener {
                plantsdialog!!.dismiss()
                plantsdialog = null
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Filtering starts at two characters. A single character leaves the list as it
                    // is.
                    if (s.toString().length > 1) {
                        if (data.size > 0) {
                            filterStateList(s.toString())
                        } else {
                            Toast.makeText(
                                this@DownloadScreen,
                                resources.getString(R.string.no_data_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }

                // Keeps a plant when its name or its village contains the query, ignoring case.
                // The else branch adds a plant that matches both only once.
                private fun filterStateList(text: String) {
                    //new array list that will hold the filtered data
                    val filterdNames: ArrayList<PlantData> = ArrayList()
                    if (data.size > 0) {

                        for (s in data) {
                            //if the existing elements contains the search input
                            if (s.plantName.lowercase(Locale.ROOT)
                                    .contains(text.lowercase(Locale.ROOT))
                            ) {

                                //adding the element to filtered list
                                filterdNames.add(s)
                            } else {
                                if (s.village.lowercase(Locale.ROOT)
                                        .contains(text.lowercase(Locale.ROOT))
                                ) {

                                    //adding the element to filtered list
                                    filterdNames.add(s)
                                }
                            }
                        }

                        resetAdapter(filterdNames)
                    }
                }

                // Installs a new adapter over the filtered subset. The full data list stays
                // unchanged for later searches.
                fun resetAdapter(filterdNames: ArrayList<PlantData>) {
                    recycler.setHasFixedSize(true)
                    recycler.layoutManager =
                        LinearLayoutManager(this@DownloadScreen)
                    val adapter = MultiAdapter(
                        this@DownloadScreen,
                        filterdNames
                    )
                    recycler.adapter = adapter
                }
            })

            // Rebuilds the list from checkAllBuildingTypes copies with the flag set for all rows.
            // When checked, it adds every row to the new adapter's selection. When unchecked, it
            // clears the selection.
            selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
                val builingTypes: ArrayList<PlantData> = ArrayList<PlantData>()
                builingTypes.clear()
                if (isChecked) {
                    val returnedBuildingType =
                        checkAllBuildingTypes(data as ArrayList<PlantData>, true)
                    recycler.setHasFixedSize(true)
                    recycler.layoutManager =
                        LinearLayoutManager(this)
                    mAdapter = MultiAdapter(this, returnedBuildingType)
                    recycler.adapter = mAdapter
                    mAdapter.getSelected().addAll(returnedBuildingType)
                } else {
                    val returnedBuildingType =
                        checkAllBuildingTypes(data as ArrayList<PlantData>, false)
                    recycler.setHasFixedSize(true)
                    recycler.layoutManager =
                        LinearLayoutManager(this)
                    mAdapter = MultiAdapter(this, returnedBuildingType)
                    recycler.adapter = mAdapter
                    mAdapter.getSelected().clear()
                }
            }

            // Joins the selected plantIds with commas and trims the trailing comma, so ids 4 and 9
            // give "4,9". It then updates the label with the count and closes the dialog.
            ivDone.setOnClickListener {
                if (mAdapter.getSelected().size > 0) {
                    val bta1 = StringBuilder()
                    for (i in 0 until mAdapter.getSelected().size) {
                        bta1.append(mAdapter.getSelected()[i].plantId)
                        bta1.append(",")
                    }
                    var selectedPlantIds = bta1.toString()
                    if (selectedPlantIds.endsWith(",")) {
                        selectedPlantIds = selectedPlantIds.substring(0, selectedPlantIds.length - 1)
                    }
                    selectedPlantsID = selectedPlantIds
                    Log.e(TAG, "setBuildingData selectedPlantsID : $selectedPlantsID")
                    binding.selectPlant.text =
                        mAdapter.getSelected().size.toString() + " " + resources.getString(R.string.plants_selected)
                    plantsdialog!!.dismiss()
                    plantsdialog = null
                } else {
                    // With nothing selected, an alert is shown and the dialog stays open.
                    Constants.conformationAlert(
                        this,
                        resources.getString(R.string.no_selection)
                    )
                }
            }
            if (!plantsdialog!!.isShowing) plantsdialog!!.show()
        }
    }

    /**
     * Returns new PlantData objects, one for each input row in the same order, so the caller's
     * list is never changed. The final constructor argument carries isChecked.
     */
    private fun checkAllBuildingTypes(
        buildingData: ArrayList<PlantData>,
        isChecked: Boolean
    ): ArrayList<PlantData> {
        val myBuildingType = ArrayList<PlantData>()
        myBuildingType.clear()
        for (mBuilingType in buildingData) {
            // Null or empty postpaid id, account number, holder name, IFSC and branch values all
            // become "". The argument after plantName is always "".
            myBuildingType.add(
                PlantData(
                    mBuilingType.plantId,
                    (if (mBuilingType.postpaidPlantId == null || mBuilingType.postpaidPlantId.isEmpty()) "" else mBuilingType.postpaidPlantId),
                    mBuilingType.createdAt,
                    mBuilingType.serviceProvider,
                    mBuilingType.capacity,
                    mBuilingType.bank,
                    mBuilingType.sugName,
                    mBuilingType.updatedAt,
                    mBuilingType.district,
                    mBuilingType.gP,
                    mBuilingType.block,
                    mBuilingType.id,
                    mBuilingType.state,
                    mBuilingType.village,
                    mBuilingType.plantName,
                    "",
                    (if (mBuilingType.accountNo == null || mBuilingType.accountNo.isEmpty()) "" else mBuilingType.accountNo),
                    (if (mBuilingType.accountHolderName == null || mBuilingType.accountHolderName.isEmpty()) "" else mBuilingType.accountHolderName),
                    (if (mBuilingType.ifscCode == null || mBuilingType.ifscCode.isEmpty()) "" else mBuilingType.ifscCode),
                    (if (mBuilingType.branchName == null || mBuilingType.branchName.isEmpty()) "" else mBuilingType.branchName),
                    isChecked
                )
            )
        }
        return myBuildingType
    }

    /**
     * Builds a long snackbar with dark grey background and white text. Its text view is looked up
     * by id to recolour it.
     */
    private fun showSnackBar() {
        val snackBar = Snackbar.make(
            binding.root,
            resources.getString(R.string.no_internet),
            Snackbar.LENGTH_LONG
        )
            .setAction("Action", null)
        snackBar.setActionTextColor(Color.WHITE)
        val snackBarView = snackBar.view
        snackBarView.setBackgroundColor(Color.DKGRAY)
        val textView =
            snackBarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snackBar.show()
    }

    /**
     * Both listeners write the picked date into the shared now calendar. They then show it in
     * etDate formatted as yyyy-MM-dd, with the 0-based monthOfYear shown plus one.
     */
    private fun initializeDatePickerDialog() {
        fromDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                now[Calendar.YEAR] = year
                now[Calendar.MONTH] = monthOfYear
                now[Calendar.DATE] = dayOfMonth
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateString: String = format.format(now.time)
                binding.etDate.setText(dateString.toString())
            }

        toDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                now[Calendar.YEAR] = year
                now[Calendar.MONTH] = monthOfYear
                now[Calendar.DATE] = dayOfMonth
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateString: String = format.format(now.time)
                binding.etDate.setText(dateString.toString())
            }
    }
    /**
     * Asks for confirmation before logging out. Cancel only closes the dialog.
     */
    fun logoutConformationAlert(
        context: Activity,
        message: String
    ) {
        // Delegated with viewModels(), so the view model is created on first use, inside the OK
        // handler.
        val permissionDBVM: PermissionDBVM by viewModels()
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(
            ContextCompat.getDrawable(
                this, R.drawable.app_icon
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
        ) { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the existing task, so back navigation cannot
     * return to this screen after logout.
     */
    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        context.finish()
    }
    /**
     * Creates a new dialog on every call and replaces the field. Only the most recent dialog can
     * be hidden by hideProgress. The dialog cannot be cancelled by the user.
     */
    fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * Does nothing before showProgress has assigned the lateinit dialog.
     */
    fun hideProgress() {
        // Checks isShowing so that a second hide, or a hide after another dismissal, does nothing.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
