/*
 * Shows the pending complaints, lets the user mark one as resolved, and downloads a report of
 * pending complaints as a spreadsheet. Three view models share one repository. The list model is
 * queried on every onResume, the update model is driven by the bottom sheet opened from a list
 * row, and the report model is driven by the download sheet. observerListeners sends each model's
 * LiveData result to the matching UI step. A report response passes a runtime permission check,
 * then a delayed DownloadManager enqueue; the onComplete receiver catches the finished download
 * and restarts ComplaintScreen, while Calendar fields carry picked dates from picker listeners to
 * the code that reads them.
 */
package com.britelix.scms.ui.rooftop.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.app.TimePickerDialog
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.britelix.scms.factories.ComplaintListVMF
import com.britelix.scms.factories.ComplaintReportVMF
import com.britelix.scms.factories.UpdateComplaintVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ComplaintDataItem
import com.britelix.scms.responses.ComplaintReportResp
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.ComplaintScreen
import com.britelix.scms.ui.rooftop.adapters.ComplaintsListAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.DateUtill
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.ComplaintListVM
import com.britelix.scms.viewmodels.ComplaintReportVM
import com.britelix.scms.viewmodels.UpdateComplaintVM

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fragment that also receives row taps from ComplaintsListAdapter through onItemClicked. Its
 * lateinit view models, session manager and token are assigned in onCreateView, so onResume, the
 * observers and every dialog depend on onCreateView having run first.
 */
class PendingComplaint : Fragment() ,ComplaintsListAdapter.OnItemClickListener{
    /**
     * Binding for the pending complaints layout; inflated in onCreateView and read by the list,
     * search, error label and snackbar code.
     */
    lateinit var binding: com.britelix.scms.databinding.PendingComplaintsBinding
    private val TAG = "PendingComplaint"
    lateinit var viewModel: ComplaintListVM
    lateinit var updateComplaintVM: UpdateComplaintVM
    lateinit var complaintReportVM: ComplaintReportVM
    lateinit var mAdapter: ComplaintsListAdapter
    /**
     * Backing list handed to every ComplaintsListAdapter built in resetAdapter; it is cleared and
     * refilled in place, so it always holds the rows currently shown, either a full response or a
     * filtered subset.
     */
    var plantsListdata: MutableList<ComplaintDataItem> = java.util.ArrayList()
    private var dialogShownOnce = false //flag to track if dialog has been shown
    /**
     * Holds only the progress spinner built by showProgress; the bottom-sheet dialogs use local
     * variables of the same name that shadow this field, so dismissing a sheet never touches the
     * spinner.
     */
    private lateinit var dialog: Dialog
    lateinit var sessionManager: SessionManager
    /**
     * Read once in onCreateView; openUpdateComplaintDialog and successAlert read the session again
     * instead of using this copy.
     */
    lateinit var token: String
    lateinit var bundle: Bundle
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Restarts ComplaintScreen with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
     * existing instance in the back stack; the two overridePendingTransition(0, 0) calls ask for
     * no animation. Used after a finished download and after a successful update, so the list
     * reloads with fresh data.
     */
    private fun refreshTheScreen() {
        val intent = Intent(requireActivity(), ComplaintScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().overridePendingTransition(0, 0)
        startActivity(intent)
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * Pairs with the registerReceiver call in onCreateView, so onComplete stops receiving download
     * broadcasts once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(onComplete)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater rather than the passed inflater, and not
        // attached to container.
        binding = com.britelix.scms.databinding.PendingComplaintsBinding.inflate(layoutInflater)

        val retrofitService = RetrofitService.getInstance()

        // This one repository instance backs all three view models created below.
        val mainRepository = MainRepository(retrofitService)
        // A ViewModelProvider scoped to this fragment returns the same view model for the
        // fragment's lifetime, so a later onCreateView reuses it; the also block reassigns the
        // context on each call.
        viewModel = ViewModelProvider(
            this,
            ComplaintListVMF(requireContext(), mainRepository)
        )[ComplaintListVM::class.java].also { it.context = requireContext() }
        updateComplaintVM = ViewModelProvider(
            this,
            UpdateComplaintVMF(requireContext(), mainRepository)
        )[UpdateComplaintVM::class.java].also { it.context = requireContext() }
        complaintReportVM = ViewModelProvider(
            this,
            ComplaintReportVMF(requireContext(), mainRepository)
        )[ComplaintReportVM::class.java].also { it.context = requireContext() }
        sessionManager = SessionManager(requireActivity())
        // Token stored under the key "key_token"; every API call in this fragment prefixes it with
        // "Bearer ".
        token = sessionManager.token["key_token"].toString()

        // From TIRAMISU on, the receiver is registered with RECEIVER_EXPORTED, because the
        // completion broadcast comes from the download provider, another app. Registration happens
        // here and unregistration in onDestroy, so onComplete is live before any download is
        // enqueued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        }

        //for observing the api's data
        observerListeners()
        // The download sheet collects a date range; its Save button sends the report request,
        // whose result arrives in the complaintReportVM observer.
        binding.flDownload.setOnClickListener(View.OnClickListener {
            //opening download dialog
            downloadDialog()
        })

        return binding.root
    }

    /**
     * These calendars start at the moment the fragment is constructed and keep the last picked
     * date for the fragment's lifetime, so a picker reopens on the previous choice.
     */
    val fromDtCalendar = Calendar.getInstance()
    val toDtCalendar = Calendar.getInstance()
    /**
     * Written only by the resolved-date picker listener and read in openUpdateComplaintDialog when
     * the resolvedDT string is built.
     */
    val resolvedDtCalendar = Calendar.getInstance()
    private lateinit var fromDtSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var toDtSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var resolvedDtSetListener: DatePickerDialog.OnDateSetListener


    /**
     * Opens a date picker limited to the span from the complaint's received moment up to now, and
     * writes the pick into resolvedDtCalendar and into the label as yyyy-MM-dd.
     */
    private fun initializeResolvedDtPicker(
        tvFromDate: TextView,
        data: ComplaintDataItem,
    ) {
        // Only year, month and day are replaced; the hour and minute left in resolvedDtCalendar
        // still come from when the fragment was created.
        resolvedDtSetListener =
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                resolvedDtCalendar[Calendar.YEAR] = year
                resolvedDtCalendar[Calendar.MONTH] = monthOfYear
                resolvedDtCalendar[Calendar.DAY_OF_MONTH] =
                    dayOfMonth

                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                tvFromDate.setText(
                    dateFormat.format(resolvedDtCalendar.time).toString()
                )
            }

        val complaintReceived = data.complaintReceived
        Log.e(TAG, "initializeResolvedDtPicker : " + complaintReceived)
        val calendar = Calendar.getInstance()
        // complaintReceived must match yyyy-MM-dd HH:mm:ss, or SimpleDateFormat.parse throws
        // ParseException and no picker opens. The parsed instant, including its time of day,
        // becomes the picker's lower bound.
        calendar.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(complaintReceived)

        //max today's date
        val dpd_today = Calendar.getInstance()
        // Opens on the last resolved date chosen, or on the fragment's creation date if none was
        // picked yet.
        val fromDatePickerDialog = DatePickerDialog(
            requireActivity(), resolvedDtSetListener,
            resolvedDtCalendar[Calendar.YEAR],
            resolvedDtCalendar[Calendar.MONTH],
            resolvedDtCalendar[Calendar.DAY_OF_MONTH]
        )
        // The upper bound is now and the lower bound is the received moment, so a resolved date
        // before the complaint or in the future can't be picked.
        fromDatePickerDialog.datePicker.maxDate = dpd_today.timeInMillis
        fromDatePickerDialog.datePicker.minDate = calendar.timeInMillis
        fromDatePickerDialog.show()
    }


    /**
     * Picks the report's start date into fromDtCalendar and the label, capped at today;
     * initializetoDtPicker later uses fromDtCalendar as its lower bound.
     */
    private fun initializeFromDtPicker(
        tvFromDate: TextView
    ) {
        fromDtSetListener =
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                fromDtCalendar[Calendar.YEAR] = year
                fromDtCalendar[Calendar.MONTH] = monthOfYear
                fromDtCalendar[Calendar.DAY_OF_MONTH] =
                    dayOfMonth

                // yyyy-MM-dd with Locale.US keeps ASCII digits whatever the device language; this
                // label text is sent as the from date in complaintReport.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                tvFromDate.setText(
                    dateFormat.format(fromDtCalendar.time).toString()
                )
            }

        val dpd = DatePickerDialog(
            requireActivity(), fromDtSetListener,
            fromDtCalendar[Calendar.YEAR],
            fromDtCalendar[Calendar.MONTH],
            fromDtCalendar[Calendar.DAY_OF_MONTH]
        )
        // The upper bound is the moment the picker opens.
        dpd.datePicker.maxDate = Calendar.getInstance().timeInMillis

        dpd.show()
    }

    /**
     * Picks the report's end date into toDtCalendar and the label; unlike the from picker it sets
     * no upper bound.
     */
    private fun initializetoDtPicker(
        tvToDate: TextView
    ) {
        toDtSetListener =
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                toDtCalendar[Calendar.YEAR] = year
                toDtCalendar[Calendar.MONTH] = monthOfYear
                toDtCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                tvToDate.setText(dateFormat.format(toDtCalendar.time).toString())
            }

        // If no from date was picked yet, fromDtCalendar still holds the fragment's creation
        // moment, and that moment becomes the earliest selectable day.
        val dpd = DatePickerDialog(
            requireActivity(),
            toDtSetListener,
            toDtCalendar[Calendar.YEAR],
            toDtCalendar[Calendar.MONTH],
            toDtCalendar[Calendar.DAY_OF_MONTH]
        )
        //min is the selected from date
        dpd.datePicker.minDate = fromDtCalendar.timeInMillis
        dpd.show()
    }

    /**
     * Builds a bottom-anchored sheet with from and to date labels. Each label opens its picker,
     * and Save checks both labels before requesting the pending-complaints report for that range.
     */
    private fun downloadDialog() {
        // to show the dialog
        val dialog = Dialog(requireActivity())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.download_dialog_screen)
        val window = dialog.window
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set gravity to bottom
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM

        // The changed attributes are written back to the window so the BOTTOM gravity takes
        // effect.
        dialog.window?.attributes = layoutParams

        val tvQuestion: TextView = dialog.findViewById(R.id.tvQuestion)
        val tvFromDate: TextView = dialog.findViewById(R.id.tvFromDate)
        val tvToDate: TextView = dialog.findViewById(R.id.tvToDate)
        val tvSave: TextView = dialog.findViewById(R.id.tvSave)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)

        tvFromDate.setOnClickListener(View.OnClickListener {
            initializeFromDtPicker(tvFromDate)
        })

        tvToDate.setOnClickListener(View.OnClickListener {
            initializetoDtPicker(tvToDate)
        })
        // The sheet is dismissed before the labels are checked, so a missing date shows its alert
        // after the sheet has already closed, and the user must open it again.
        tvSave.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            dialogShownOnce = true
            //call report api
            if (tvFromDate.text.toString().isEmpty() ||
                tvFromDate.text.toString() == "From Date"
            ) {
                // A label that is empty or still shows its placeholder text, From Date or To Date,
                // counts as not chosen; only the picker listeners change these labels.
                Constants.showAlertForValidation(
                    requireActivity(),
                    "Please select from date."
                )
            } else if (tvToDate.text.toString().isEmpty() ||
                tvToDate.text.toString() == "To Date"
            ) {
                Constants.showAlertForValidation(
                    requireActivity(),
                    "Please select to date."
                )
            } else {
                //check internet
                if (Constants.isOnline(requireContext())) {
                    // Sends the bearer token, the Pending status, both yyyy-MM-dd labels as the
                    // range and the download mode. The spinner shown next stays up until
                    // onPermissionsChecked or the Dexter error listener calls hideProgress.
                    complaintReportVM.complaintReport(
                        "Bearer " + token,
                        "Pending",
                        tvFromDate.text.toString(),
                        tvToDate.text.toString(),
                        "download"
                    )
                    showProgress(requireActivity())
                } else {
                    // Offline, no request is sent; a dark snackbar with white text reports the
                    // missing connection, the same styling used in onResume and
                    // openUpdateComplaintDialog.
                    val snackbar = Snackbar.make(
                        binding.root, resources.getString(R.string.no_internet),
                        Snackbar.LENGTH_LONG
                    ).setAction("Action", null)
                    snackbar.setActionTextColor(Color.WHITE)
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(Color.DKGRAY)
                    val textView = snackbarView.findViewById<TextView>(
                        com.karumi.dexter.R.id.snackbar_text
                    )
                    textView.setTextColor(Color.WHITE) // Set text color to white
                    snackbar.show()
                }
            }
        })
        tvCancel.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            dialogShownOnce = true
        })

        if (!dialog.isShowing()) {
            dialog.show()
        }
        //end download dialog
    }

    /**
     * Chooses the permission set by API level: TIRAMISU and above asks for READ_MEDIA_IMAGES,
     * older versions ask for reading and writing external storage. Both branches then handle the
     * report response the same way.
     */
    private fun getAllPermissions(resp: ComplaintReportResp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myPermissions33Above(resp)
        } else {
            myPermissions(resp)
        }
    }

    /**
     * Requests READ_MEDIA_IMAGES through Dexter. The file is downloaded only when the permission
     * is granted and the report succeeded; a failed report shows its message, and a permanent
     * denial leads to the settings dialog.
     */
    private fun myPermissions33Above(reportResp: ComplaintReportResp) {
        Dexter.withContext(requireActivity().applicationContext)
            .withPermissions(
                Manifest.permission.READ_MEDIA_IMAGES
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    // The spinner from the Save button is hidden first, whatever the permission
                    // outcome.
                    hideProgress()
                    // check if all permissions are granted
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        // A grant alone does not start a download: when reportResp.success is
                        // false, reportResp.message appears as a toast instead.
                        if (reportResp.success) {
                            excelFileURL = reportResp.data.downloadLink
                            val handler = Handler(Looper.getMainLooper())
                            // The download step runs one second later on the main thread, through
                            // a Handler on the main looper.
                            handler.postDelayed({
                                // A null or empty link shows reportResp.data as text in an alert,
                                // and nothing is downloaded.
                                if (reportResp.data.downloadLink.isNullOrEmpty()) {
                                    Constants.conformationAlert(
                                        requireActivity(), reportResp.data.toString())
                                } else {
                                    //starting logic
                                    val fileName =
                                        Constants.getCurrentDate() + ".xlsx"
                                    // The file goes to the public Documents folder, named from
                                    // Constants.getCurrentDate() plus .xlsx, and the same name is
                                    // the notification title.
                                    val downloadFolder = Environment.DIRECTORY_DOCUMENTS
                                    manager =
                                        requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                    val url = Uri.parse(reportResp.data.downloadLink)
                                    val request = DownloadManager.Request(url)
                                    request.setDescription("Downloading Excel Report")
                                    request.setTitle(fileName)
                                    request.setRequiresCharging(false)
                                    request.setAllowedOverMetered(true)
                                    request.setAllowedOverRoaming(true)
                                    // VISIBLE_NOTIFY_COMPLETED keeps a notification up while the
                                    // download runs and after it finishes.
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    request.setDestinationInExternalPublicDir(
                                        downloadFolder, fileName
                                    )
                                    // enqueue returns the id that onComplete and the polling
                                    // thread compare against; storing it in the field replaces any
                                    // earlier id, so only the latest download triggers the
                                    // completion toast.
                                    downloadID = manager.enqueue(request)

                                    // Check download status after enqueueing the download
                                    // Polls on a background thread so the main thread stays free.
                                    Thread {
                                    var isDownloadComplete = false
                                    // The loop ends on STATUS_SUCCESSFUL, STATUS_FAILED or an
                                    // empty cursor. Pending, paused, running and an unknown status
                                    // query again.
                                    while (!isDownloadComplete) {
                                        // Each pass asks DownloadManager for this one download by
                                        // id; the cursor is closed at the end of every pass.
                                        val cursor: Cursor = manager.query(
                                            DownloadManager.Query().setFilterById(downloadID)
                                        )
                                        if (cursor.moveToFirst()) {
                                            val columnIndex =
                                                cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                            val status = cursor.getInt(columnIndex)
                                            when (status) {
                                                DownloadManager.STATUS_SUCCESSFUL -> {
                                                    // Download successful
                                                    isDownloadComplete = true
                                                }

                                                // For a running download the total size is read, and
                                                // when it is known (not negative) the bytes received
                                                // so far; DownloadManager reports -1 as the total
                                                // until the size is known.
                                                DownloadManager.STATUS_RUNNING -> {
                                                    // Download is running
                                                    val totalBytesColumnIndex =
                                                        cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                                    val totalBytes =
                                                        cursor.getLong(totalBytesColumnIndex)
                                                    if (totalBytes >= 0) {
                                                        val bytesDownloadedColumnIndex =
                                                            cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                                        val bytesDownloaded =
                                                            cursor.getLong(bytesDownloadedColumnIndex)
                                                    }
                                                }

                                                DownloadManager.STATUS_FAILED -> {
                                                    // Download failed, handle failure
                                                    isDownloadComplete = true
                                                }

                                                DownloadManager.STATUS_PAUSED -> {
                                                }

                                                DownloadManager.STATUS_PENDING -> {
                                                }

                                                else -> {}
                                            }
                                        } else {
                                            isDownloadComplete = true
                                        }
                                        cursor.close()
                                    }
                                    }.start()

                                    //end logic
                                }
                            }, 1000)
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                reportResp.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                    // check for permanent denial of any permission
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        // This check is separate from the grant branch. A permanent denial opens
                        // the settings dialog, while a plain denial without the permanent flag
                        // ends with only the spinner hidden.
                        Log.e(
                            TAG, "onPermissionsChecked: Denied---> " +
                                    multiplePermissionsReport.deniedPermissionResponses
                        )

                        // The list here holds at least one entry because a permission was
                        // permanently denied, which showSettingsDialogAll needs since it reads
                        // element 0.
                        showSettingsDialogAll(multiplePermissionsReport.deniedPermissionResponses)

                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    // Continues straight to the system permission request without first showing an
                    // explanation.
                    permissionToken.continuePermissionRequest()
                }
            }).withErrorListener { dexterError ->
                Log.e(TAG, "onPermissionsChecked: dexterError : " + dexterError.name)
                // A Dexter error only logs and hides the spinner; no download is attempted.
                hideProgress()
            }
            .onSameThread()
            .check()
    }

    /**
     * Same flow as myPermissions33Above, but for devices below TIRAMISU, asking for
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE; both must be granted before a download
     * starts.
     */
    private fun myPermissions(reportResp: ComplaintReportResp) {
        Dexter.withContext(requireActivity().applicationContext)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    // The spinner from the Save button is hidden before any outcome is handled.
                    hideProgress()
                    // check if all permissions are granted
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        Log.e(TAG, "onPermissionsChecked: Granted")
                        if (reportResp.success) {
                            excelFileURL = reportResp.data.downloadLink
                            val handler = Handler(Looper.getMainLooper())
                            // As in the TIRAMISU branch, the link is checked and the download
                            // enqueued one second later on the main thread.
                            handler.postDelayed({
                                if (reportResp.data.downloadLink.isNullOrEmpty()) {
                                    Constants.conformationAlert(
                                        requireActivity(), reportResp.data.toString())
                                } else {
                                    //starting logic
                                    val fileName =
                                        Constants.getCurrentDate() + ".xlsx"
                                    val downloadFolder = Environment.DIRECTORY_DOCUMENTS
                                    manager =
                                        requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                    val url = Uri.parse(reportResp.data.downloadLink)
                                    val request = DownloadManager.Request(url)
                                    request.setDescription("Downloading Excel Report")
                                    request.setTitle(fileName)
                                    request.setRequiresCharging(false)
                                    request.setAllowedOverMetered(true)
                                    request.setAllowedOverRoaming(true)
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    request.setDestinationInExternalPublicDir(
                                        downloadFolder, fileName
                                    )
                                    // downloadID is overwritten with this request's id, which
                                    // onComplete matches against.
                                    downloadID = manager.enqueue(request)

                                    // Check download status after enqueueing the download
                                    Thread {
                                    var isDownloadComplete = false
                                    // The loop exits under the same rules as the polling loop in
                                    // myPermissions33Above: success, failure or no matching row.
                                    while (!isDownloadComplete) {
                                        val cursor: Cursor = manager.query(
                                            DownloadManager.Query().setFilterById(downloadID)
                                        )
                                        if (cursor.moveToFirst()) {
                                            val columnIndex =
                                                cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                            val status = cursor.getInt(columnIndex)
                                            when (status) {
                                                DownloadManager.STATUS_SUCCESSFUL -> {
                                                    // Download successful
                                                    isDownloadComplete = true
                                                }

                                                DownloadManager.STATUS_RUNNING -> {
                                                    // Download is running
                                                    val totalBytesColumnIndex =
                                                        cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                                    val totalBytes =
                                                        cursor.getLong(totalBytesColumnIndex)
                                                    if (totalBytes >= 0) {
                                                        val bytesDownloadedColumnIndex =
                                                            cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                                        val bytesDownloaded =
                                                            cursor.getLong(bytesDownloadedColumnIndex)
                                                    }
                                                }

                                                DownloadManager.STATUS_FAILED -> {
                                                    // Download failed, handle failure
                                                    isDownloadComplete = true
                                                }

                                                DownloadManager.STATUS_PAUSED -> {
                                                }

                                                DownloadManager.STATUS_PENDING -> {
                                                }

                                                else -> {}
                                            }
                                        } else {
                                            isDownloadComplete = true
                                        }
                                        cursor.close()
                                    }
                                    }.start()

                                    //end logic
                                }
                            }, 1000)
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                reportResp.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                    // check for permanent denial of any permission
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        Log.e(
                            TAG, "onPermissionsChecked: Denied"
                        )
                        // showSettingsDialogAll reads element 0, which exists because at least one
                        // permission was permanently denied.
                        showSettingsDialogAll(multiplePermissionsReport.deniedPermissionResponses)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).withErrorListener { dexterError ->
                Log.e(TAG, "onPermissionsChecked: dexterError : " + dexterError.name)
                hideProgress()
            }
            .onSameThread()
            .check()
    }

    /**
     * 0 until the first enqueue; written on the main thread and read by onComplete and by the
     * polling thread.
     */
    private var downloadID = 0L // to store the id of the download;
    /**
     * Assigned just before each enqueue; the polling thread queries download status through it.
     */
    lateinit var manager: DownloadManager
    /**
     * Holds the last report link; set only when a successful report response has its permissions
     * granted.
     */
    var excelFileURL = ""

    /**
     * Receives DownloadManager completion broadcasts for any download, and acts only on the one
     * whose id equals downloadID.
     */
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the id extra gives the default value 1L.
            val downloadReceiverID: Long =
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L)

            Log.e(TAG, "onReceive id : " + downloadReceiverID)
            Log.e(TAG, "onReceive downloadID : " + downloadID)

            // On a match it shows a toast and restarts ComplaintScreen; completions of other
            // downloads are logged and otherwise ignored.
            if (downloadID == downloadReceiverID) {
                Toast.makeText(requireActivity(), "Download Completed", Toast.LENGTH_SHORT).show()
                refreshTheScreen()
            }
        }
    }

    /**
     * Shows only the first denied permission's name as the message; GOTO SETTINGS cancels the
     * dialog and opens the app details page. Callers must pass a non-empty list.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Need Permissions")
        builder.setMessage(deniedPermissionResponses[0].permissionName)
        builder.setPositiveButton("GOTO SETTINGS") { dialog, which ->
            dialog.cancel()
            // send to app settings if permission is denied permanently
            openSettings()
        }
        builder.show()
    }

    // navigating user to app settings
    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Uri.fromParts builds package:com.britelix.scms, so Settings opens the details page of
        // that package.
        val uri = Uri.fromParts("package", "com.britelix.scms", null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Attaches the three LiveData observers to the view lifecycle, so this must run after the view
     * exists, as in onCreateView, and the observers are removed with the view.
     */
    private fun observerListeners() {
        viewModel.todoList.observe(viewLifecycleOwner, Observer { resp ->
            if (resp.success) {
                // A successful list response hides the spinner. Non-empty data rebuilds the
                // adapter and attaches a search watcher bound to that response's list; empty data
                // shows errorText and leaves the adapter as it was.
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(resp))
                if (resp.data.size > 0) {
                    resetAdapter(resp.data)
                    //start search listeners
                    serachListeners(resp.data)
                    // end search listeners
                    binding.errorText.visibility = View.GONE
                } else {
                    binding.errorText.visibility = View.VISIBLE
                }
            } else {
                hideProgress()
                // Any unsuccessful list response is answered with the unauthenticated-user message
                // and an offer to log out.
                logoutConformationAlert(
                    requireActivity(),
                    resources.getString(R.string.unauthenticated_user)
                )
            }
        })
        // Observed with the view lifecycle owner, so the observer follows this
        // fragment's view rather than the activity. resp!! throws if the
        // LiveData emits null.
        complaintReportVM.todoList.observe(viewLifecycleOwner, Observer { resp ->
            getAllPermissions(resp!!)
        })
        // Hides the spinner shown in openUpdateComplaintDialog; success goes to successAlert,
        // which refreshes the screen, and failure shows the server's message.
        updateComplaintVM.todoList.observe(viewLifecycleOwner, Observer { resp ->
            hideProgress()
            if (resp.success == true) {
                //for showing success alert then refresh the screen
                successAlert(requireActivity(), resp.message)
            } else {
                //for showing wrong attempt msg
                Constants.showAlertForValidation(
                    requireActivity(),
                    resp.message
                )
            }
        })
    }

    /**
     * The watcher filters against the data list passed in, not plantsListdata, so each edit
     * searches the full response rather than the previous filter result.
     */
    private fun serachListeners(data: MutableList<ComplaintDataItem>) {
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun afterTextChanged(s: Editable) {
                // An empty data list makes every edit show an alert instead of filtering;
                // observerListeners only calls serachListeners with non-empty data.
                if (data.size > 0) {
                    filter(s.toString(), data)
                } else {
                    Constants.showAlertForValidation(requireActivity(), "No data available to search.")
                }
            }

        })
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun filter(text: String, data: MutableList<ComplaintDataItem>) {
        val temp = java.util.ArrayList<ComplaintDataItem>()
        if (data.size > 0) {
            for (d in data) {
                if (d.remarks.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    temp.add(d)
                }
            }
        }
        resetAdapter(temp)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Copies data into plantsListdata, then builds a new ComplaintsListAdapter over it with this
     * fragment as the click listener, replacing the previous adapter and layout manager on every
     * call.
     */
    private fun resetAdapter(data: MutableList<ComplaintDataItem>) {
        // data must not be plantsListdata itself, or this clear would empty both before the copy;
        // callers pass a response list or a freshly built filtered list.
        plantsListdata.clear()
        plantsListdata.addAll(data)
        binding.errorText.visibility = View.GONE
        binding.plantsListRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.plantsListRecycler.isNestedScrollingEnabled = false
        binding.plantsListRecycler.hasFixedSize()
        mAdapter = ComplaintsListAdapter(plantsListdata, this)
        binding.plantsListRecycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reloads pending complaints on every resume, including a return from the settings page; the
     * spinner stays up until the list observer hides it.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        //check for internet
        if (Constants.isOnline(requireContext())) {
            viewModel.getAllComplaints(
                "Bearer " + token,
                "Pending"
            )
            showProgress(requireActivity())
        } else {
            val snackbar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<TextView>(
                com.karumi.dexter.R.id.snackbar_text
            )
            textView.setTextColor(Color.WHITE) // Set text color to white
            snackbar.show()
        }
    }

    /**
     * Each call builds a new spinner dialog that can't be cancelled by back or by touching
     * outside, and stores it in dialog, so hideProgress acts on the most recent one.
     * requestWindowFeature has to come before setContentView, as Dialog requires.
     */
    private fun showProgress(activity: Context) {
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
    private fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing)
            dialog.dismiss()
    }

    /**
     * Asks before logging out; Cancel only closes the alert and leaves the session as it is. OK
     * clears the stored token, user id, name and role, turns off the PIN and login flags, deletes
     * the stored permissions, then opens LoginScreen.
     */
    fun logoutConformationAlert(context: Activity, message: String) {
        // The viewModels() delegate is lazy and scoped to this fragment, so PermissionDBVM is
        // created only when the OK handler first uses it.
        val permissionDBVM: com.britelix.scms.data.viewmodel.PermissionDBVM by viewModels()
        val alertDialog: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(context)

        alertDialog.setTitle(context.getString(R.string.app_name))
        alertDialog.setIcon(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.app_icon
            )
        )
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton("OK") { dialog: DialogInterface, which: Int ->
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            //delete all permissions
            permissionDBVM.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }
        alertDialog.setNegativeButton("Cancel") { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }

        alertDialog.show()

    }

    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        // NEW_TASK with CLEAR_TASK starts LoginScreen as the only activity of a fresh task; finish
        // then ends the calling activity too.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        context.finish()
    }

    /**
     * Row tap from ComplaintsListAdapter; opens the resolve sheet for the tapped complaint.
     */
    override fun onItemClicked(data: ComplaintDataItem) {
        //open dialog for pending complaint to update
        Log.e(TAG, "onItemClicked: " + data.remarks)
        openUpdateComplaintDialog(requireActivity(), data)

    }

    /**
     * Bottom sheet for resolving one complaint. The user picks a resolved date no earlier than the
     * complaint's received moment, a time and remarks; Save then sends status Resolved for
     * data.id.
     */
    @SuppressLint("SetTextI18n")
    private fun openUpdateComplaintDialog(context: Context, data: ComplaintDataItem) {
        // to show the dialog
        val dialog = Dialog(requireActivity())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.update_complaint_dialog)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set gravity to bottom
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM

        dialog.window?.attributes = layoutParams

        val tvQuestion: TextView = dialog.findViewById(R.id.tvQuestion)
        val tvResolvedDate: TextView = dialog.findViewById(R.id.tvResolvedDate)
        val tvResolvedTime: TextView = dialog.findViewById(R.id.tvResolvedTime)
        val etRemarks: EditText = dialog.findViewById(R.id.etRemarks)
        val tvSave: TextView = dialog.findViewById(R.id.tvSave)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)

        tvResolvedDate.setOnClickListener(View.OnClickListener {
            initializeResolvedDtPicker(tvResolvedDate, data)
        })
        tvResolvedTime.setOnClickListener(View.OnClickListener {
            resolvedTimePicker(tvResolvedTime)
        })
        // The checks run in the order date, time, remarks and stop at the first gap; unlike the
        // download sheet, this sheet stays open until all three pass.
        tvSave.setOnClickListener(View.OnClickListener {
            //validation
            if (tvResolvedDate.text.toString().isEmpty() ||
                tvResolvedDate.text.toString() == "Resolved Date"
            ) {
                Constants.showAlertForValidation(
                    requireActivity(),
                    "Please select date."
                )
            } else if (tvResolvedTime.text.toString().isEmpty() ||
                tvResolvedTime.text.toString() == "Resolved Time"
            ) {
                Constants.showAlertForValidation(
                    requireActivity(),
                    "Please select time."
                )
            } else if (etRemarks.text.toString().isEmpty()
            ) {
                Constants.showAlertForValidation(
                    requireActivity(),
                    "Please select remarks."
                )
            } else {
                dialog.dismiss()
                dialogShownOnce = true
                if (Constants.isOnline(requireContext())) {
                    // Formats the date from resolvedDtCalendar with DateUtill.yyyy_MM_dd_min and
                    // appends the HH:mm label plus seconds, so a label of 14:30 ends the string
                    // with 14:30:00. The date label only changes through the picker listener,
                    // which also writes resolvedDtCalendar, so the two agree once validation
                    // passes.
                    val resolvedDT =
                        DateUtill.yyyy_MM_dd_min.format(
                            resolvedDtCalendar.time
                        ) + " " +
                                tvResolvedTime.text + ":00"
                    val getResolvedTime = tvResolvedTime.text.toString()

                    Log.e(TAG, "openUpdateComplaintDialog resolvedDT : " + resolvedDT)
                    // The token is read from the session again at save time.
                    val authToken = sessionManager.token["key_token"].toString()
                    //hit the api
                    showProgress(requireActivity())
                    // The result comes back through the updateComplaintVM observer, which hides
                    // the spinner shown just before this call.
                    updateComplaintVM.updateComplaint(
                        "Bearer " + authToken,
                        data.id.toString(),
                        "Resolved",
                        resolvedDT,
                        etRemarks.text.toString()
                    )

                } else {
                    val snackbar = Snackbar.make(
                        binding.root, resources.getString(R.string.no_internet),
                        Snackbar.LENGTH_LONG
                    ).setAction("Action", null)
                    snackbar.setActionTextColor(Color.WHITE)
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(Color.DKGRAY)
                    val textView = snackbarView.findViewById<TextView>(
                        com.karumi.dexter.R.id.snackbar_text
                    )
                    textView.setTextColor(Color.WHITE) // Set text color to white
                    snackbar.show()
                }

            }
        })
        tvCancel.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            dialogShownOnce = true
        })

        if (!dialog.isShowing()) {
            dialog.show()
        }

    }

    /**
     * Alert that can't be cancelled, showing the server's message; its one button dismisses it and
     * calls refreshTheScreen, which reloads the list.
     */
    fun successAlert(context: Context, msg: String) {
        val authToken = sessionManager.token["key_token"].toString()
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(context?.resources?.getString(R.string.app_name))
        builder.setMessage(msg)
        builder.setPositiveButton(context?.resources?.getString(R.string._ok)
        ) { dialog, which ->
            if (dialog != null) {
                dialog.dismiss()
                //reload the page with all complaints
                refreshTheScreen()
            }
        }
        builder.create().show()
    }

    /**
     * Opens in 24-hour mode five minutes ahead of now, so 10:20 opens at 10:25 and 10:58 opens
     * at 11:03.
     */
    private fun resolvedTimePicker(resolvedTime: TextView) {
        // Holds today's date with hour and minute replaced by the pick; only its HH:mm reaches the
        // label, and openUpdateComplaintDialog reads the label text, not this calendar.
        val h = Calendar.getInstance()

        // when a time is set...
        val tsl = TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
            // update the calendar obj...
            h[Calendar.HOUR_OF_DAY] = hourOfDay
            h[Calendar.MINUTE] = minute

            //simple date format is in HH:mm
            resolvedTime.text = SimpleDateFormat("HH:mm", Locale.US).format(h.time)
        }
        // initialize the time pick widget...
        val start = Calendar.getInstance()
        // The offset is added to the whole Calendar, so the hour and even the day roll over past
        // the end of an hour or of the day.
        start.add(Calendar.MINUTE, 5)
        val timePickerDialog = TimePickerDialog(
            requireActivity(), tsl, start[Calendar.HOUR_OF_DAY],
            start[Calendar.MINUTE], true
        )
        timePickerDialog.show()
    }
}
