/*
 * Shows a postpaid cash collection summary for one plant over a from and to date range. onCreate
 * builds two ViewModels that share one repository, fills both date fields with today's date and
 * wires the listeners. Picking a plant from the dialog loaded by getPlants, or picking either
 * date, calls getCashCollectionSummarey, which checks the three inputs and sends them with the
 * bearer token. The LiveData response fills the recycler, keeps the rows in cashCollectionList for
 * the search box and shows a total after a delay. Both date pickers share one Calendar, and each
 * progress dialog shown replaces the previous reference.
 */
package com.britelix.scms.ui.postpaid.screens

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.CashCollectionSummaryScreenBinding
import com.britelix.scms.factories.PCashCollecSummaryVMF
import com.britelix.scms.factories.PlantsListVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.PlantData
import com.britelix.scms.responses.PostpaidCashCollectionSummItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.adapters.PostpaidCashCollectionAdapter
import com.britelix.scms.ui.prepaid.adapters.adapters.PlantsSelectAdatapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.PCashCollecSummaryVM
import com.britelix.scms.viewmodels.PlantsListVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity itself is passed as the context to both ViewModels, every dialog and every alert it
 * opens.
 */
class PCashCollectionSummary : BaseActivity() {
    lateinit var binding: CashCollectionSummaryScreenBinding
    lateinit var cashCollecSummaryVM: PCashCollecSummaryVM
    lateinit var plantsListVM: PlantsListVM
    private val TAG = this.javaClass.simpleName
    /**
     * Created on first use in showPlantsDialog and reused afterwards, so repeated plant selections
     * do not build new Dialog objects.
     */
    private var plantsdialog: Dialog? = null
    /**
     * Stays null until a plant is tapped in the dialog; getCashCollectionSummarey sends no request
     * while it is null or empty.
     */
    var slected_plant_id: String? = null

    /**
     * Shared by both date listeners, so each picker opens on whichever date was chosen last,
     * whether that was a from date or a to date.
     */
    val now: Calendar = Calendar.getInstance()
    private lateinit var fromDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var toDateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Today's date in yyyy-MM-dd form, written into both date fields so a request can go out once
     * a plant is chosen, even if no date was picked.
     */
    var current_date_val: String? = null
    /**
     * Replaced by each successful non-empty response; the search box only filters while it holds
     * rows.
     */
    var cashCollectionList: MutableList<PostpaidCashCollectionSummItem> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashCollectionSummaryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        cashCollecSummaryVM = ViewModelProvider(
            this,
            PCashCollecSummaryVMF(this, mainRepository)
        )[PCashCollecSummaryVM::class.java].also { it.context = this }
        plantsListVM =
            ViewModelProvider(this, PlantsListVMFactory(this,mainRepository))[PlantsListVM::class.java].also { it.context = this }
        // Must be set before initViews, because initViews reads the token from it.
        sessionManager = SessionManager(this)
        initViews()
        // Both listeners must exist before any date icon is tapped, since chooseDate and
        // chooseDate2 pass these lateinit fields to the picker.
        initializeDatePickerDialog()
        clickListeners()


    }

    private fun initializeDatePickerDialog() {
        // Writes the picked day into the shared Calendar and formats it; monthOfYear is
        // zero-based, so index 2 becomes 03 in the text. The summary is then refetched with the
        // new from date.
        fromDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            now.set(Calendar.YEAR, year)
            now.set(Calendar.MONTH, monthOfYear)
            now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = sdf.format(now.time)
            binding.selectFromDate.setText(date.toString())
            getCashCollectionSummarey()
        }

        // Same as the from listener but fills the to date field; it writes the same Calendar too.
        toDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            now.set(Calendar.YEAR, year)
            now.set(Calendar.MONTH, monthOfYear)
            now.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = sdf.format(now.time)
            binding.selectToDate.setText(date.toString())
            getCashCollectionSummarey()
        }
    }

    private fun clickListeners() {
        // The field and its icon do the same thing: when online, request the plant list and cover
        // the screen with the progress dialog, which getPlants' observer hides.
        binding.selectPlant.setOnClickListener{
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this)
            } else{
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null).apply {
                    setActionTextColor(Color.WHITE)
                    val snackBarView = view
                    snackBarView.setBackgroundColor(Color.DKGRAY)
                    // The snackbar text view is looked up through the snackbar_text id from the
                    // dexter library's R class, so its text can be set to white.
                    val textView = snackBarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    show()
                }
            }
        }
        binding.selectPlantIcon.setOnClickListener{
            if (Constants.isOnline(this)) {
                getPlants()
                showProgress(this)
            } else{
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null).apply {
                    setActionTextColor(Color.WHITE)
                    val snackBarView = view
                    snackBarView.setBackgroundColor(Color.DKGRAY)
                    val textView = snackBarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    show()
                }
            }
        }
        // Only afterTextChanged acts; it filters once a response has filled cashCollectionList, so
        // typing before then does nothing.
        binding.searchItem.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (cashCollectionList.size>0) {
                    filterList(s.toString())
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        binding.fromDateIcon.setOnClickListener{
            chooseDate(binding.selectFromDate)
        }
        binding.toDateIcon.setOnClickListener{
            chooseDate2(binding.selectToDate)
        }
    }
    /**
     * Opens the picker at the shared Calendar's date; the result goes to fromDateSetListener, not
     * to the passed field.
     */
    fun chooseDate(edittext: EditText) {
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(this, fromDateSetListener, year, month, day).show()
    }
    /**
     * Same as chooseDate, but the result goes to toDateSetListener.
     */
    fun chooseDate2(edittext: EditText) {
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(this, toDateSetListener, year, month, day).show()
    }
    private fun initViews() {
        binding.include.headerText.text = resources.getString(R.string.cash_collection_summary)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(
                this,
                resources.getString(R.string.logout_confirmation)
            )
        }
        // The stored token is prefixed with "Bearer " on every request this screen makes.
        token = sessionManager.token["key_token"].toString()
        current_date_val = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        binding.selectFromDate.setText(current_date_val)
        binding.selectToDate.setText(current_date_val)

    }


    private fun getPlants() {
        // The hasObservers check stops each tap from adding another observer; the single observer
        // handles every later response to getLoginUserPlants.
        if (!plantsListVM.todoList.hasObservers()) plantsListVM.todoList.observe(this) {
            // Any response without success true is treated as a failed login and offers the logout
            // alert.
            if (it.success==true) {
                hideProgress()
                Log.e(TAG, "Response : " + Gson().toJson(it))
                showPlantsDialog(it.data)
            } else {
                hideProgress()
                logoutConformationAlert(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )
            }
        }
        plantsListVM.getLoginUserPlants("Bearer $token")
    }

    private fun showPlantsDialog(data: List<PlantData>) {
        if (plantsdialog == null) {
            plantsdialog = Dialog(this)
        }
        // The dialog is not cancellable, so it closes only through the header icon or by picking a
        // plant.
        plantsdialog!!.setCancelable(false)
        // Setting the content view on each call replaces the previous list, so the reused dialog
        // always shows the newest plant data.
        plantsdialog!!.setContentView(R.layout.dialog_plans_list)

        val plantsRecyclerView = plantsdialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
        val textheaderTitle = plantsdialog!!.findViewById<TextView>(R.id.header_text)
        val leftHeaderIcon = plantsdialog!!.findViewById<ImageView>(R.id.right_header_icon)

        textheaderTitle.text = getString(R.string.select_plant)

        plantsRecyclerView.setHasFixedSize(true)
        plantsRecyclerView.layoutManager = LinearLayoutManager(this)
        val plantsAdapter = PlantsSelectAdatapter(data)
        plantsRecyclerView.adapter = plantsAdapter

        // The icon found through the right_header_icon id closes the dialog without changing the
        // chosen plant.
        leftHeaderIcon.setOnClickListener {
            plantsdialog!!.dismiss()
        }
        // Stores the chosen plantId for the request and shows plantName in the field, then fetches
        // the summary at once with the current dates.
        plantsAdapter.onItemClick = {
            Log.e("TAG plantdata ID::: ", it.id.toString())
            plantsdialog!!.dismiss()
            slected_plant_id = it.plantId
            binding.selectPlant.setText(it.plantName)
            getCashCollectionSummarey()
        }
        // Prevents a second show call if a response arrives while the dialog is already open.
        if (!plantsdialog!!.isShowing) {
            plantsdialog!!.show()
        }
    }
    private fun getCashCollectionSummarey() {
        val selectFromDateEt=binding.selectFromDate.text.toString()
        val selectToDateEt=binding.selectToDate.text.toString()
        // slected_plant_id is String?; it is checked non-empty before being put.
        val hashMap = HashMap<String, String>()
        // The checks go from date, then to date, then plant; only the first missing one is
        // reported, and no request is sent until all three are present.
        if (selectFromDateEt!=""){
            if (selectToDateEt!=""){
                if (slected_plant_id!=null &&slected_plant_id!="") {
                    hashMap["plant_id"] = slected_plant_id!!
                    hashMap["from_date"] = selectFromDateEt
                    hashMap["to_date"] = selectToDateEt
                    if (Constants.isOnline(this)) {
                        cashCollecSummaryVM.postpaidCashStatement("Bearer $token", hashMap)
                        showProgress(this)
                    } else{
                        Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null).apply {
                            setActionTextColor(Color.WHITE)
                            val snackBarView = view
                            snackBarView.setBackgroundColor(Color.DKGRAY)
                            val textView = snackBarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
                            textView.setTextColor(Color.WHITE)
                            show()
                        }
                    }
                }else{
                    Constants.conformationAlert(this, "Please select plant")
                }

            }else{
                Constants.conformationAlert(this, "Please select To date")
            }

        }else{
            Constants.conformationAlert(this, "Please select from date")
        }

        // The observer is attached after the first request is sent, and the hasObservers check
        // keeps it to one, so later fetches reuse it.
        if (!cashCollecSummaryVM.todoList.hasObservers()) cashCollecSummaryVM.todoList.observe(this) {
            print("Success message")
            val data = it.data
             println("CashCollectionData::$data")
            Log.e(TAG, "getCashCollectionSummarey data : " + Gson().toJson(data))
            hideProgress()
            // A successful empty list hides both the total and the recycler; a non-empty one
            // rebuilds the adapter from scratch each time.
            if (it.success==true) {
                if (!data!!.isEmpty()) {
                    binding.totalAmountTextLayout.visibility = View.VISIBLE
                    binding.plantsListRecycler.visibility = View.VISIBLE
                    binding.plantsListRecycler.layoutManager=LinearLayoutManager(this@PCashCollectionSummary,LinearLayoutManager.VERTICAL,false)
                    binding.plantsListRecycler.isNestedScrollingEnabled=false
                    binding.plantsListRecycler.hasFixedSize()
                    // Keeps the response rows so filterList can search them later.
                    cashCollectionList=data as MutableList<PostpaidCashCollectionSummItem>
                    adapter=PostpaidCashCollectionAdapter(cashCollectionList)
                    binding.plantsListRecycler.adapter=adapter
                    setTotalAmount(cashCollectionList)
                } else {
                    binding.totalAmountTextLayout.visibility = View.GONE
                    binding.plantsListRecycler.visibility = View.GONE
                }
            }else{
                hideProgress()
                logoutConformationAlert(
                    this,
                    resources.getString(R.string.unauthenticated_user)
                )
            }

        }
    }

    /**
     * Waits 2000 ms on the main looper and then sums depositeAmount over all rows; amounts 500 and
     * 250 give "Total Received Amount :" followed by the currency sign and 750.
     */
    private fun setTotalAmount(data: List<PostpaidCashCollectionSummItem>) {
        Handler(Looper.getMainLooper()).postDelayed({
            var total:Int=0
            for (item in data){
                // The !! assumes every row carries an amount; the sum is an Int.
                total+=item.depositeAmount!!
            }
            binding.totalAmountText.text="Total Received Amount : \u20B9 $total"}, 2000)
    }
    private fun filterList(text: String) {
        // creating a new array list to filter our data.
        val filteredlist = ArrayList<PostpaidCashCollectionSummItem>()

        adapter.filterList(filteredlist)


        if (cashCollectionList.isNotEmpty()){
            for (item in cashCollectionList) {
                // Matching is case-insensitive substring search on plant name, plant id or the
                // amount as text, so "25" matches an amount of 250 as well as an id containing 25.
                if (item.plantName!!.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))||item.plantId!!.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))||item.depositeAmount!!.toString().lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {

                    filteredlist.add(item)
                }

            }
        }

    }

    /**
     * Builds a new title-less dialog with a transparent background that cannot be dismissed by
     * tapping or back, and stores it in dialog so hideProgress closes this one.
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
        // dialog is lateinit; before showProgress has run there is nothing to close.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }
    /**
     * Assigned only when a non-empty response arrives; filterList is reached only after that,
     * since it runs only when cashCollectionList has rows.
     */
    lateinit var adapter:PostpaidCashCollectionAdapter
    lateinit var token: String
    /**
     * Holds only the most recently shown progress dialog.
     */
    lateinit var dialog: Dialog
    lateinit var sessionManager: SessionManager

}
