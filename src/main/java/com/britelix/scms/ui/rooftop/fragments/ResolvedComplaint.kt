package com.britelix.scms.ui.rooftop.fragments

import android.Manifest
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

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
import com.britelix.scms.databinding.PendingComplaintsBinding
import com.britelix.scms.factories.ComplaintListVMF
import com.britelix.scms.factories.ComplaintReportVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ComplaintDataItem
import com.britelix.scms.responses.ComplaintListResp
import com.britelix.scms.responses.ComplaintReportResp
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.ComplaintScreen
import com.britelix.scms.ui.rooftop.adapters.ComplaintsListAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.ComplaintListVM
import com.britelix.scms.viewmodels.ComplaintReportVM

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Row clicks from ComplaintsListAdapter arrive through onItemClicked, which does nothing in this
 * screen.
 */
class ResolvedComplaint : Fragment(), ComplaintsListAdapter.OnItemClickListener {
    private val TAG = "PendingComplaint"

    lateinit var binding: PendingComplaintsBinding
    lateinit var mAdapter: ComplaintsListAdapter
    lateinit var viewModel: ComplaintListVM
    lateinit var sessionManager: SessionManager
    /**
     * The list object handed to every adapter built by resetAdapter. It is refilled in place
     * rather than replaced, so it always holds exactly the rows on screen.
     */
    var plantsListdata = mutableListOf<ComplaintDataItem>()
    private var dialogShownOnce = false
    /**
     * Read once in onCreateView and used for the report request. onResume reads its own copy for
     * the list request.
     */
    lateinit var token:String
    lateinit var bundle: Bundle
    lateinit var complaintReportVM : ComplaintReportVM
    lateinit var manager : DownloadManager

    /**
     * Both calendars are fields, so they keep the last picked date and each picker reopens on it.
     * fromDtCalendar also sets the earliest day the to-date picker allows.
     */
    val fromDtCalendar = Calendar.getInstance()
    val toDtCalendar = Calendar.getInstance()

    private lateinit var fromDtSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var toDtSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Stays 0 until a download is enqueued. After that it holds the id returned by
     * DownloadManager.enqueue, which onComplete and the polling thread both match against.
     */
    private var downloadID = 0L
    /**
     * The last report response acted on. It is compared by identity so that LiveData handing the
     * same object to a new observer, for example after the view is recreated, does not start the
     * permission check and the download a second time.
     */
    private var lastReport: ComplaintReportResp? = null

    /*download file*/
    var excelFileURL = ""

    /**
     * The download provider broadcasts ACTION_DOWNLOAD_COMPLETE for each finished download. Only
     * the broadcast whose id equals downloadID shows the toast and reloads the screen. When the
     * intent has no id extra, 1 is used in its place.
     */
    val onComplete = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val receivedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1)
            Log.e(TAG, "onReceive id : $receivedId")
            Log.e(TAG, "onReceive downloadID : $downloadID")
            if (downloadID == receivedId) {
                Toast.makeText(requireActivity(), "Download Completed", Toast.LENGTH_SHORT).show()
                refreshTheScreen()
            }
        }
    }

    /**
     * Relaunches ComplaintScreen with FLAG_ACTIVITY_CLEAR_TOP, so activities stacked above an
     * existing ComplaintScreen are finished. The overridePendingTransition calls on both sides of
     * startActivity suppress the transition animation.
     */
    private fun refreshTheScreen() {
        val i = Intent(requireActivity(), ComplaintScreen::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().overridePendingTransition(0, 0)
        startActivity(i)
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreateView. onDetach comes after onDestroy, so
        // requireActivity still returns the host here.
        requireActivity().unregisterReceiver(onComplete)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    /**
     * The dialog cannot be cancelled by touch or back, so only hideProgress or a later call closes
     * it. Each call dismisses a dialog still showing before replacing the dialog field.
     */
    private fun showProgress(activity: Context) {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With the title removed and a transparent window background, only the content of
        // progress_bar_layout is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * Shared by showProgress and hideProgress. As a lateinit field it has to be checked with
     * isInitialized before any read.
     */
    private lateinit var dialog: Dialog
    /**
     * Does nothing before showProgress has assigned the lateinit dialog.
     */
    private fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Builds the repository and both view models, reads the session token, registers the download
     * receiver, wires the observers and the download button. The observers must be wired after the
     * view models are assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PendingComplaintsBinding.inflate(layoutInflater)
        val apiServices = RetrofitService.getInstance()
        val mainRepository = MainRepository(apiServices)

        // ViewModelProvider returns the view model already stored for this fragment when one
        // exists, so the factory runs only the first time. The also block still reassigns its
        // context on every view creation.
        viewModel = ViewModelProvider(this, ComplaintListVMF(requireContext(),mainRepository)).get(ComplaintListVM::class.java).also { it.context = requireContext() }
        complaintReportVM = ViewModelProvider(this, ComplaintReportVMF(requireContext(),mainRepository)).get(ComplaintReportVM::class.java).also { it.context = requireContext() }

        sessionManager = SessionManager(requireActivity())
        // If the map has no "key_token" entry, toString on the null result gives the text "null".
        // The report header would then read "Bearer null".
        token = sessionManager.token["key_token"].toString()


        // The RECEIVER_EXPORTED constant exists only from API 33. DownloadManager's completion
        // broadcast comes from the download provider, another app, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        }else{
            requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }


        observerListeners()

        binding.flDownload.setOnClickListener {
            downloadDialog()
        }
        return binding.root
    }


    /**
     * Each call makes a new listener and shows a picker opened on fromDtCalendar. A picked day is
     * written into the calendar and shown in tvFromDate as yyyy-MM-dd. monthOfYear is zero-based,
     * so index 2 is written as month 03. Locale.US keeps the digits ASCII whatever the device
     * language.
     */
    private fun initializeFromDtPicker(tvFromDate: TextView) {
        fromDtSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                fromDtCalendar.set(Calendar.YEAR, year)
                fromDtCalendar.set(Calendar.MONTH, monthOfYear)
                fromDtCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                tvFromDate.text = sdf.format(fromDtCalendar.time)
            }
        }
        val datePickerFromDialog = DatePickerDialog(
            requireActivity(), fromDtSetListener,
            fromDtCalendar.get(Calendar.YEAR),
            fromDtCalendar.get(Calendar.MONTH),
            fromDtCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Latest selectable date is today
        datePickerFromDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerFromDialog.show()
    }

    /**
     * Works like the from-date picker but writes into toDtCalendar and tvToDate, and it sets no
     * maximum date. Until a from date is picked, fromDtCalendar still holds the moment the
     * fragment was created, so the earliest selectable day is that day.
     */
    private fun initializetoDtPicker(tvToDate: TextView) {
        toDtSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                toDtCalendar.set(Calendar.YEAR, year)
                toDtCalendar.set(Calendar.MONTH, monthOfYear)
                toDtCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                tvToDate.text = sdf.format(toDtCalendar.time)
            }
        }
        val datePickerToDialog = DatePickerDialog(
            requireActivity(), toDtSetListener,
            toDtCalendar.get(Calendar.YEAR),
            toDtCalendar.get(Calendar.MONTH),
            toDtCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Earliest selectable date is the chosen from date
        datePickerToDialog.datePicker.minDate = fromDtCalendar.timeInMillis
        datePickerToDialog.show()
    }

    /**
     * Builds a new cancelable dialog each time, anchored to the bottom of the screen. The two date
     * fields open their pickers, Save validates and requests the report, and Cancel only closes
     * the dialog.
     */
    private fun downloadDialog() {
        val dialog1 = Dialog(requireActivity())
        dialog1.setCancelable(true)
        dialog1.setContentView(R.layout.download_dialog_screen)
        dialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window's attributes are read, given bottom gravity and written back. The change
        // takes effect only when the attributes are set on the window again.
        val params: WindowManager.LayoutParams? = dialog1.window?.attributes
        params?.gravity = Gravity.BOTTOM
        dialog1.window?.attributes = params
        val tvQuestion: TextView = dialog1.findViewById(com.britelix.scms.R.id.tvQuestion)
        val tvFromDate: TextView = dialog1.findViewById(com.britelix.scms.R.id.tvFromDate)
        val tvToDate: TextView = dialog1.findViewById(com.britelix.scms.R.id.tvToDate)
        val tvSave: TextView = dialog1.findViewById(com.britelix.scms.R.id.tvSave)
        val tvCancel: TextView = dialog1.findViewById(com.britelix.scms.R.id.tvCancel)


        tvFromDate.setOnClickListener {
            initializeFromDtPicker(tvFromDate)
        }

        tvToDate.setOnClickListener{
            initializetoDtPicker(tvToDate)
        }

        tvSave.setOnClickListener {
            // The dialog closes before validation runs, so after a validation alert the user has
            // to press the download button again to retry.
            dialog1.dismiss()
            dialogShownOnce = true
            // A date counts as missing while its field is empty or still shows the "From Date" or
            // "To Date" placeholder. Otherwise the text is sent as is, already in yyyy-MM-dd form
            // because the pickers wrote it.
            if (tvFromDate.text.toString().isEmpty() || tvFromDate.text.toString() == "From Date"){
                Constants.showAlertForValidation(requireActivity(), "Please select from date.")
            } else if (tvToDate.text.toString().isEmpty() || tvToDate.text.toString() == "To Date"){
                Constants.showAlertForValidation(requireActivity(), "Please select to date.")
            }else{
                // Check is there any internet available or not
                val internetAvailable = Constants.isOnline(requireContext())
                if (internetAvailable) {
                    // The report is requested for status "Resolved" over the picked range with
                    // action "download". The result arrives through the todoList observer in
                    // observerListeners, which then drives the permission check and the download.
                    complaintReportVM.complaintReport(
                        "Bearer " + token,
                        "Resolved",
                        tvFromDate.text.toString(),
                        tvToDate.text.toString(),
                        "download"
                    )
                    // This progress dialog cannot be dismissed by the user. It closes when the
                    // report observer's permission check reports back, because both listeners call
                    // hideProgress first.
                    showProgress(requireActivity())
                } else {
                    // display the message if internet is not available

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
        }

        tvCancel.setOnClickListener {
            dialog1.dismiss()
            dialogShownOnce = true
        }

        // A freshly built Dialog is never showing yet, so this check always lets show run.
        if (!dialog1.isShowing) {
            dialog1.show()
        }
    }

    /**
     * Android 13 (TIRAMISU) replaced the broad storage permissions with media permissions, so
     * READ_MEDIA_IMAGES is asked for there and READ/WRITE_EXTERNAL_STORAGE below it. After the
     * check, both paths run the same download steps.
     */
    private fun getAllPermissions(resp: ComplaintReportResp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myPermissions33Above(resp)
        } else {
            myPermissions(resp)
        }
    }
    /**
     * Checks READ_MEDIA_IMAGES through Dexter. Only when it is granted and resp.success is true is
     * the download scheduled. A failed response shows resp.message as a toast. A permanent denial
     * opens the settings prompt. A plain denial only closes the progress dialog.
     */
    private fun myPermissions33Above(resp: ComplaintReportResp) {
        Dexter.withContext(requireActivity().applicationContext) // below is the list of permissions
            .withPermissions(
                Manifest.permission.READ_MEDIA_IMAGES
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionReport: MultiplePermissionsReport) {
                    // The progress dialog is hidden as soon as the permission result arrives.
                    hideProgress()
                    if (multiplePermissionReport.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        if (resp.success){
                            excelFileURL = resp.data.downloadLink

                            /*start the download after a 1 second delay*/
                            val handler = Handler(Looper.getMainLooper())
                            // The download starts on the main looper one second after the
                            // permission result, using the same resp captured here.
                            handler.postDelayed({
                                // A null or empty downloadLink does not start a download. Instead,
                                // resp.data is shown in an alert.
                                if (resp.data.downloadLink != null && resp.data.downloadLink.isNotEmpty()){
                                    // The name, built from Constants.getCurrentDate() plus
                                    // ".xlsx", serves as both the notification title and the file
                                    // name in the public Documents folder.
                                    val folderName = "${Constants.getCurrentDate()}.xlsx"

                                    // The manager is stored in the field because the polling
                                    // thread below reads it.
                                    manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                    val uri = Uri.parse(resp.data.downloadLink)

                                    val request = DownloadManager.Request(uri)
                                    request.setDescription("Downloading Excel Report")
                                    request.setTitle(folderName)
                                    request.setRequiresCharging(false)
                                    request.setAllowedOverMetered(true)
                                    request.setAllowedOverRoaming(true)
                                    // VISIBILITY_VISIBLE_NOTIFY_COMPLETED keeps the notification
                                    // visible while the download runs and after it finishes.
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOCUMENTS,
                                        folderName
                                    )
                                    // Storing the enqueued id lets onComplete recognise this
                                    // download's broadcast. It also lets the polling thread query
                                    // its row.
                                    downloadID = manager.enqueue(request)

                                    /*code to check for the status of the download*/
                                    Thread {
                                    var isDownloadFinished = false

                                    while (!isDownloadFinished) {
                                        val cursor: Cursor =
                                            manager.query(DownloadManager.Query().setFilterById(downloadID))
                                        if (cursor.moveToFirst()) {
                                            val downloadStatus =
                                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                            when (downloadStatus) {
                                                DownloadManager.STATUS_PAUSED -> {
                                                    //You can update your UI here
                                                }
                                                DownloadManager.STATUS_PENDING -> {
                                                    //You can update your UI here
                                                }
                                                DownloadManager.STATUS_RUNNING -> {
                                                    val totalBytes =
                                                        cursor.getLong(
                                                            cursor.getColumnIndex(
                                                                DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                                            )
                                                        )
                                                    // DownloadManager reports -1 as the total size while
                                                    // the size is still unknown, so the downloaded byte
                                                    // count is read only once a size is known.
                                                    if (totalBytes >= 0) {
                                                        val downloadedBytes =
                                                            cursor.getLong(
                                                                cursor.getColumnIndex(
                                                                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                                                )
                                                            )
                                                        // You can update your progressbar here
                                                    }
                                                }
                                                DownloadManager.STATUS_SUCCESSFUL -> {
                                                    isDownloadFinished = true
                                                }
                                                DownloadManager.STATUS_FAILED -> {
                                                    isDownloadFinished = true
                                                }
                                            }
                                        } else {
                                            isDownloadFinished = true
                                        }
                                        // Each pass opens a new cursor, so each one is closed
                                        // before the next query.
                                        cursor.close()
                                    }
                                    }.start()
                                }else{
                                    Constants.conformationAlert(requireActivity(), resp.data.toString())
                                }
                            }, 1000)
                        }else{
                            Toast.makeText(requireActivity(), resp.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // check if any permission is permanently denied
                    if (multiplePermissionReport.isAnyPermissionPermanentlyDenied) {
                        Log.e(
                            TAG,
                            "onPermissionsChecked: Denied---> ${multiplePermissionReport.deniedPermissionResponses}"
                        )
                        val deniedPermissions = multiplePermissionReport.deniedPermissionResponses
                        showSettingsDialogAll(deniedPermissions)
                    }

                }

                // The request continues without showing any rationale first, so the system prompt
                // appears again.
                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).withErrorListener {
                Log.e(TAG, "onPermissionsChecked: dexterError : ${it.name}")
            }
            .onSameThread()
            .check()
    }
    /**
     * The pre-Android 13 version of the flow: it asks for READ_EXTERNAL_STORAGE and
     * WRITE_EXTERNAL_STORAGE together, then runs the same download steps as myPermissions33Above.
     */
    private fun myPermissions(resp: ComplaintReportResp) {
        Dexter.withContext(requireActivity().applicationContext) // below is the list of permissions
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionReport: MultiplePermissionsReport) {
                    // The progress dialog is hidden as soon as the permission result arrives.
                    hideProgress()
                    if (multiplePermissionReport.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        if (resp.success){
                            excelFileURL = resp.data.downloadLink

                            /*start the download after a 1 second delay*/
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                if (resp.data.downloadLink != null && resp.data.downloadLink.isNotEmpty()){
                                    val folderName = "${Constants.getCurrentDate()}.xlsx"

                                    manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                    val uri = Uri.parse(resp.data.downloadLink)
                                    val request = DownloadManager.Request(uri)
                                    request.setDescription("Downloading Excel Report")
                                    request.setTitle(folderName)
                                    request.setRequiresCharging(false)
                                    request.setAllowedOverMetered(true)
                                    request.setAllowedOverRoaming(true)
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOCUMENTS,
                                        folderName
                                    )
                                    downloadID = manager.enqueue(request)

                                    /*code to check for the status of the download*/
                                    Thread {
                                    var isDownloadFinished = false

                                    while (!isDownloadFinished) {
                                        val cursor: Cursor =
                                            manager.query(DownloadManager.Query().setFilterById(downloadID))
                                        if (cursor.moveToFirst()) {
                                            val downloadStatus =
                                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                            when (downloadStatus) {
                                                DownloadManager.STATUS_PAUSED -> {
                                                    //You can update your UI here
                                                }
                                                DownloadManager.STATUS_PENDING -> {
                                                    //You can update your UI here
                                                }
                                                DownloadManager.STATUS_RUNNING -> {
                                                    val totalBytes =
                                                        cursor.getLong(
                                                            cursor.getColumnIndex(
                                                                DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                                            )
                                                        )
                                                    if (totalBytes >= 0) {
                                                        val downloadedBytes =
                                                            cursor.getLong(
                                                                cursor.getColumnIndex(
                                                                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                                                )
                                                            )
                                                        // You can update your progressbar here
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
                                        cursor.close()
                                    }
                                    }.start()
                                }else{
                                    Constants.conformationAlert(requireActivity(), resp.data.toString())
                                }
                            }, 1000)
                        }else{
                            Toast.makeText(requireActivity(), resp.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // check if any permission is permanently denied
                    if (multiplePermissionReport.isAnyPermissionPermanentlyDenied) {
                        Log.e(TAG, "onPermissionsChecked: Denied")
                        val deniedPermissions = multiplePermissionReport.deniedPermissionResponses
                        showSettingsDialogAll(deniedPermissions)
                    }

                }

                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).withErrorListener {
                Log.e(TAG, "onPermissionsChecked: dexterError : ${it.name}")
            }
            .onSameThread()
            .check()
    }

    /**
     * Shows the name of only the first denied permission. The single button leads to the app's
     * settings page. The dialog keeps the builder's default cancelability, so it can also be
     * dismissed with back.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle("Need Permissions")
            builder.setMessage(deniedPermissionResponses[0].permissionName)
            builder.setPositiveButton("GOTO SETTINGS") { dialog, which ->
                dialog.cancel()
                openSettings()
            }
            builder.show()
        }

    /**
     * Opens the system app details screen for the package named by the literal string.
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private fun openSettings() {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package",
                "com.britelix.scms", null)
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        }
    private fun observerListeners() {
        // The observer is bound to the fragment view's lifecycle. A response with success false is
        // treated as an expired session and leads to the logout prompt.
        viewModel.todoList.observe(viewLifecycleOwner, Observer {
            if(it.success){
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(it).toString())
                // An empty list only shows errorText. No new adapter is built, so rows from an
                // earlier response stay in the RecyclerView.
                if (it.data.size > 0){
                    resetAdapter(it.data)
                    // The full response list is passed on here, so every later search filters this
                    // list rather than the rows currently shown.
                    serachListeners(it.data)
                    binding.errorText.visibility = View.GONE
                }else{
                    binding.errorText.visibility = View.VISIBLE
                }
            }else{
                hideProgress()
                // Any response with success false, whatever its cause, leads to this logout
                // prompt.
                logoutConformationAlert(requireActivity(),resources.getString(R.string.unauthenticated_user))
            }

        })
        // The observer is bound to the fragment view's lifecycle, and a response already handled
        // is not acted on again.
        complaintReportVM.todoList.observe(viewLifecycleOwner, Observer {
            // A reference comparison, not equals, so only a new response object starts a
            // permission check.
            if (it !== lastReport) {
                lastReport = it
                getAllPermissions(it)
            }
        })
    }

    /**
     * Every change to the search text runs filter over the list captured here. Typing therefore
     * always starts from the full response, and deleting characters brings rows back.
     */
    private fun serachListeners(plantsListdata: List<ComplaintDataItem>) {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (plantsListdata.size > 0) {
                    filter(s.toString(), plantsListdata)
                } else {
                    Constants.showAlertForValidation(requireActivity(), "No data available to search.")
                }
            }
        })
    }


    // method to filter the data list based on the user entered text.
    internal fun filter(text: String, plantsListdata: List<ComplaintDataItem>) {
        val temp: MutableList<ComplaintDataItem> = ArrayList()
        if (plantsListdata.size > 0) {
            for (d in plantsListdata) {
                if (d.remarks.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    temp.add(d)
                }
            }
        }
        resetAdapter(temp)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the rows, hides errorText and installs a new vertical LinearLayoutManager and a new
     * ComplaintsListAdapter over the refilled field list on every call.
     */
    private fun resetAdapter(data: List<ComplaintDataItem>) {
        this.plantsListdata.clear()
        this.plantsListdata.addAll(data)
        binding.errorText.visibility = View.GONE

        binding.plantsListRecycler.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // Turning nested scrolling off stops the RecyclerView from passing its scroll to an
        // enclosing scrolling parent.
        binding.plantsListRecycler.setNestedScrollingEnabled(false)
        binding.plantsListRecycler.hasFixedSize()
        mAdapter = ComplaintsListAdapter(this.plantsListdata, this@ResolvedComplaint)

        binding.plantsListRecycler.setAdapter(mAdapter)

        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClicked(position: ComplaintDataItem) {

    }

    /**
     * Reloads the resolved list each time the fragment resumes, reading the token fresh from the
     * session. If the key is missing, the template writes "Bearer null". When offline, only the
     * no-internet Snackbar appears and the current rows stay.
     */
    override fun onResume() {
        super.onResume()
        val token = sessionManager.token["key_token"]
        // Check is there any internet available or not
        val internetAvailable = Constants.isOnline(requireContext())
        if (internetAvailable) {
            viewModel.getAllComplaints("Bearer $token","Resolved")
            showProgress(requireActivity())
        } else {
            // display the message if internet is not available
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
     * Shows a non-cancelable prompt with the given message. OK clears the session values, marks
     * the user as logged out, deletes the stored permissions and goes to the login screen. Cancel
     * only closes the prompt and leaves the user on this screen.
     */
    fun logoutConformationAlert(context: Activity, message: String) {
        // The viewModels delegate is lazy, so PermissionDBVM is obtained from this fragment's
        // store only when OK is pressed.
        val permissionDBVM by viewModels<PermissionDBVM>()
        val builder: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(context)
        //set title for alert dialog
        builder.setTitle(context.getString(com.britelix.scms.R.string.app_name))
        //set icon for alert dialog
        builder.setIcon(ContextCompat.getDrawable(requireActivity(), com.britelix.scms.R.drawable.app_icon))
        //set message for alert dialog
        builder.setMessage(message)
        builder.setCancelable(false)
        //performing positive action
        builder.setPositiveButton("OK") { dialogInterface, which ->

            // Clear the session and stored permissions
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            permissionDBVM.deleteAllPermissions()

            dialogInterface.dismiss()
            logoutNav(context)
        }
        //performing negative action
        builder.setNegativeButton("Cancel") { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        // Show the alert dialog
        builder.show()
    }

    private fun logoutNav(context: Activity) {
        val logoutIntent = Intent(context, LoginScreen::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK removes the whole current
        // task before LoginScreen starts, so back cannot return to the logged-in screens.
        // Finishing the activity closes the current one as well.
        logoutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(logoutIntent)
        context.finish()
    }
}
