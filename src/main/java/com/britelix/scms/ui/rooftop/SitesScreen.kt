/*
 * Shows the list of sites fetched from the server, with a search box that filters it by site name,
 * and lets the user download an Excel report of all sites. Each onResume requests the site list
 * through getAllSitesVM behind a blocking progress dialog, and its observer rebuilds the adapter
 * and attaches a new search watcher. A tap on the download control asks getAllSitesReportVM for
 * the report, and the observer set in onCreate sends the response to a permission check chosen by
 * API level. Once permission is granted, the report link is enqueued with DownloadManager. The
 * receiver registered in onCreate and removed in onDestroy matches completion broadcasts against
 * downloadID and relaunches the screen.
 */
package com.britelix.scms.ui.rooftop

import android.app.Activity
import android.app.AlertDialog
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
import com.britelix.scms.databinding.SitesScreenBinding
import com.britelix.scms.factories.GetAllSitesReportVMF
import com.britelix.scms.factories.GetAllSitesVMF
import com.britelix.scms.factories.SiteDetailsVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.ComplaintReportResp
import com.britelix.scms.responses.GetAllSitesRespp
import com.britelix.scms.responses.GetSiteItemm
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.adapters.SitesListAdapter2
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.GetAllSitesReportVM
import com.britelix.scms.viewmodels.GetAllSitesVM
import com.britelix.scms.viewmodels.SiteDetailsVM

import java.util.Locale

/**
 * Implements the adapter's click listener and passes itself to each SitesListAdapter2 it builds,
 * so row taps arrive at onItemClicked.
 */
class SitesScreen : AppCompatActivity(), SitesListAdapter2.OnItemClickListener1 {

    private lateinit var binding: SitesScreenBinding
    /**
     * Each of the three view models is created in onCreate through its factory, and its context is
     * set to this activity there.
     */
    lateinit var getAllSitesReportVM: GetAllSitesReportVM
    lateinit var getAllSitesVM: GetAllSitesVM
    lateinit var siteDetailsVM: SiteDetailsVM
    lateinit var sessionManager: SessionManager
    lateinit var mAdapter: SitesListAdapter2
    /**
     * Read from the session in onCreate. Every request in this screen sends it as "Bearer $token".
     */
    lateinit var token: String
    /**
     * Progress dialog for the report download only. showProgress assigns it and hideProgress
     * dismisses it. The site-list request uses its own local dialog instead.
     */
    private lateinit var dialog: Dialog
    var TAG: String = this.javaClass.simpleName
    /**
     * One list instance shared by every adapter this screen builds. resetAdapter clears and
     * refills it in place, so it always holds the rows now on screen, either the full list or a
     * filtered one.
     */
    var plantsListdata: MutableList<GetSiteItemm> = ArrayList()
    /**
     * Holds the last report link stored by the permission callbacks when the response reports
     * success.
     */
    var excelFileURL = ""
    /**
     * The id returned by DownloadManager.enqueue. It stays 0 until the first enqueue. onComplete
     * compares broadcasts against it, and the polling thread queries by it.
     */
    private var downloadID: Long = 0
    /**
     * Keeps the current watcher so the next serachListeners call can remove it first. Without
     * this, every reload would add one more watcher, each filtering against its own older copy of
     * the data.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * Assigned only when a report download is enqueued, and used again by the polling thread that
     * follows.
     */
    lateinit var manager: DownloadManager

    /**
     * Reacts to every download-complete broadcast but acts only on this screen's download. A
     * missing id extra reads as 1, and any id that differs from downloadID is logged and ignored.
     * For example, with downloadID 0 before any enqueue, nothing matches.
     */
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1)
            Log.e(TAG, "onReceive id : $id")
            Log.e(TAG, "onReceive downloadID : $downloadID")
            if (downloadID == id) {
                Toast.makeText(this@SitesScreen, "Download Completed", Toast.LENGTH_SHORT).show()
                refreshTheScreen()
            }
        }
    }

    /**
     * Starts this same activity with FLAG_ACTIVITY_CLEAR_TOP and no single-top flag. A
     * standard-mode instance already in the task is therefore finished and created again, which
     * reloads the list. The overridePendingTransition(0, 0) calls around startActivity suppress
     * the transition animation.
     */
    private fun refreshTheScreen() {
        val intent = Intent(this, SitesScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Pairs with the registration in onCreate, so each instance unregisters exactly the receiver
     * it registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(onComplete)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SitesScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A single repository built on the shared Retrofit service is passed to all three
        // factories.
        val mainRepository = MainRepository(RetrofitService.getInstance())

        // ViewModelProvider gives back the same view model after a configuration change. Setting
        // context on every onCreate keeps it pointing at the current activity instead of a
        // destroyed one.
        getAllSitesVM =
            ViewModelProvider(this, GetAllSitesVMF(this, mainRepository)).get(
                GetAllSitesVM::class.java
            ).also { it.context = this }

        siteDetailsVM =
            ViewModelProvider(this, SiteDetailsVMF(this, mainRepository)).get(
                SiteDetailsVM::class.java
            ).also { it.context = this }

        getAllSitesReportVM =
            ViewModelProvider(
                this,
                GetAllSitesReportVMF(this, mainRepository)
            ).get(GetAllSitesReportVM::class.java).also { it.context = this }

        sessionManager = SessionManager(this)

        // Looks up the stored token under "key_token". If that value is null, toString turns it
        // into the text "null", and that text is sent after "Bearer ".
        token = sessionManager.token["key_token"].toString()

        binding.include.headerText.text = "Sites List"

        // From API 33 the receiver is registered with RECEIVER_EXPORTED, because the completion
        // broadcast comes from the download provider, another app. Older APIs have no flags
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }

        // The left header icon simply finishes, which returns to whatever screen started this one.
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            // The right header icon asks for confirmation before clearing the session and going to
            // the login screen.
            logoutConformationAlert(
                context = this,
                message = resources.getString(R.string.logout_confirmation)
            )
        }

        binding.btnAdd.setOnClickListener {
            val addNewSite = Intent(this, AddNewSite::class.java)
            // Opens the add-site screen with NEW_TASK and CLEAR_TOP. On return, onResume reloads
            // the list.
            addNewSite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(addNewSite)
        }

        binding.flDownload.setOnClickListener {
            downloadSitesReport()
        }
        // The report's observer, registered once, passes each response on to the permission check.
        getAllSitesReportVM.todoList.observe(this) { resp ->
            getAllPermissions(resp!!)
        }

    }

    private fun downloadSitesReport() {
        if (Constants.isOnline(this)) {
            // Sends the report request in "download" mode and then shows the progress dialog. The
            // dialog is dismissed only by hideProgress in the permission callbacks, after the
            // response has arrived.
            getAllSitesReportVM.getAllSiteReport("Bearer $token" , "download")
            showProgress(this)
        } else {
            // When offline, no request is made. A long snackbar reports the missing connection,
            // and its "Action" button has no listener.
            val snackBar = Snackbar.make(
                binding.root, resources.getString(R.string.no_internet),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null)
            snackBar.setActionTextColor(Color.WHITE)
            val snackBarView: View = snackBar.view
            snackBarView.setBackgroundColor(Color.DKGRAY)
            // Gets the Material snackbar's own text view so its message can be drawn in white on
            // the dark gray background.
            val textView = snackBarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            snackBar.show()
        }
    }

    /**
     * Chooses the permission set by API level. From 33 (TIRAMISU) up, the request asks for
     * READ_MEDIA_IMAGES. Below that, it asks for read and write external storage. Both paths then
     * handle the response the same way.
     */
    private fun getAllPermissions(resp: ComplaintReportResp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myPermissions33Above(resp)
        } else {
            myPermissions(resp)
        }
    }

    /**
     * Asks Dexter for READ_MEDIA_IMAGES. onSameThread delivers the callbacks on the thread that
     * calls check, which here is the main thread from the LiveData observer.
     */
    private fun myPermissions33Above(complaintResp: ComplaintReportResp) {
        Dexter.withContext(applicationContext).withPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                // The progress dialog is closed before anything else, so it goes away whether the
                // permission is granted, denied or fails.
                hideProgress()
                // Nothing is downloaded unless every requested permission is granted. In that case
                // a failed response gives only a toast with the server message.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Log.e(TAG, "onPermissionsChecked: Granted")
                    if (complaintResp.success) {
                        excelFileURL = complaintResp.data.downloadLink
                        // The download setup runs on the main thread 1000 ms after the permission
                        // result.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // If the report link is null or empty, no download starts. Instead, an
                            // alert shows the response data's toString.
                            if (!complaintResp.data.downloadLink.isNullOrEmpty()) {
                                val currentDate: String = Constants.getCurrentDate()
                                // The file name is the text returned by Constants.getCurrentDate
                                // followed by ".xlsx". It serves both as the notification title
                                // and as the file name under the public Documents directory.
                                val fileDate = "$currentDate.xlsx"

                                manager =
                                    getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                val uri = Uri.parse(complaintResp.data.downloadLink)

                                val request: DownloadManager.Request =
                                    DownloadManager.Request(uri).apply {
                                        setDescription("Downloading Excel Report")
                                        setTitle(fileDate)
                                        setRequiresCharging(false)
                                        setAllowedOverMetered(true)
                                        setAllowedOverRoaming(true)
                                        // Keeps the system notification visible while the file
                                        // downloads and after it completes.
                                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                        setDestinationInExternalPublicDir(
                                            Environment.DIRECTORY_DOCUMENTS,
                                            fileDate
                                        )
                                    }

                                // Stores the id before the polling thread starts, so both the
                                // thread and onComplete use this download's id.
                                downloadID = manager.enqueue(request)

                                // Poll the download until it either succeeds or fails
                                var finishDownload = false
                                // This loop ends on STATUS_FAILED or STATUS_SUCCESSFUL, or when the
                                // query finds no row. PAUSED and PENDING poll again. It runs on a
                                // background thread, so the main thread stays free and onComplete
                                // may run while it is still polling.
                                Thread {
                                while (!finishDownload) {
                                    // The query is filtered by one id, so the cursor holds at most
                                    // one row.
                                    val cursor: Cursor =
                                        manager.query(DownloadManager.Query().setFilterById(downloadID))
                                    // No row, for example when the download has been removed, ends
                                    // the loop the same way a final status does.
                                    if (cursor.moveToFirst()) {
                                        val status: Int =
                                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                        when (status) {
                                            DownloadManager.STATUS_FAILED -> {
                                                finishDownload = true
                                            }

                                            DownloadManager.STATUS_PAUSED -> {}
                                            DownloadManager.STATUS_PENDING -> {}
                                            DownloadManager.STATUS_RUNNING -> {
                                                val total: Long =
                                                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                                // DownloadManager reports a total size of -1 until
                                                // the size is known, so the byte count is read only
                                                // after that.
                                                if (total >= 0) {
                                                    val downloaded: Long =
                                                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                                }
                                            }

                                            DownloadManager.STATUS_SUCCESSFUL -> {
                                                finishDownload = true
                                            }
                                        }
                                    } else {
                                        finishDownload = true
                                    }
                                    // Each pass opens a new cursor, so each one is closed before
                                    // the next query.
                                    cursor.close()
                                }
                                }.start()
                            } else {
                                Constants.conformationAlert(this@SitesScreen, complaintResp.data.toString())
                            }
                        }, 1000)
                    } else {
                        Toast.makeText(
                            this@SitesScreen,
                            complaintResp.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // Checked separately from the grant branch. A permanent denial can only be undone
                // in system settings, so a dialog sends the user there.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                    Log.e(
                        TAG,
                        "onPermissionsChecked: Denied---> " + multiplePermissionsReport.deniedPermissionResponses
                    )
                    showSettingsDialogAll(multiplePermissionsReport.deniedPermissionResponses)
                }
            }

            // No rationale is shown. The request simply continues, so the system prompt appears
            // again where the platform allows it.
            override fun onPermissionRationaleShouldBeShown(
                list: List<PermissionRequest>,
                permissionToken: PermissionToken
            ) {
                permissionToken.continuePermissionRequest()
            }
        }).withErrorListener { dexterError ->
            Log.e(TAG, "onPermissionsChecked: dexterError : " + dexterError.name)
        }.onSameThread().check()
    }

    /**
     * Same flow as myPermissions33Above, but for API levels below 33. It requests read and write
     * external storage and gives the download a different description.
     */
    private fun myPermissions(complaintResp: ComplaintReportResp) {
        Dexter.withContext(applicationContext).withPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                hideProgress()
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Log.e(TAG, "onPermissionsChecked: Granted")
                    // A failed response gives a toast with the server message. A successful one
                    // stores the link and, after 1000 ms, either enqueues it or shows an alert if
                    // the link is empty.
                    if (complaintResp.success) {
                        excelFileURL = complaintResp.data.downloadLink
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!complaintResp.data.downloadLink.isNullOrEmpty()) {
                                val currentDate: String = Constants.getCurrentDate()
                                val fileDate = "$currentDate.xlsx"

                                manager =
                                    getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                val uri = Uri.parse(complaintResp.data.downloadLink)

                                val request: DownloadManager.Request =
                                    DownloadManager.Request(uri).apply {
                                        setDescription("Downloading Sites Report")
                                        setTitle(fileDate)
                                        setRequiresCharging(false)
                                        setAllowedOverMetered(true)
                                        setAllowedOverRoaming(true)
                                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                        setDestinationInExternalPublicDir(
                                            Environment.DIRECTORY_DOCUMENTS,
                                            fileDate
                                        )
                                    }

                                // The stored id lets onComplete match this download's broadcast.
                                // The loop below polls it until it fails, succeeds or disappears.
                                downloadID = manager.enqueue(request)

                                // Poll the download until it either succeeds or fails
                                var finishDownload = false
                                // This loop ends on STATUS_FAILED or STATUS_SUCCESSFUL, or when the
                                // query finds no row. PAUSED and PENDING poll again. It runs on a
                                // background thread, so the main thread stays free and onComplete
                                // may run while it is still polling.
                                Thread {
                                while (!finishDownload) {
                                    val cursor: Cursor =
                                        manager.query(DownloadManager.Query().setFilterById(downloadID))
                                    if (cursor.moveToFirst()) {
                                        val status: Int =
                                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                        when (status) {
                                            DownloadManager.STATUS_FAILED -> {
                                                finishDownload = true
                                            }

                                            DownloadManager.STATUS_PAUSED -> {}
                                            DownloadManager.STATUS_PENDING -> {}
                                            DownloadManager.STATUS_RUNNING -> {
                                                val total: Long =
                                                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                                if (total >= 0) {
                                                    val downloaded: Long =
                                                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                                }
                                            }

                                            DownloadManager.STATUS_SUCCESSFUL -> {
                                                finishDownload = true
                                            }
                                        }
                                    } else {
                                        finishDownload = true
                                    }
                                    cursor.close()
                                }
                                }.start()
                            } else {
                                Constants.conformationAlert(this@SitesScreen, complaintResp.data.toString())
                            }
                        }, 1000)
                    } else {
                        Toast.makeText(
                            this@SitesScreen,
                            complaintResp.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // As on newer APIs, a permanent denial leads to the settings dialog whether or not
                // the report was downloaded.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                    Log.e(TAG, "onPermissionsChecked: Denied")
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
        }.onSameThread().check()
    }

    /**
     * The message shows only the name of the first denied permission, even when several were
     * denied. The single button closes the dialog and opens this app's settings page.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
        val builder1 = AlertDialog.Builder(this)
        builder1.setTitle("Need Permissions")
        builder1.setMessage(deniedPermissionResponses[0].permissionName)
        builder1.setPositiveButton("GOTO SETTINGS") { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder1.show()
    }

    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package name is written out here instead of being read from the context. The
        // "package" scheme URI selects that package's details page.
        val packageName = "com.britelix.scms"
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The permissionDBVM delegate is lazy, so the activity-scoped view model is created only when
     * OK is pressed. The dialog cannot be dismissed by back or an outside tap, so the user must
     * choose OK or Cancel.
     */
    private fun logoutConformationAlert(context: AppCompatActivity, message: String?) {
        val permissionDBVM by viewModels<PermissionDBVM>()
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        builder.setCancelable(false)
        // OK clears the token, user id, name and role, resets the PIN and login flags, and deletes
        // all stored permissions before going to the login screen.
        builder.setPositiveButton("OK") { dialog, _ ->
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
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task and removes every
     * activity below it, so back cannot return to this screen. finish also closes this activity.
     */
    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
        context.finish()
    }

    /**
     * Reloads the list every time the screen comes to the front, including after the add or detail
     * screens and after refreshTheScreen.
     */
    override fun onResume() {
        super.onResume()
        observerListeners()
    }

    /**
     * Sends the request first, then shows a local non-cancelable progress dialog that the observer
     * dismisses. Observers are removed before a new one is added, so repeated resumes never stack
     * observers. A new LiveData observer receives the current value once it is active, so a
     * response from an earlier resume can be handled right away.
     */
    private fun observerListeners() {
        Log.e(TAG, "observerListeners token loaded")
        getAllSitesVM.getAllSite("Bearer $token","dummy")
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
        getAllSitesVM.todoList.removeObservers(this)
        getAllSitesVM.todoList.observe(this) { respp: GetAllSitesRespp ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // An unsuccessful response shows the unauthenticated-user alert and leaves the list
            // and empty-state views unchanged.
            if (respp.success) {
                Log.e(TAG, "Response : ${Gson().toJson(respp)}")
                // A non-empty result rebuilds the list and search and hides the empty-state views.
                // An empty result only shows the empty image and error text.
                if (respp.data.isNotEmpty()) {
                    resetAdapter(respp.data)
                    serachListeners(respp.data)
                    binding.ivEmpty.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                } else {
                    binding.ivEmpty.visibility = View.VISIBLE
                    binding.errorText.visibility = View.VISIBLE
                }
            } else {
                Constants.showAlertForValidation(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )
            }
        }
    }

    /**
     * The watcher keeps the full list from the response, so each edit filters that full list and
     * not the previous result. Deleting text therefore brings rows back.
     */
    private fun serachListeners(data: List<GetSiteItemm>) {
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (data.size > 0) {
                    filter(s.toString(), data)
                } else {
                    Constants.showAlertForValidation(this@SitesScreen, "No data available to search.")
                }
            }
        }
        // Removes the watcher from the previous load before adding the new one, so only one
        // watcher filters the list.
        searchWatcher?.let { binding.searchItem.removeTextChangedListener(it) }
        searchWatcher = watcher
        binding.searchItem.addTextChangedListener(watcher)
    }

    /**
     * Keeps the items whose site name contains the text, ignoring case by lowercasing both with
     * Locale.ROOT. For example, "roof" matches "North Roof". Empty text matches every item,
     * because every string contains the empty string.
     */
    fun filter(text: String, data: List<GetSiteItemm>) {
        val filteredList: MutableList<GetSiteItemm> = ArrayList()
        if (data.size > 0) {
            for (item in data) {
                if (item.siteName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                    filteredList.add(item)
                }
            }
        }
        // resetAdapter already builds and notifies a new adapter. The extra notify afterwards
        // redraws that same adapter.
        resetAdapter(filteredList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Refills the shared list in place, then sets a fresh vertical layout manager and a new
     * adapter on each call. Passing this as the listener routes row taps to onItemClicked.
     */
    private fun resetAdapter(data: List<GetSiteItemm>) {
        plantsListdata.clear()
        plantsListdata.addAll(data)
        binding.errorText.visibility = View.GONE
        binding.plantsListRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.plantsListRecycler.hasFixedSize()
        mAdapter = SitesListAdapter2(plantsListdata, this, this)
        binding.plantsListRecycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Passes the site id to the detail screen as a string extra under "ID", together with NEW_TASK
     * and CLEAR_TOP flags.
     */
    override fun onItemClicked(data: GetSiteItemm) {
        val siteDetailScreen = Intent(this, SiteDetailScreen::class.java)
        siteDetailScreen.putExtra("ID", data.id.toString())
        siteDetailScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(siteDetailScreen)
    }

    /**
     * Replaces the dialog field with a new non-cancelable, untitled dialog on a transparent
     * background. hideProgress dismisses whichever dialog was assigned last.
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
        // The isInitialized check comes before isShowing, because reading an unassigned lateinit
        // property throws.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
