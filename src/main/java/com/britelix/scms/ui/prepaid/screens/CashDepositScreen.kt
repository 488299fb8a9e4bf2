package com.britelix.scms.ui.prepaid.screens

import android.Manifest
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
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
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
import com.britelix.scms.databinding.CashDepositScreenBinding
import com.britelix.scms.factories.CashDepositVMF
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.CashDepositData
import com.britelix.scms.responses.PlantData
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.adapters.adapters.PlantsSelectAdatapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.PathUtil
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.CashDepositVM
import com.britelix.scms.viewmodels.PlantsListVM

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CashDepositScreen : BaseActivity() {
    /**
     * Log tag taken from the runtime class name, so it reads CashDepositScreen here.
     */
    private val TAG = javaClass.simpleName
    lateinit var binding: CashDepositScreenBinding
    lateinit var cashDepositVM: CashDepositVM

    /**
     * Assigned in initializeDatePickerDialog; onCreate calls that before clickListeners, so no
     * date tap can reach chooseDate while this lateinit is still unset.
     */
    private lateinit var depositDateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Seeds every date picker and is overwritten on each pick, so reopening the picker starts at
     * the last chosen date, or at the creation time if none was chosen.
     */
    val now: Calendar = Calendar.getInstance()

    lateinit var sessionManager: SessionManager
    /**
     * Progress dialog; showProgress replaces it on each call and hideProgress dismisses whichever
     * instance is current.
     */
    lateinit var dialog: Dialog

    /**
     * Created on the first plant list response and reused for later ones.
     */
    private var plantsdialog: Dialog?=null

    /**
     * Today's date in yyyy-MM-dd, set once in initViews and used to prefill the date field.
     */
    var current_date_val: String? = null

    /**
     * Read in initViews and sent with a Bearer prefix on both the plant list and deposit requests.
     */
    lateinit var token: String
    /**
     * Set only when a plant row is tapped in the plant dialog; submit sends it as plant_id.
     */
    var slected_plant_id: String? = null

    lateinit var plantsListVM: PlantsListVM

    /**
     * Request code that ties startActivityForResult to onActivityResult; it is also passed as the
     * type argument through the permission and file helpers.
     */
    private val REQUEST_IMAGE = 60
    /**
     * Set to the temp file path just before the camera opens, then replaced by the compressed path
     * in onActivityResult.
     */
    var currentImagePath: String? = ""
    /**
     * Stays empty until a photo is encoded; submit refuses to proceed while it is empty.
     */
    var base64StringImage: String? = ""

    /**
     * These four values come from the selected plant and go out unchanged in the submit params.
     */
    var accountNumber: String = ""
    var holderName: String = ""
    var ifscCode: String = ""
    var branchName: String = ""

    /**
     * Order matters: the binding must exist before any view access, and sessionManager must exist
     * before initViews reads the token from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashDepositScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        // Both view models share one MainRepository and get this activity as context after they
        // are obtained from the provider.
        cashDepositVM = ViewModelProvider(this, CashDepositVMF(this, mainRepository))[CashDepositVM::class.java].also { it.context = this }
        plantsListVM = ViewModelProvider(this, PlantsListVMFactory(this, mainRepository))[PlantsListVM::class.java].also { it.context = this }
        sessionManager = SessionManager(this)

        initViews()
        initializeDatePickerDialog()
        clickListeners()
        // Registered once here, so every value emitted by the deposit request lands in this block.
        // It logs the first data item as CashDepositData, hides the progress dialog and shows the
        // server message.
        cashDepositVM.todoList.observe(this@CashDepositScreen, Observer { response ->

            System.out.print("Success message")
            println("CashDeposit success::" + response.data[0] as CashDepositData)

            hideProgress()
            successAlert(this, response.message)
        })
    }

    private fun clickListeners() {

        // On Android 13 (TIRAMISU) and above, READ_MEDIA_IMAGES is requested; below it, the older
        // storage permissions are requested.
        binding.flCamera.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                myPermissions33Above(REQUEST_IMAGE)
            } else {
                myPermissions(REQUEST_IMAGE)
            }
        }

        binding.ivCashDate.setOnClickListener { chooseDate() }

        binding.ateLayout.setOnClickListener { chooseDate() }

        // Both plant fields behave the same. When online, they fetch the plant list and show
        // progress, which the plant observer hides. When offline, they show a dark snackbar and
        // make no request.
        binding.changePlant.setOnClickListener {
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this)
            }
            else {
                val snkBar = Snackbar.make(
                    binding.root,
                    resources.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                ).setAction("Action", null)
                snkBar.setActionTextColor(Color.WHITE)

                val snackBarView = snkBar.view
                snackBarView.setBackgroundColor(Color.DKGRAY)
                // The text view is found through the snackbar_text id, referenced via the Dexter
                // package R class, and turned white for contrast on the dark gray background.
                val textView =
                    snackBarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)

                snkBar.show()
            }
        }

        binding.selectPlant.setOnClickListener {
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this)
            }
            else {
                val snkBar = Snackbar.make(
                    binding.root,
                    resources.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                ).setAction("Action", null)
                snkBar.setActionTextColor(Color.WHITE)

                val snackBarView = snkBar.view
                snackBarView.setBackgroundColor(Color.DKGRAY)
                val textView =
                    snackBarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)

                snkBar.show()
            }
        }

        // The checks run in a fixed order (photo, plant, bank, date, amount), and only the first
        // failing one shows its message. With neither a photo nor a plant, only the receipt photo
        // message appears.
        binding.submit.setOnClickListener {
            val plant = binding.selectPlant.text.toString()
            val bank = binding.selectBank.text.toString()
            val amount = binding.enterAmount.text.toString()
            val depDate = binding.cashdepositDate.text.toString()
            // An empty string here means no receipt has been encoded yet.
            val image = base64StringImage!!

            if (image.isNotEmpty()) {
                if (plant != "") {
                    if (bank != "") {
                        if (depDate != "") {
                            // The amount must be non-empty and parse above zero: "0" is rejected
                            // and "250" passes.
                            if (amount != "" && amount.toInt() > 0) {
                                // saveCashDepositData reads these keys back by the same names, so
                                // a key renamed here must be renamed there too.
                                val params = HashMap<String, String>()
                                params["plant_id"] = slected_plant_id.toString()
                                params["bank"] = bank
                                params["deposite_amount"] = amount
                                params["deposite_date"] = depDate
                                params["cash_receipt"] = image
                                params["account_number"] = accountNumber
                                params["account_holder_name"] = holderName
                                params["ifsc_code"] = ifscCode
                                params["branch_name"] = branchName

                                // Nothing is sent yet; the request goes out only from the Yes
                                // button of the confirmation.
                                conformationAlert(params, amount)
                            } else {
                                Constants.conformationAlert(this, "Please enter deposit amount")
                            }
                        } else {
                            Constants.conformationAlert(this, "Please select date")
                        }
                    } else {
                        Constants.conformationAlert(this, "Please enter bank name")
                    }
                } else {
                    Constants.conformationAlert(this, "Please select plant")
                }
            } else {
                Constants.conformationAlert(this, "Please share payment receipt photo")
            }
        }
    }

    /**
     * Asks the user to confirm, with the amount appended to the confirmation text, for example
     * "... 250 ?". Yes shows progress and sends the request. No only dismisses and leaves the form
     * as it was.
     */
    fun conformationAlert(params: java.util.HashMap<String, String>, paiAmountVal: String) {
        val confirmationAlert = AlertDialog.Builder(this@CashDepositScreen)
        confirmationAlert.setTitle(getString(R.string.app_name))
        confirmationAlert.setMessage(getString(R.string.cash_deposit_confirmation)+" "+paiAmountVal+" ?")

        confirmationAlert.setPositiveButton(
            "Yes"
        ) { _, _ ->
            showProgress(this@CashDepositScreen)
            saveCashDepositData(params)
        }

        confirmationAlert.setNegativeButton(
            "No"
        ) { dialog, _ -> dialog.dismiss() }
        confirmationAlert.show()
    }

    private fun saveCashDepositData(params: java.util.HashMap<String, String>) {
        Log.e(TAG, "saveCashDepositData params: $params")
        cashDepositVM.saveCashDeposit("Bearer $token",
            params["plant_id"].toString(), params["bank"].toString(),
            params["deposite_amount"].toString(), params["deposite_date"].toString(),
            params["cash_receipt"].toString(), params["account_number"].toString(),
            params["account_holder_name"].toString(), params["ifsc_code"].toString(),
            params["branch_name"].toString())
    }

    /**
     * The alert cannot be cancelled, so OK is the only way forward. OK opens HomeScreen with
     * CLEAR_TOP, which clears activities above an existing HomeScreen in the task, and then
     * finishes this screen so Back cannot return to the submitted form.
     */
    private fun successAlert(context: Context, message: String?) {
        val ad = AlertDialog.Builder(context)
        ad.setTitle(context.getString(R.string.app_name))
        ad.setIcon(ContextCompat.getDrawable(this, R.drawable.app_icon))
        ad.setMessage(message)
        ad.setCancelable(false)
        ad.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(this, HomeScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
        ad.show()
    }

    /**
     * The observer is attached only while none exists, so repeated taps add no duplicate observers
     * that would each open the dialog. Every call still starts a fresh fetch.
     */
    private fun getPlants() {
        if (!plantsListVM.todoList.hasObservers()) plantsListVM.todoList.observe(this@CashDepositScreen, Observer { response ->
            if (response.success) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(response))
                showPlantsDialog(response.data)
            } else if (!response.success) {
                hideProgress()
            }
        })
        plantsListVM.getLoginUserPlants("Bearer $token")
    }

    /**
     * Reuses one Dialog but resets its content view on each call, so each response gets a fresh
     * recycler and adapter. The dialog cannot be cancelled, so it closes only through the close
     * icon or a row tap.
     */
    private fun showPlantsDialog(data: List<PlantData>) {

        if (plantsdialog==null) plantsdialog = Dialog(this)
        plantsdialog!!.setCancelable(false)
        plantsdialog!!.setContentView(R.layout.dialog_plans_list)

        val plansListRecycler = plantsdialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
        val headerText = plantsdialog!!.findViewById<TextView>(R.id.header_text)
        val rightHeaderIcon = plantsdialog!!.findViewById<ImageView>(R.id.right_header_icon)

        headerText.text = getString(R.string.select_plant)
        plansListRecycler.setHasFixedSize(true)
        plansListRecycler.layoutManager = LinearLayoutManager(this)
        val adatapter = PlantsSelectAdatapter(data)
        plansListRecycler.adapter = adatapter

        rightHeaderIcon.setOnClickListener {
            plantsdialog!!.dismiss()
        }

        // A row tap closes the dialog, records the plant id, fills the plant, bank and branch
        // fields, and stores the account details that submit sends.
        adatapter.onItemClick = { plantdata ->
            Log.e("TAG plantdata ID::: ", plantdata.id.toString())
            plantsdialog!!.dismiss()
            slected_plant_id = plantdata.plantId
            binding.selectPlant.setText(plantdata.plantName)
            binding.selectBank.setText(plantdata.bank)
            binding.tvBranchName.setText(plantdata.branchName)

            accountNumber = plantdata.accountNo
            holderName = plantdata.accountHolderName
            ifscCode = plantdata.ifscCode
            branchName = plantdata.branchName
        }

        // Skips show when the dialog is already visible, for example if a second response arrives
        // while it is open.
        if (!plantsdialog!!.isShowing) {
            plantsdialog!!.show()
        }
    }

    /**
     * Opens a picker positioned on the date held in now; the chosen date is handled by
     * depositDateSetListener.
     */
    private fun chooseDate() {
        DatePickerDialog(
            this,
            depositDateSetListener,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Writes the picked date into now and shows it as yyyy-MM-dd using Locale.US, so the digits
     * stay ASCII. monthOfYear is zero-based: a value of 0 is January and is written as 01.
     */
    private fun initializeDatePickerDialog() {
        depositDateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                now[Calendar.YEAR] = year
                now[Calendar.MONTH] = monthOfYear
                now[Calendar.DAY_OF_MONTH] = dayOfMonth
                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                val d = sdf.format(now.time)
                binding.cashdepositDate.setText(d)
            }
    }

    /**
     * Sets up the shared header: back finishes the screen and the right icon asks to log out
     * through the inherited confirmation. It also reads the token and prefills today's date, so
     * the date check in submit passes without opening the picker.
     */
    private fun initViews() {
        binding.include.headerText.text = resources.getString(R.string.cash_deposit)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE

        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))
        }

        token = sessionManager.token["key_token"].toString()

        val dateFormate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        current_date_val = dateFormate.format(Date())
        binding.cashdepositDate.setText(current_date_val)
    }

    /**
     * Builds a new untitled, transparent dialog on every call and stores it in the field. It
     * cannot be cancelled by Back or by touching outside, so only hideProgress closes it.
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

    fun hideProgress() {
        // The isInitialized check lets hideProgress be called before any showProgress without
        // throwing.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Requests camera and media image permissions with Dexter; callbacks arrive on the calling
     * thread because of onSameThread. When all permissions are granted, the camera opens. Any
     * permanent denial leads to the settings dialog; these two checks are independent. Errors are
     * only logged.
     */
    private fun myPermissions33Above(type: Int) {
        Dexter.withContext(applicationContext).withPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                // check if all permissions are granted or not
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Log.e(TAG, "permissionsGranted")
                    if (type == REQUEST_IMAGE) {
                        dispatchTakePictureIntent(REQUEST_IMAGE)
                    }
                }

                // check for permanent denial of any permission
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                    Log.e(
                        TAG,
                        "permissionsDenied---> " + multiplePermissionsReport.deniedPermissionResponses
                    )

                    val deniedPermissionList = multiplePermissionsReport.deniedPermissionResponses
                    showSettingsDialogAll(deniedPermissionList)
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                list: List<PermissionRequest>,
                permissionToken: PermissionToken
            ) {
                // Continues straight to the system prompt without showing any rationale of its
                // own.
                permissionToken.continuePermissionRequest()
            }
        }).withErrorListener { dexterError: DexterError ->
            Log.e(
                TAG,
                "permissionsdexterError :" + dexterError.name
            )
        }.onSameThread().check()
    }

    /**
     * Same flow as myPermissions33Above, but requests camera plus external storage read and write
     * permissions.
     */
    private fun myPermissions(type: Int) {
        Dexter.withContext(applicationContext).withPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                // check if all permissions are granted or not
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Log.e(TAG, "permissionsGranted")
                    if (type == REQUEST_IMAGE) {
                        dispatchTakePictureIntent(REQUEST_IMAGE)
                    }
                }

                // check for permanent denial of any permission
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                    Log.e(TAG, "permissionsDenied")
                    val deniedPermissionList = multiplePermissionsReport.deniedPermissionResponses
                    showSettingsDialogAll(deniedPermissionList)
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                list: List<PermissionRequest>,
                permissionToken: PermissionToken
            ) {
                permissionToken.continuePermissionRequest()
            }
        }).withErrorListener { dexterError: DexterError ->
            Log.e(
                TAG,
                "permissionsdexterError :" + dexterError.name
            )
        }.onSameThread().check()
    }

    /**
     * Proceeds only if some app can handle image capture. It creates the target file and passes
     * its FileProvider content URI as EXTRA_OUTPUT, so the camera writes the full image into that
     * file. If file creation throws, the error is logged and no camera starts.
     */
    private fun dispatchTakePictureIntent(type: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(applicationContext.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile(type)
            } catch (ex: IOException) {
                Log.e(TAG, "dispatchTakePictureIntent: $ex")
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                if (type == REQUEST_IMAGE) {
                    val photoURI = FileProvider.getUriForFile(
                        applicationContext,
                        "com.britelix.scms.provider", photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE)
                }
            }
        }
    }

    /**
     * Creates a uniquely named JPEG in the app-specific external Pictures directory.
     * createTempFile adds its own digits between the timestamped prefix and the .jpg suffix. The
     * absolute path is recorded so onActivityResult can find the photo.
     */
    private fun createImageFile(type: Int): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        if (type == REQUEST_IMAGE) {
            currentImagePath = ""
            currentImagePath = image.absolutePath
        }
        return image
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful capture for REQUEST_IMAGE is handled; a cancelled camera just logs,
        // and the previous photo and encoding stay as they were.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult currentImagePath: $currentImagePath")

            // From here on, the path refers to the file returned by PathUtil.compressImage, which
            // is the file that gets encoded.
            currentImagePath =
                PathUtil.compressImage(this, currentImagePath)!!

            if (currentImagePath!!.isNotEmpty()) {
                // This URI is built only for logging; the preview below uses the plain file path.
                val photoUri = FileProvider.getUriForFile(
                    this,
                    "com.britelix.scms.provider",
                    File(currentImagePath!!)
                )
                Log.i(TAG, "onActivityResult photoURI : $photoUri")

                // Cleared first, so a failed encoding of a new photo does not leave the previous
                // photo's Base64 in place for submit.
                base64StringImage = ""

                Log.e(TAG, "currentImagePath --> $currentImagePath")

                if (currentImagePath!!.isNotEmpty()) {
                    val file = File(currentImagePath!!)
                    base64StringImage = PathUtil.getBase64StringFile(file)
                    Log.e(TAG, "tv_done onClick: " + base64StringImage!!.isNotEmpty())
                    // A non-empty encoding shows the photo as the preview. An empty one shows the
                    // no_image drawable, and the toast below asks the user to take the photo
                    // again.
                    if (!base64StringImage.isNullOrEmpty()) {
                        PathUtil.base64ToBitmap(base64StringImage!!)
                        binding.icCamera.setImageURI(Uri.parse(currentImagePath))
                    } else {
                        binding.icCamera.setImageDrawable(getDrawable(R.drawable.no_image))
                    }

                    if (base64StringImage!!.isNotEmpty()) {
                        Log.e(
                            TAG,
                            "onActivityResult base64StringImage : $base64StringImage"
                        )
                    } else {
                        Toast.makeText(this, "Select Image Again", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                PathUtil.base64ToBitmap(base64StringImage!!)
            }
        } else {
            Log.e(TAG, "onActivityResultNot OK")
        }
    }

    /**
     * Shows the name of the first denied permission. The button cancels the dialog and opens the
     * app settings page, where the user can grant the permission by hand.
     */
    fun showSettingsDialogAll(deniedPermissionResponses: List<PermissionDeniedResponse>) {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle("Need Permissions")
        builder.setMessage(deniedPermissionResponses[0].permissionName)
        builder.setPositiveButton(
            "GOTO SETTINGS"
        ) { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.show()
    }

    // navigating user to app settings
    private fun openSettings() {
        // Builds a package: URI with the package name written out, opens the app details settings
        // page, and uses NEW_TASK so settings starts in its own task.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", "com.britelix.scms", null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

}
