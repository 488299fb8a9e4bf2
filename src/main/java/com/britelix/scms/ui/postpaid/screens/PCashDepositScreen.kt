/*
 * An activity that records a cash deposit for a plant and sends it to the server through
 * PCashDepositVM. The user picks a plant from a server list, which also fills the bank details.
 * They pick a date, which defaults to today, enter an amount and take a receipt photo; the photo
 * is compressed and base64-encoded. Submit checks the fields in order and asks for confirmation
 * before the request goes out, and a success response leads back to PHomeScreen. The lateinit
 * token and dialog are shared across callbacks, so initViews has to run before any request and
 * showProgress before hideProgress.
 */
package com.britelix.scms.ui.postpaid.screens

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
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
import com.britelix.scms.databinding.CashDepositScreenBinding
import com.britelix.scms.factories.PCashDepositVMF
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CashDepositData
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.adapters.PlantsSelectAdatapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.PathUtil
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.PCashDepositVM
import com.britelix.scms.viewmodels.PlantsListVM

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Form values chosen in dialogs and in the camera flow are kept in the fields below until the
 * submit click reads them.
 */
class PCashDepositScreen : BaseActivity() {

    lateinit var binding: CashDepositScreenBinding
    lateinit var cashDepositVM: PCashDepositVM
    lateinit var plantsListVM: PlantsListVM

    private val TAG: String = javaClass.simpleName
    lateinit var sessionManager: SessionManager
    /**
     * Bearer credential read from the session in initViews; both requests put "Bearer " in front
     * of it, so no request may run before initViews assigns it.
     */
    lateinit var token: String
    /**
     * Progress dialog; each showProgress call replaces it with a new instance, and hideProgress
     * only dismisses the latest one.
     */
    lateinit var dialog: Dialog
    var current_date_val : String ?= null
    private lateinit var depositDateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Shared calendar that seeds the date picker and is overwritten by each pick, so reopening the
     * picker starts at the last chosen date rather than today.
     */
    val now: Calendar = Calendar.getInstance()
    /**
     * Created on the first plant list and reused on later openings.
     */
    private var plantsdialog : Dialog ?= null
    var slected_plant_id : String ?= null
    /**
     * Request code shared by the permission helpers, createImageFile and onActivityResult; each of
     * them acts only when the code matches.
     */
    private val REQUEST_IMAGE = 60
    /**
     * Absolute path of the latest camera file, later replaced by the path PathUtil.compressImage
     * returns.
     */
    var currentImagePath: String? = ""
    /**
     * Stays empty until a photo is encoded, and submit refuses to go on while it is empty.
     */
    var base64StringImage: String? = ""
    /**
     * Bank account details copied from the selected plant and sent with the deposit; they stay
     * empty until a plant is picked.
     */
    var accountNumber : String = ""
    var holderName : String = ""
    var ifscCode : String = ""
    var branchName : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashDepositScreenBinding.inflate(layoutInflater)
        val view = binding.root;
        setContentView(view);
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // One MainRepository over the shared Retrofit instance serves both view models; context is
        // set after get because ViewModelProvider can hand back an instance kept from before a
        // configuration change.
        cashDepositVM = ViewModelProvider(this,PCashDepositVMF(this,mainRepository)).get(PCashDepositVM::class.java).also { it.context = this }
        plantsListVM = ViewModelProvider(this,PlantsListVMFactory(this,mainRepository)).get(PlantsListVM::class.java).also { it.context = this }
        // Must be assigned before initViews, which reads the token through it.
        sessionManager = SessionManager(this@PCashDepositScreen)

        // initializeDatePickerDialog must run before any click can reach chooseDate, which passes
        // depositDateSetListener to the picker.
        initViews()
        initializeDatePickerDialog()
        clickListeners()
        // The observer is registered once, so each response reaches it once. The progress dialog
        // opened by the Yes button is dismissed here.
        val cashDepositLD = cashDepositVM.todoList
        cashDepositLD.observe(this) { response ->
            System.out.print("Success message")
            // Only the first element of data is read, and the cast is to a nullable type, so a
            // null first element skips the success alert while the progress dialog is still
            // hidden.
            val cashDepositData = response.data[0] as CashDepositData?
            System.out.println("CashDeposit success::"+cashDepositData)
            hideProgress()
            if (cashDepositData != null) {
                successAlert(this, response.message)
            }
        }
    }

    /**
     * The plant buttons fetch the list, the date icon and layout open the picker, and the camera
     * frame starts the permission flow that ends in onActivityResult.
     */
    private fun clickListeners() {
        binding.flCamera.setOnClickListener {
            // From API 33 (TIRAMISU) READ_MEDIA_IMAGES replaces the storage permissions, so a
            // different permission set is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                myPermissions33Above(REQUEST_IMAGE)
            } else {
                myPermissions(REQUEST_IMAGE)
            }
        }
        binding.ivCashDate.setOnClickListener {
            chooseDate()
        }
        binding.ateLayout.setOnClickListener {
            chooseDate()
        }
        // Both plant buttons behave the same; offline, nothing is requested and a dark snackbar
        // with white text is shown instead.
        binding.changePlant.setOnClickListener {
            if (Constants.isOnline(this)) {
                // showProgress assigns the lateinit dialog that hideProgress later dismisses.
                getPlants()
                showProgress(this@PCashDepositScreen)
            } else {
                val snackbar =
                    Snackbar.make(binding.root,
                        resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null)
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(Color.DKGRAY)
                val textView =
                    snackbarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }
        }
        binding.selectPlant.setOnClickListener {
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this@PCashDepositScreen)
            } else {
                val snackbar =
                    Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null)
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(Color.DKGRAY)
                val textView =
                    snackbarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }
        }
        // Checks run in a fixed order: receipt photo, plant, bank, date, amount. Only the first
        // failing check is reported; with no photo and no plant, for example, only the photo
        // message appears.
        binding.submit.setOnClickListener {
            val plantVal = binding.selectPlant.text.toString()
            val bankVal = binding.selectBank.text.toString()
            val amountVal = binding.enterAmount.text.toString()
            val dateVal = binding.cashdepositDate.text.toString()

            if (base64StringImage!!.isNotEmpty()) {
                if (plantVal.isNotEmpty()){
                    if (bankVal.isNotEmpty()){
                        if (dateVal.isNotEmpty()){
                            // The amount must be a positive Int, so "0" is rejected just like an
                            // empty field.
                            if (amountVal.isNotEmpty() && amountVal.toInt() > 0){
                                // saveCashDepositData reads these entries back by the same keys,
                                // so a renamed key must change in both places.
                                val params = HashMap<String,String>()
                                params["plant_id"] = slected_plant_id.toString()
                                params ["bank"] = bankVal
                                params ["deposite_amount"] = amountVal
                                params ["deposite_date"] = dateVal
                                params ["cash_receipt"] = base64StringImage!!
                                params ["account_number"] = accountNumber
                                params ["account_holder_name"] = holderName
                                params ["ifsc_code"] = ifscCode
                                params ["branch_name"] = branchName
                                // Nothing is sent yet; the confirmation dialog decides.
                                conformationAlert(params,amountVal)
                            }else{
                                Constants.conformationAlert(this,"Please enter deposit amount")
                            }
                        }else{
                            Constants.conformationAlert(this,"Please select date")
                        }
                    }else{
                        Constants.conformationAlert(this,"Please enter bank name")
                    }
                }else{
                    Constants.conformationAlert(this,"Please select plant")
                }
            }else{
                Constants.conformationAlert(this,"Please share payment receipt photo")
            }
        }
    }
    /**
     * The message is the confirmation text, a space, the amount and " ?"; an amount of 500 gives
     * the text followed by " 500 ?".
     */
    fun conformationAlert(
        params: HashMap<String, String>,
        paiAmountVal: String,
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.cash_deposit_confirmation) + " "+ paiAmountVal + " ?")
        // The Yes button triggers the upload. The progress dialog stays up until the response
        // observer registered in onCreate hides it.
        builder.setPositiveButton("Yes") { dialog, which ->
            showProgress(this@PCashDepositScreen)
            saveCashDepositData(params)

        }

        // Display a negative button on alert dialog
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }

        builder.show()

    }

    @SuppressLint("LogNotTimber")
    private fun saveCashDepositData(params: HashMap<String, String>) {
        // Unpacks the map into the view model's positional arguments, whose order must match
        // saveCashDeposit. Every key read here is put by the submit handler, so toString never
        // meets a missing entry.
        cashDepositVM.saveCashDeposit("Bearer ${token}",
            params["plant_id"].toString(),
            params["bank"].toString(),
            params["deposite_amount"].toString(),
            params["deposite_date"].toString(),
            params["cash_receipt"].toString(),
            params["account_number"].toString(),
            params["account_holder_name"].toString(),
            params["ifsc_code"].toString(),
            params["branch_name"].toString())

    }

    /**
     * The dialog cannot be cancelled, so OK is the only exit. OK opens PHomeScreen with CLEAR_TOP
     * and NEW_TASK and finishes this screen, so Back does not return to the submitted form.
     */
    private fun successAlert(context: Context, message: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.app_icon))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(
            android.R.string.ok
        ) { dialog, which ->
            dialog!!.dismiss()
            val intent = Intent(this, PHomeScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        builder.show()
    }

    @SuppressLint("LogNotTimber")
    private fun getPlants() {
        // The observer is registered first and the request is sent after it. hideProgress runs on
        // both the success and failure paths.
        val plantsLD = plantsListVM.todoList
        // Dropping earlier observers keeps repeated taps from stacking observers, each of which
        // would open the plant dialog again.
        plantsLD.removeObservers(this@PCashDepositScreen)
        // LiveData delivers its stored value to a new observer at once. On a second tap the first
        // list is still stored, so that delivery is skipped and only the fresh response opens the
        // dialog.
        var skipStored = plantsLD.value != null
        plantsLD.observe(this@PCashDepositScreen) { response ->
            if (skipStored) {
                skipStored = false
                return@observe
            }
            // The second branch is simply the failure case: progress hides and no dialog appears.
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : ${Gson().toJson(response)}")
                showPlantsDialog(response.data)
            } else if (!response.success) {
                hideProgress()
            }
        }
        plantsListVM.getLoginUserPlants("Bearer ${token}")
    }
    /**
     * One Dialog is reused, but its content view is set again on every call, so the recycler,
     * header and a new adapter are rebuilt for the new data.
     */
    private fun showPlantsDialog(data: List<PlantData>) {
        if (plantsdialog ==null){
            plantsdialog =  Dialog(this)
        }
        plantsdialog!!.setCancelable(false)
        plantsdialog!!.setContentView(R.layout.dialog_plans_list)
        val headerIcon = plantsdialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
        val headerTitle = plantsdialog!!.findViewById<TextView>(R.id.header_text)
        headerTitle.text =  getString(R.string.select_plant)
        // The right header icon acts as the close button.
        val headerFilterIcon = plantsdialog!!.findViewById<ImageView>(R.id.right_header_icon)
        headerIcon.setHasFixedSize(true)
        headerIcon.layoutManager = LinearLayoutManager(this)
        val adapter = PlantsSelectAdatapter(data)
        headerIcon.adapter = adapter;
        headerFilterIcon.setOnClickListener {
            plantsdialog!!.dismiss()
        }
        // A tap closes the dialog and copies the plant's id, name, bank, branch and account fields
        // into the form and into the fields submit sends; picking another plant overwrites all of
        // them.
        adapter.onItemClick = {
            Log.e("TAG plantdata ID::: ", it.id.toString())
            plantsdialog!!.dismiss()
            slected_plant_id = it.plantId
            binding.selectPlant.setText(it.plantName)
            binding.selectBank.setText(it.bank)
            binding.tvBranchName.setText(it.branchName)
            accountNumber = it.accountNo
            holderName = it.accountHolderName
            ifscCode = it.ifscCode
            branchName = it.branchName

        }
        // Guards against calling show on a dialog that is already visible.
        if (!plantsdialog!!.isShowing()) {
            plantsdialog!!.show()
        }
    }

    // date Picker dialog
    private fun chooseDate() {
        // Opens the picker at the date held in now, which starts as today and then follows the
        // last pick.
        DatePickerDialog(
            this@PCashDepositScreen,
            depositDateSetListener,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun initializeDatePickerDialog() {
        depositDateSetListener = object : DatePickerDialog.OnDateSetListener {
            // monthOfYear is zero-based like Calendar.MONTH, so it is copied as it is; month index
            // 2 and day 5 format as "-03-05", and Locale.US keeps ASCII digits in the field the
            // request sends.
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                now[Calendar.YEAR] = year
                now[Calendar.MONTH] = monthOfYear
                now[Calendar.DAY_OF_MONTH] = dayOfMonth
                val depositdate = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                ).format(now.time)
                binding.cashdepositDate.setText(depositdate)

            }
        }
    }

    private fun initViews() {

        // The left icon finishes the screen and the right one asks the user to confirm logout.
        binding.include.headerText.setText(resources.getString(R.string.cash_deposit))
        binding.include.leftHeaderIcon.setVisibility(View.VISIBLE)
        binding.include.rightHeaderIcon.setVisibility(View.VISIBLE)


        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))
        }


        // Read from the session map under "key_token"; if that entry is absent, toString yields
        // the text "null".
        token = sessionManager.token["key_token"].toString()
        // The date field is prefilled with today, so the date check passes without opening the
        // picker.
        val date: String =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date());
        current_date_val = date;
        binding.cashdepositDate.setText(current_date_val)
    }


    /**
     * No title, a transparent window, and no cancelling by Back or outside touch, so only
     * hideProgress closes it.
     */
    fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * Nothing is dismissed when showProgress has not yet assigned the dialog.
     */
    fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
    }


    /**
     * Requests the camera and READ_MEDIA_IMAGES permissions, and the camera opens only when all of
     * them are granted. A permission denied without being permanent does nothing, and the next tap
     * asks again. Callbacks run on the thread that calls check.
     */
    private fun myPermissions33Above(imagetype: Int) {
        Dexter.withContext(applicationContext)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        Log.e(TAG, "permissionsGranted")

                        if (imagetype == REQUEST_IMAGE) {
                            dispatchTakePictureIntent(REQUEST_IMAGE)
                        }

                    }
                    // Any permanently denied permission opens the dialog that leads to the app
                    // settings.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        // permission is denied permanently, navigate user to app settings
                        Log.e(TAG, "permissionsDenied---> " + report.getDeniedPermissionResponses())
                        val deniedPermissionResponses = report.getDeniedPermissionResponses()
                        showSettingsDialogAll(deniedPermissionResponses)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continues the request without showing any rationale.
                    token.continuePermissionRequest()
                }
            }).withErrorListener { error ->
                Log.e(TAG, "permissionsdexterError :" + error.name)
            }
            .onSameThread()
            .check()
    }

    /**
     * Same flow as myPermissions33Above for older versions, with the storage read and write
     * permissions in place of READ_MEDIA_IMAGES.
     */
    private fun myPermissions(imagetype: Int) {
        Dexter.withContext(applicationContext)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multi: MultiplePermissionsReport) {
                    if (multi.areAllPermissionsGranted()) {
                        Log.e(TAG, "permissionsGranted")
                        if (imagetype == REQUEST_IMAGE) {
                            dispatchTakePictureIntent(REQUEST_IMAGE)
                        }
                    }
                    if (multi.isAnyPermissionPermanentlyDenied) {
                        // permission is denied permanently, navigate user to app settings
                        Log.e(TAG, "permissionsDenied")
                        val deniedPermissionResponses = multi.getDeniedPermissionResponses()
                        showSettingsDialogAll(deniedPermissionResponses)
                    }

                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest();
                }
            }).withErrorListener { error ->
                Log.e(TAG, "permissionsdexterError :" + error.name)
            }
            .onSameThread()
            .check()
    }

    /**
     * Goes on only when a camera app resolves and the target file was created. The camera writes
     * the full-size photo to the FileProvider URI of that file. The result comes back with
     * REQUEST_IMAGE to onActivityResult, which reads the path createImageFile stored.
     */
    private fun dispatchTakePictureIntent(imageType: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(applicationContext.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile(imageType)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Log.e(TAG, "dispatchTakePictureIntent: " + ex)
            }
            if (photoFile != null) {

                if (imageType == REQUEST_IMAGE) {
                    val photoURI = FileProvider.getUriForFile(
                        applicationContext,
                        "com.britelix.scms.provider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE)
                }
            }
        }
    }
    /**
     * createTempFile adds a random part to the timestamped prefix, so two captures in the same
     * second do not clash. When getExternalFilesDir returns null, createTempFile falls back to the
     * default temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(imageType: Int): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg" /* suffix */,
            storageDir /* directory */
        )
        // Stores the path for onActivityResult, since the camera result intent does not carry the
        // file location.
        if (imageType == REQUEST_IMAGE) {
            currentImagePath = ""
            currentImagePath = image.absolutePath
        }
        return image
    }

    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture leaves the earlier photo and its encoding as they were.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult currentImagePath: $currentImagePath")
            // From here on the compressed file's path replaces the original capture path.
            currentImagePath = PathUtil.compressImage(this, currentImagePath)!!

            if (currentImagePath!!.isNotEmpty()) {
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.britelix.scms.provider",
                    File(currentImagePath!!)
                )
                Log.i(TAG, "onActivityResult photoURI : $photoURI")
                // Cleared first so that an earlier photo's encoding does not outlive a new
                // capture.
                base64StringImage = ""
                Log.e(TAG, "currentImagePath --> $currentImagePath")
                if (currentImagePath!!.isNotEmpty()) {
                    val file = File(currentImagePath!!)
                    base64StringImage = PathUtil.getBase64StringFile(file)
                    Log.e(TAG, "tv_done onClick: " + (base64StringImage!!.length > 0))
                    if (!base64StringImage.isNullOrEmpty()) {
                        PathUtil.base64ToBitmap(base64StringImage!!)
                        // The preview shows the new photo, or the no_image drawable when encoding
                        // produced nothing.
                        binding.icCamera.setImageURI(Uri.parse(currentImagePath))
                    } else {
                        binding.icCamera.setImageDrawable(getDrawable(R.drawable.no_image))
                    }
                    if (base64StringImage!!.length > 0) {
                        Log.e(TAG, "onActivityResult base64StringImage : $base64StringImage")
                    } else {
                        // An empty encoding keeps submit blocked, so the user is asked to take the
                        // photo again.
                        Toast.makeText(this, "Select Image Again", Toast.LENGTH_SHORT).show()
                    }
                }
                PathUtil.base64ToBitmap(base64StringImage!!)

            }
        } else {
            Log.e(TAG, "onActivityResultNot OK")
        }
    }
    /**
     * Called only when some permission is permanently denied, so the list has at least one entry;
     * only the first denied permission's name is shown.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
        val alert: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(this@PCashDepositScreen)
        alert.setTitle("Need Permissions")
        alert.setMessage(deniedPermissionResponses.get(0).permissionName)
        alert.setPositiveButton(
            "GOTO SETTINGS"
        ) { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        alert.show()
    }
    private fun openSettings() {
        val intent: Intent = Intent()
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Points the settings screen at this app's own package, and NEW_TASK opens it as a
        // separate task.
        val uri: Uri = Uri.fromParts("package", "com.britelix.scms", null)
        intent.setData(uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
