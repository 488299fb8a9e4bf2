/*
 * Collects a new site record through a form and posts it to the server as a map of named string
 * fields. The location fields form a chain: state, district, block, gram panchayat, then village.
 * Each picker fetches its list using the value chosen one level up and shows it in a searchable
 * list dialog. Picking an item stores it, resets the next level's label and clears that level's
 * stored value. Building type uses the same fetch-and-pick path with no parent. Submit validates,
 * shows a blocking progress dialog and calls addNewSite; one observer set up in onCreate closes
 * that dialog and reacts to the result.
 */
package com.britelix.scms.ui.rooftop

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.MaterialDatePicker
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.AddNewSiteBinding
import com.britelix.scms.factories.AddNewSiteVMF
import com.britelix.scms.factories.GetBlockVMF
import com.britelix.scms.factories.GetBuildingTypesVMF
import com.britelix.scms.factories.GetDistrictsVMF
import com.britelix.scms.factories.GetGPsVMF
import com.britelix.scms.factories.GetStatesVMF
import com.britelix.scms.factories.GetVillagesVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.BaseActivity
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.adapters.StatesListAdapter
import com.britelix.scms.utils.Constants.isOnline
import com.britelix.scms.utils.Constants.observeOnce
import com.britelix.scms.utils.Constants.showAlertForValidation
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.AddNewSiteVM
import com.britelix.scms.viewmodels.GetBlocksVM
import com.britelix.scms.viewmodels.GetBuildingTypesVM
import com.britelix.scms.viewmodels.GetDistrictsVM
import com.britelix.scms.viewmodels.GetGPsVM
import com.britelix.scms.viewmodels.GetStatesVM
import com.britelix.scms.viewmodels.GetVillagesVM

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Form screen for a new site. Every choice made in a picker is kept in a plain string field on the
 * activity, not in a ViewModel, and submit reads those fields directly when it builds the request.
 */
class AddNewSite : BaseActivity() {

    var TAG = this::class.java.simpleName
    lateinit var binding: AddNewSiteBinding
    lateinit var sessionManager: SessionManager
    /**
     * Filled once in onCreate from the session, then prefixed with "Bearer " on every request this
     * screen makes. A token changed later in the session is not picked up here.
     */
    lateinit var token:String
    lateinit var getStatesVM: GetStatesVM
    lateinit var getDistrictsVM: GetDistrictsVM
    lateinit var getBlocksVM: GetBlocksVM
    lateinit var getGPsVM: GetGPsVM
    lateinit var getVillagesVM: GetVillagesVM
    lateinit var getBuildingTypesVM: GetBuildingTypesVM
    lateinit var addNewSiteVM: AddNewSiteVM

    /**
     * An empty string means "not chosen yet"; validation blocks submit while any of these six is
     * empty. Each picker's item click stores its own value and clears only the level directly
     * below it.
     */
    var selectedState = ""
    var selectedDistt = ""
    var selectedBlock = ""
    var selectedGp = ""
    var selectedVillage = ""
    var selectedBuilding = ""
    /**
     * Shared by both date listeners. Each pick overwrites its year, month and day, so the next
     * dialog of either kind opens on the date last chosen in either one. The time of day stays at
     * whatever it was when the activity was created.
     */
    val now: Calendar = Calendar.getInstance()
    /**
     * Built by initializeDatePickerDialog and initializeDatePickerDialog2. onCreate calls both
     * before any date field can be clicked, which matters because chooseDate and chooseDate2 read
     * these lateinit values.
     */
    private lateinit var depositDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var commisionDTSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Set to true when a list dialog opens or its close icon is tapped, and to false when an item
     * is picked.
     */
    var dialogShownOnce = false
    // The submit's progress dialog, closed by the addNewSite observer registered in onCreate.
    private lateinit var dialog: Dialog
    /**
     * Order matters here. The ViewModels, session and token are set up first because every click
     * handler below captures them. The date listeners are built before the date fields get their
     * click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddNewSiteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One repository over the Retrofit service is handed to all seven ViewModel factories.
        val apiInterface = RetrofitService.getInstance()
        val mainRepo = MainRepository(apiInterface)

        // ViewModelProvider returns the instance retained for this activity across configuration
        // changes. Because of that, context is reassigned to the current activity on every
        // onCreate instead of only when the ViewModel is first created.
        getStatesVM = ViewModelProvider(this, GetStatesVMF(this,mainRepo)).get(GetStatesVM::class.java).also { it.context = this }
        getDistrictsVM = ViewModelProvider(this, GetDistrictsVMF(this,mainRepo)).get(GetDistrictsVM::class.java).also { it.context = this }
        getBlocksVM = ViewModelProvider(this, GetBlockVMF(this,mainRepo)).get(GetBlocksVM::class.java).also { it.context = this }
        getGPsVM = ViewModelProvider(this, GetGPsVMF(this,mainRepo)).get(GetGPsVM::class.java).also { it.context = this }
        getVillagesVM = ViewModelProvider(this, GetVillagesVMF(this,mainRepo)).get(GetVillagesVM::class.java).also { it.context = this }
        getBuildingTypesVM = ViewModelProvider(this, GetBuildingTypesVMF(this, mainRepo)).get(GetBuildingTypesVM::class.java).also { it.context = this }
        addNewSiteVM = ViewModelProvider(this, AddNewSiteVMF(this,mainRepo)).get(AddNewSiteVM::class.java).also { it.context = this }
        sessionManager = SessionManager(this)
        token = "${sessionManager.token["key_token"]}"
        // Read by the spAMC listener to turn a selected position into its label. This works only
        // if spAMC lists its entries in the same order as yes_no_array.
        val adapterArray = resources.getStringArray(R.array.yes_no_array)

        binding.include.headerText.text = "Add New Site"
        // The left header icon just closes the form and keeps nothing that was entered.
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        // The right header icon asks for confirmation before logoutConformationAlert wipes the
        // session.
        binding.include.rightHeaderIcon.setOnClickListener {
            val alertMessage = resources.getString(R.string.logout_confirmation)
            val context: AppCompatActivity = this
            logoutConformationAlert(context, alertMessage)
        }
        initializeDatePickerDialog()
        initializeDatePickerDialog2()

        // The state picker needs no parent value. It shows a progress dialog that neither back nor
        // an outside tap can close, requests the list, and closes that dialog when the response
        // comes through observeOnce. When offline it only shows the no-internet alert and sends
        // nothing.
        binding.tvState.setOnClickListener {
            if (isOnline(this)) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()
                getStatesVM.getStates("Bearer " + token)
                observeOnce(getStatesVM.todoList,this) { response ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // An empty list gives an alert instead of opening an empty picker dialog. The
                    // district, block, GP, village and building pickers below follow the same
                    // rule.
                    if(response.data.size > 0){
                        setStateData(response.data)
                    }
                    else
                    {
                        showAlertForValidation(this,"States not found.")
                    }

                }
            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }

        // Same fetch-and-pick path as the state picker. The request is keyed by selectedState, the
        // value stored by the state picker's item click.
        binding.tvDistrict.setOnClickListener {
            if (isOnline(this)) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()
                getDistrictsVM.getDistrict("Bearer " + token, selectedState)

                observeOnce(getDistrictsVM.todoList,this) { response ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if(response.data.size > 0){
                        setDistrictData(response.data)
                    }
                    else
                    {
                        showAlertForValidation(this,"Districts not found.")
                    }

                }

            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }
        // The block list is requested for selectedDistt, which is set by the district picker and
        // cleared whenever a new state is picked.
        binding.tvBlock.setOnClickListener {
            if (isOnline(this)) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()
                getBlocksVM.getBlock("Bearer " + token, selectedDistt)
                observeOnce(getBlocksVM.todoList,this) { response ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if(response.data.size > 0){
                        setBlockData(response.data)
                    }
                    else
                    {
                        showAlertForValidation(this,"Blocks not found.")
                    }

                }

            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }

        // The gram panchayat list is requested for selectedBlock, which is set by the block picker
        // and cleared whenever a new district is picked.
        binding.tvGP.setOnClickListener {
            if (isOnline(this)) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()
                getGPsVM.getGP("Bearer " + token, selectedBlock)
                observeOnce(getGPsVM.todoList,this) { response ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if(response.data.size > 0){
                        setGPsData(response.data)
                    }
                    else
                    {
                        showAlertForValidation(this,"GPs not found.")
                    }

                }
            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }
        // The village list is requested for selectedGp, which is set by the GP picker and cleared
        // whenever a new block is picked.
        binding.tvVillage.setOnClickListener {
            if (isOnline(this)) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()
                getVillagesVM.getVillage("Bearer " + token, selectedGp)

                observeOnce(getVillagesVM.todoList,this) { response ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if(response.data.size > 0){
                        setVillagessData(response.data)
                    }
                    else
                    {
                        showAlertForValidation(this,"Villages not found.")
                    }

                }

            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }
        // Building types take no parent value, so this picker works no matter which location
        // levels are filled.
        binding.tvBuildingType.setOnClickListener  {
            if (isOnline(this)) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.progress_bar_layout)
                dialog.show()
                getBuildingTypesVM.getBuildingTypes("Bearer " + token)



                observeOnce(getBuildingTypesVM.todoList,this) { response ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if(response.data.size > 0){
                        setBuildingTypesData(response.data)
                    }
                    else
                    {
                        showAlertForValidation(this,"BuildingTypes not found.")
                    }

                }

            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }
        // Calls updateLocationUI, then copies strAddress into the address field within the same
        // click.
        binding.ivLocation.setOnClickListener { view ->
            Toast.makeText(this, "location", Toast.LENGTH_SHORT).show()
            updateLocationUI()
            binding.etAddress.setText("${strAddress}")
        }
        // The activation date goes through depositDateSetListener. The commission date field uses
        // the other listener, but both write to the same shared calendar.
        binding.tvActivationDt.setOnClickListener {
            chooseDate()
        }
        // The AMC period comes from a range picker, not from one of the single-date dialogs.
        binding.tvAMCPeriod.setOnClickListener {
            openDateRangeDialog()
        }
        // Submit runs validation before creating the progress dialog, so a failed check shows its
        // message without a spinner. The dialog is stored in the field rather than a local because
        // the addNewSite observer needs to close it.
        binding.btnAddProduct.setOnClickListener {
            if (isOnline(this)) {
                if (validation()) {
                    dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.progress_bar_layout)
                    dialog.show()
                    // The keys are the server's field names as spelled here, and renaming one
                    // changes what the request sends. Every value is a string, taken from text
                    // fields, the stored selections, spinner labels and the date views.
                    val mapKeyValues = HashMap<String, String>()
                    mapKeyValues["site_name"] = binding.etSiteName.text.toString()
                    mapKeyValues["state"] = selectedState
                    mapKeyValues["district"] = selectedDistt
                    mapKeyValues["block"] = selectedBlock
                    mapKeyValues["g_p"] = selectedGp
                    mapKeyValues["village"] = selectedVillage
                    mapKeyValues["building_type"] = selectedBuilding
                    mapKeyValues["capacity"] = binding.etCapacity.text.toString()
                    mapKeyValues["battery_capacity_ah"] = binding.etBatteryCapacity.text.toString()
                    mapKeyValues["battery_capacity_vdc"] =
                        binding.etBatteryCapacityVDC.text.toString()
                    mapKeyValues["pv_modules_count"] = binding.etPVModules.text.toString()
                    mapKeyValues["pv_modules_wp"] = binding.etPVModulesWP.text.toString()
                    mapKeyValues["inverter_pvc_count"] =
                        binding.etInverterPCU.text.toString()
                    mapKeyValues["inverter_pvc_kva"] = binding.etInverterPCUKVA.text.toString()
                    mapKeyValues["charge_controller"] = binding.etChargeController.text.toString()
                    mapKeyValues["commissioned_date"] = binding.etComissionDt.text.toString()
                    mapKeyValues["commissioned_by"] = binding.etComissionBy.text.toString()
                    // latitude and longitude are not declared in this class; they are sent in
                    // whatever state they are in at submit time.
                    mapKeyValues["latitude"] = latitude
                    mapKeyValues["longitude"] = longitude
                    mapKeyValues["cantact_person"] = binding.etContactPerson.text.toString()
                    mapKeyValues["phone_no"] = binding.etPhone.text.toString()
                    mapKeyValues["activation_date"] = binding.tvActivationDt.text.toString()
                    mapKeyValues["sponsored_by"] = binding.etSponsoredBy.text.toString()
                    // Both AMC values are the selected items' labels, turned into strings by
                    // toString. amc_status follows the value forced by the spAMC listener.
                    mapKeyValues["amc"] = binding.spAMC.selectedItem.toString()
                    mapKeyValues["amc_status"] = binding.spAMCStatus.selectedItem.toString()
                    mapKeyValues["amc_service_provider"] = binding.etAmcProvider.text.toString()
                    mapKeyValues["amc_period"] = binding.tvAMCPeriod.text.toString()
                    mapKeyValues["warranty_detail"] = binding.etWarrantyDetails.text.toString()
                    addNewSiteVM.addNewSite("Bearer " + token, mapKeyValues)
                }
            } else {
                val resultMessage = resources.getString(R.string.no_internet)
                showAlertForValidation(this, resultMessage)
            }
        }
        addNewSiteVM.todoList.observe(this, Observer { resp ->

            if (::dialog.isInitialized && dialog.isShowing) {
                dialog.dismiss()
            }
            // On success the server message is raised and the screen closes. On failure the form
            // stays filled in so the user can correct it and submit again.
            if (resp.success) {
                showAlertForValidation(this, resp.message)
                finish()

            } else {
                showAlertForValidation(this, resp.message)
            }
        })
        // The commission date shares the calendar with the activation date, so its dialog opens on
        // whichever of the two dates was picked last.
        binding.etComissionDt.setOnClickListener {
            chooseDate2()
        }

        // For example, position 0 labelled "Yes" sets AMC status to index 0 and unlocks it. Any
        // other label forces index 1 and disables the spinner. A Spinner also reports its initial
        // selection once laid out, so the status spinner is set this way at startup too.
        binding.spAMC.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {
                if(adapterArray[position]=="Yes") { binding.spAMCStatus.setSelection(0); binding.spAMCStatus.isEnabled = true }
                else{
                    binding.spAMCStatus.setSelection(1)
                    binding.spAMCStatus.isEnabled = false
                }
            }

            // Nothing to do, because a Spinner with entries always keeps some item selected.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Unit
            }
        }

    }
    /**
     * PermissionDBVM comes from the viewModels() delegate, which is lazy, so it is resolved only
     * when OK is tapped and is scoped to this activity. The session fields are blanked and the
     * permissions deleted before navigation, so LoginScreen starts with no leftover login state.
     * Cancel only closes the alert.
     */
    private fun logoutConformationAlert(context: AppCompatActivity, message: String) {
        val permissionDbVM: PermissionDBVM by viewModels()
        val resultMessage = context.getString(R.string.app_name)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(resultMessage)
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, which ->
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            permissionDbVM.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        builder.show()

    }

    /**
     * CLEAR_TASK combined with NEW_TASK empties the current task, so LoginScreen becomes its root
     * and back cannot return to this form. The finish call also ends the given activity directly.
     */
    private fun logoutNav(context: Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        context.finish()

    }

    /**
     * The positive-button listener is added after show, which is enough because it only fires on a
     * later user click. The selection is a pair of UTC-midnight millisecond values, so their
     * difference is a whole number of days.
     */
    private fun openDateRangeDialog() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val picker = builder.build()
        picker.show(supportFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener {
            val startDate = it.first!!
            val endDate = it.second

            // Worked example: start and end 365 days apart gives 31,536,000,000 ms, and toDays
            // returns 365, which is accepted. At 366 days apart only the toast appears and
            // tvAMCPeriod keeps its previous text.
            val diffInMS = endDate - startDate
            val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMS)
            // An over-long range only produces a toast. A range within a year is shown in
            // tvAMCPeriod (UTC days, like the picker's), which submit sends as amc_period.
            if (diffInDays > 365) {
                Toast.makeText(this, "MOre than 1 year is not allowed. Day selected : $diffInDays", Toast.LENGTH_SHORT).show()
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
                binding.tvAMCPeriod.text = "${sdf.format(startDate)} - ${sdf.format(endDate)}"
            }
        }
    }

    /**
     * Opens on the current value of the shared calendar, not on today's date once any date has
     * been picked.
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
     * Same shared starting date as chooseDate, but results go to the commission date field.
     */
    private fun chooseDate2() {
        DatePickerDialog(
            this,
            commisionDTSetListener,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * The listener writes the picked day into the shared calendar and then formats it as
     * yyyy-MM-dd in the device's time zone. That is the same zone Calendar.getInstance used, so
     * the shown day matches the picked one.
     */
    private fun initializeDatePickerDialog() {
        depositDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            now.set(Calendar.YEAR, year)
            now.set(Calendar.MONTH, monthOfYear)
            now.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val updatedFormat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(updatedFormat, Locale.US)
            binding.tvActivationDt.text = sdf.format(now.time)
        }

    }
    /**
     * Mirror of the first listener, except that the result goes to etComissionDt. Because of that,
     * a commission pick also moves where the activation dialog opens.
     */
    private fun initializeDatePickerDialog2() {
        commisionDTSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            now.set(Calendar.YEAR, year)
            now.set(Calendar.MONTH, monthOfYear)
            now.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val updatedFormat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(updatedFormat, Locale.US)
            binding.etComissionDt.text = sdf.format(now.time)
        }

    }
    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one problem
     * at a time. Text fields get an inline error; missing picker selections get an alert. isEmpty
     * passes text that is only spaces. Keys later in the request map are not checked here.
     */
    private fun validation(): Boolean {

        if (binding.etSiteName.text.isEmpty()) {
            binding.etSiteName.error = resources.getString(R.string.required_field)
            return false
        }
        if (selectedState.isEmpty()) {
            showAlertForValidation(this,"Please select state.")
            return false
        }
        if (selectedDistt.isEmpty()) {
            showAlertForValidation(this,"Please select district.")
            return false
        }
        if (selectedBlock.isEmpty()) {
            showAlertForValidation(this,"Please select block.")
            return false
        }
        if (selectedGp.isEmpty()) {
            showAlertForValidation(this,"Please select gram panchayat.")
            return false
        }
        if (selectedVillage.isEmpty()) {
            showAlertForValidation(this,"Please select village.")
            return false
        }
        if (selectedBuilding.isEmpty()) {
            showAlertForValidation(this,"Please select building type.")
            return false
        }
        if (binding.etCapacity.text.isEmpty()) {
            binding.etCapacity.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etBatteryCapacity.text.isEmpty()) {
            binding.etBatteryCapacity.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etBatteryCapacityVDC.text.isEmpty()) {
            binding.etBatteryCapacityVDC.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etPVModules.text.isEmpty()) {
            binding.etPVModules.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etPVModulesWP.text.isEmpty()) {
            binding.etPVModulesWP.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etInverterPCU.text.isEmpty()) {
            binding.etInverterPCU.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etInverterPCUKVA.text.isEmpty()) {
            binding.etInverterPCUKVA.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etChargeController.text.isEmpty()) {
            binding.etChargeController.error = resources.getString(R.string.required_field)
            return false
        }
        if (binding.etComissionDt.text.isEmpty()) {
            binding.etComissionDt.error = resources.getString(R.string.required_field)
            return false
        }
        return true
    }

    /**
     * A new dialog is built on every call, so each fetch shows a fresh list. Each keystroke builds
     * a new adapter over the full data, not over the previous result, so the item click is
     * attached both to each filtered adapter and to the first one. The filter is a case-sensitive
     * substring match: with data ["Goa", "Assam"], typing "A" leaves only "Assam", while "a" keeps
     * both, and an empty query brings back the whole list.
     */
    private fun setStateData(data:List<String>) {
        val adapter: StatesListAdapter
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val listData: RecyclerView = dialog.findViewById(R.id.plans_list_recycler)
        val header_text: TextView = dialog.findViewById(R.id.header_text)
        val etSearch: EditText = dialog.findViewById(R.id.etSearch)
        val rightHeaderIcon: ImageView = dialog.findViewById(R.id.right_header_icon)
        header_text.setText(resources.getString(R.string.state))
        listData.setHasFixedSize(true)
        listData.layoutManager = LinearLayoutManager(this)
        adapter = StatesListAdapter(data)
        listData.adapter = adapter

        // The close icon dismisses the dialog without touching selectedState, so an earlier pick
        // survives.
        rightHeaderIcon.setOnClickListener{
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // filter your list from your input
                val fideList = data.filter { state ->
                    state.contains(s.toString())
                }
                val filteredAdapter = StatesListAdapter(fideList)

                listData.adapter = filteredAdapter
                filteredAdapter.notifyDataSetChanged()
                // Picking from a filtered list has the same effect as picking from the full one.
                filteredAdapter.onItemClick = {
                    Log.e(this@AddNewSite.javaClass.simpleName, "selected state  $it")
                    selectedState = it
                    dialog.dismiss()
                    dialogShownOnce = false
                    binding.tvState.text = it
                    binding.tvDistrict.text = resources.getString(R.string.distt)
                    selectedDistt = ""
                }
            }
        })
        // Picking a state resets the district label and selectedDistt, so the district list has to
        // be fetched again for the new state. Only the district level is reset here.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected state  $it")
            selectedState = it
            dialog.dismiss()
            dialogShownOnce = false
            binding.tvState.text = it
            binding.tvDistrict.text = resources.getString(R.string.distt)
            selectedDistt = ""
        }

            if (!dialog.isShowing) {
                dialog.show()
                dialogShownOnce = true

            }

    }

    /**
     * Same dialog, search and pick flow as setStateData. A pick stores selectedDistt, resets the
     * block label and clears selectedBlock.
     */
    private fun setDistrictData(data:List<String>) {
        val adapter: StatesListAdapter
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val listData: RecyclerView = dialog.findViewById(R.id.plans_list_recycler)
        val header_text: TextView = dialog.findViewById(R.id.header_text)
        val etSearch: EditText = dialog.findViewById(R.id.etSearch)
        val rightHeaderIcon: ImageView = dialog.findViewById(R.id.right_header_icon)
        header_text.setText(resources.getString(R.string.distt))
        listData.setHasFixedSize(true)
        listData.layoutManager = LinearLayoutManager(this)
        adapter = StatesListAdapter(data)
        listData.adapter = adapter

        rightHeaderIcon.setOnClickListener{
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // filter your list from your input
                val fideList = data.filter { state ->
                    state.contains(s.toString())
                }
                val filteredAdapter = StatesListAdapter(fideList)

                listData.adapter = filteredAdapter
                filteredAdapter.notifyDataSetChanged()
                filteredAdapter.onItemClick = {
                    Log.e(this@AddNewSite.javaClass.simpleName, "selected district  $it")
                    selectedDistt = it
                    dialog.dismiss()
                    dialogShownOnce = false
                    binding.tvDistrict.text = it
                    binding.tvBlock.text = resources.getString(R.string.block)
                    selectedBlock = ""
                }
            }
        })
        // Only the block level is reset; the GP and village values are left as they are.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected district  $it")
            selectedDistt = it
            dialog.dismiss()
            dialogShownOnce = false
            binding.tvDistrict.text = it
            binding.tvBlock.text = resources.getString(R.string.block)
            selectedBlock = ""
        }
        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true

        }
    }

    /**
     * Same flow as setStateData. A pick stores selectedBlock, resets the GP label and clears
     * selectedGp.
     */
    private fun setBlockData(data:List<String>) {
        val adapter: StatesListAdapter
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val listData: RecyclerView = dialog.findViewById(R.id.plans_list_recycler)
        val header_text: TextView = dialog.findViewById(R.id.header_text)
        val etSearch: EditText = dialog.findViewById(R.id.etSearch)
        val rightHeaderIcon: ImageView = dialog.findViewById(R.id.right_header_icon)
        header_text.setText(resources.getString(R.string.block))
        listData.setHasFixedSize(true)
        listData.layoutManager = LinearLayoutManager(this)
        adapter = StatesListAdapter(data)
        listData.adapter = adapter

        rightHeaderIcon.setOnClickListener{
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // filter your list from your input
                val fideList = data.filter { state ->
                    state.contains(s.toString())
                }
                val filteredAdapter = StatesListAdapter(fideList)

                listData.adapter = filteredAdapter
                filteredAdapter.notifyDataSetChanged()
                filteredAdapter.onItemClick = {
                    Log.e(this@AddNewSite.javaClass.simpleName, "selected block  $it")
                    selectedBlock = it
                    dialog.dismiss()
                    dialogShownOnce = false
                    binding.tvBlock.text = it
                    binding.tvGP.text = resources.getString(R.string.select_gp)
                    selectedGp = ""
                }
            }
        })
        // The new block invalidates the stored GP, which must be picked again before validation
        // passes.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected block  $it")
            selectedBlock = it
            dialog.dismiss()
            dialogShownOnce = false
            binding.tvBlock.text = it
            binding.tvGP.text = resources.getString(R.string.select_gp)
            selectedGp = ""
        }

        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true

        }
    }

    /**
     * Same flow as setStateData. A pick stores selectedGp, resets the village label and clears
     * selectedVillage.
     */
    private fun setGPsData(data:List<String>) {
        val adapter: StatesListAdapter
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val listData: RecyclerView = dialog.findViewById(R.id.plans_list_recycler)
        val header_text: TextView = dialog.findViewById(R.id.header_text)
        val etSearch: EditText = dialog.findViewById(R.id.etSearch)
        val rightHeaderIcon: ImageView = dialog.findViewById(R.id.right_header_icon)
        header_text.setText(resources.getString(R.string.select_gp))
        listData.setHasFixedSize(true)
        listData.layoutManager = LinearLayoutManager(this)
        adapter = StatesListAdapter(data)
        listData.adapter = adapter

        rightHeaderIcon.setOnClickListener{
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // filter your list from your input
                val fideList = data.filter { state ->
                    state.contains(s.toString())
                }
                val filteredAdapter = StatesListAdapter(fideList)

                listData.adapter = filteredAdapter
                filteredAdapter.notifyDataSetChanged()
                filteredAdapter.onItemClick = {
                    Log.e(this@AddNewSite.javaClass.simpleName, "selected GP  $it")
                    selectedGp = it
                    dialog.dismiss()
                    dialogShownOnce = false
                    binding.tvGP.text = it
                    binding.tvVillage.text = resources.getString(R.string.select_village)
                    selectedVillage = ""
                }
            }
        })
        // After a new GP is picked the village must be fetched and chosen again, because
        // selectedVillage is now empty.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected GP  $it")
            selectedGp = it
            dialog.dismiss()
            dialogShownOnce = false
            binding.tvGP.text = it
            binding.tvVillage.text = resources.getString(R.string.select_village)
            selectedVillage = ""
        }

        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true

        }
    }
    /**
     * The last level of the location chain: a pick stores selectedVillage and resets nothing below
     * it.
     */
    private fun setVillagessData(data:List<String>) {
        val adapter: StatesListAdapter
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val listData: RecyclerView = dialog.findViewById(R.id.plans_list_recycler)
        val header_text: TextView = dialog.findViewById(R.id.header_text)
        val etSearch: EditText = dialog.findViewById(R.id.etSearch)
        val rightHeaderIcon: ImageView = dialog.findViewById(R.id.right_header_icon)
        header_text.setText(resources.getString(R.string.select_village))
        listData.setHasFixedSize(true)
        listData.layoutManager = LinearLayoutManager(this)
        adapter = StatesListAdapter(data)
        listData.adapter = adapter

        rightHeaderIcon.setOnClickListener{
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // filter your list from your input
                val fideList = data.filter { state ->
                    state.contains(s.toString())
                }
                val filteredAdapter = StatesListAdapter(fideList)

                listData.adapter = filteredAdapter
                filteredAdapter.notifyDataSetChanged()
                filteredAdapter.onItemClick = {
                    Log.e(this@AddNewSite.javaClass.simpleName, "selected Village  $it")
                    selectedVillage = it
                    dialog.dismiss()
                    dialogShownOnce = false
                    binding.tvVillage.text = it
                }
            }
        })
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected Village  $it")
            selectedVillage = it
            dialog.dismiss()
            dialogShownOnce = false
            binding.tvVillage.text = it
        }

        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true

        }
    }
    /**
     * Same flow as setStateData for building types. A pick stores selectedBuilding and has no
     * dependent level to reset.
     */
    private fun setBuildingTypesData(data:List<String>) {
        val adapter: StatesListAdapter
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_row_list)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val listData: RecyclerView = dialog.findViewById(R.id.plans_list_recycler)
        val header_text: TextView = dialog.findViewById(R.id.header_text)
        val etSearch: EditText = dialog.findViewById(R.id.etSearch)
        val rightHeaderIcon: ImageView = dialog.findViewById(R.id.right_header_icon)
        header_text.setText(resources.getString(R.string.select_building))
        listData.setHasFixedSize(true)
        listData.layoutManager = LinearLayoutManager(this)
        adapter = StatesListAdapter(data)
        listData.adapter = adapter

        rightHeaderIcon.setOnClickListener{
            dialog.dismiss()
            dialogShownOnce = true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // filter your list from your input
                val fideList = data.filter { state ->
                    state.contains(s.toString())
                }
                val filteredAdapter = StatesListAdapter(fideList)

                listData.adapter = filteredAdapter
                filteredAdapter.notifyDataSetChanged()
                filteredAdapter.onItemClick = {
                    Log.e(this@AddNewSite.javaClass.simpleName, "selected Building Types  $it")
                    selectedBuilding = it
                    dialog.dismiss()
                    dialogShownOnce = false
                    binding.tvBuildingType.text = it
                }
            }
        })
        // The chosen label is sent as is under building_type at submit.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName, "selected Building Types  $it")
            selectedBuilding = it
            dialog.dismiss()
            dialogShownOnce = false
            binding.tvBuildingType.text = it
        }

        if (!dialog.isShowing) {
            dialog.show()
            dialogShownOnce = true

        }
    }
}
