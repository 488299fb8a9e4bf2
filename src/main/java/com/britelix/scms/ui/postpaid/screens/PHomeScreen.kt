/*
 * Shows the postpaid home dashboard: a two-column grid of feature tiles built from the stored
 * permission list, plus a greeting header with the user's name, role and current date, a
 * night-mode switch and a logout icon. onCreate inflates the binding, creates the SessionManager
 * and reads the Android ID into myUUID. It then observes the permission list; each emission clears
 * and refills a shared tile list and rebuilds the grid through a shared Runnable, which is also
 * posted once after 700 ms. Tapping a tile checks connectivity and either opens the matching
 * postpaid screen or shows a no-internet snackbar. onResume refreshes the header, greeting image
 * and date each time the screen comes back to the foreground.
 */
package com.britelix.scms.ui.postpaid.screens

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.HomeScreenBinding
import com.britelix.scms.responses.HomeIteam
import com.britelix.scms.ui.SettingsScreen
import com.britelix.scms.ui.prepaid.adapters.HomeItemsAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Date

class PHomeScreen : BaseActivity() {

    var TAG: String = javaClass.simpleName

    lateinit var binding : HomeScreenBinding
    lateinit var sessionManager: SessionManager

    /**
     * Activity-scoped view model from the viewModels() delegate, so it outlives configuration
     * changes; it is first touched in initializeHomeList.
     */
    private val mPermissionDBVM : PermissionDBVM by viewModels()

    /**
     * Assigned in initViews during onCreate, before the version label's click listener can read
     * it.
     */
    lateinit var myUUID : String
    lateinit var dialog : Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be created before onResume, which reads the stored name and role from it.
        sessionManager = SessionManager(this)

        Log.e(TAG, "onCreate: permissions" + Gson().toJson((application as MyApp).permissions) )

        binding.ll1.visibility = View.GONE

        initViews()
        initializeHomeList()

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))
        }

        // Either branch saves the choice, then restarts this activity with its own intent and no
        // transition animation, so the screen is rebuilt under the new night-mode setting; only
        // the mode passed to setDefaultNightMode differs.
        binding.btnSwitch.setOnCheckedChangeListener { button, isChecked ->
            Log.e(TAG, "onCreate: isChecked: $isChecked" )
            if(isChecked) {
                sessionManager.setNightMode(true)
                var temp = intent
                temp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()

                startActivity(temp)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else{
                sessionManager.setNightMode(false)
                var temp = intent
                temp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()

                startActivity(temp)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

        }

        // Shows the Android ID read in initViews inside a confirmation dialog.
        binding.version.setOnClickListener {
            Constants.conformationAlert(this,"Device UUID is: $myUUID")
        }

        binding.version.text = "App Version : 2.4 v"
    }

    private fun initViews() {
        binding.include.headerText.text = resources.getString(R.string.title_activity_home) + " - Postpaid"

        // Settings.Secure.ANDROID_ID is a per-device, per-app-signing-key identifier; it is stored
        // as myUUID for the version label's dialog.
        var androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        println("Android UDID:: ${androidID}");


        myUUID = androidID
    }

    private fun initializeHomeList() {
        // This list is shared by the observer and the grid runnable. It is cleared each time the
        // permission list is emitted, then refilled with its matches.
        var homeItems = arrayListOf<HomeIteam>()
        // Declared before the observer so the observer can call it. LiveData only delivers once
        // the activity is at least started, which is after the assignment below in onCreate.
        lateinit var showGrid: Runnable

        var permissionList = mPermissionDBVM.getAllPermissions

        // Observed with this activity as lifecycle owner, so updates stop after the activity is
        // destroyed.
        permissionList.observe(this, Observer { modelList ->
            Log.e(TAG, "initializeHomeList: ${modelList}" )
            homeItems.clear()
            if (modelList.size > 0) {
                for(i in modelList.indices) {
                    Log.e(TAG, "initializeHomeList: ${modelList[i].name}")
                    // Names are trimmed before the exact comparison, so " m-post-download " still
                    // matches. Tiles follow the order of the permission list, not their ids. A
                    // name listed twice adds two tiles, and an unknown name adds none.
                    if (modelList[i].name.trim().toString() == "m-post-select_plant") {
                        homeItems.add(HomeIteam(1, getString(R.string.select_plant), R.drawable.solar_house))
                    }
                    if (modelList[i].name.trim().toString() == "m-post-plant_wise_summary") {
                        homeItems.add(HomeIteam(2, getString(R.string.plant_wise_summery), R.drawable.plant_summary))
                    }
                    if (modelList[i].name.trim().toString() == "m-post-cash_collection_summary") {
                        homeItems.add(HomeIteam(3, getString(R.string.cash_collection_summery), R.drawable.collection))
                    }
                    if (modelList[i].name.trim().toString() == "m-post-cash_deposit") {
                        homeItems.add(HomeIteam(4, getString(R.string.cash_deposit), R.drawable.wallet))
                    }
                    if (modelList[i].name.trim().toString() == "m-post-monthly_status") {
                        homeItems.add(HomeIteam(5, getString(R.string.monthly_status), R.drawable.plant_summary))
                    }
                    if (modelList[i].name.trim().toString() == "m-post-download") {
                        homeItems.add(HomeIteam(6, getString(R.string.download), R.drawable.baseline_cloud_download_24))
                    }
                }
            }
            // Rebuilds the grid for every emission, including an empty one.
            showGrid.run()
        })
        // Build the grid from the permission list; the observer also runs this as data arrives
        showGrid = Runnable {
            // With no tiles the existing adapter and layout are left as they are.
            if(homeItems.size > 0){
                val homeGridAdapter = HomeItemsAdapter(homeItems, this)
                binding.homeItemsGrid.layoutManager = GridLayoutManager(this, 2)
                binding.homeItemsGrid.adapter = homeGridAdapter
                // Tiles are matched by title, which works because each tile's title comes from the
                // same string resource compared here. For example, permission
                // "m-post-cash_deposit" yields tile 4 titled with R.string.cash_deposit; tapping
                // it opens PCashDepositScreen when online.
                homeGridAdapter.onItemClick = { Item ->

                    if (Item.title == getString(R.string.select_plant)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, PPlantsListScreen::class.java)
                            // CLEAR_TOP reuses an existing instance of the target screen in the
                            // task and finishes the activities above it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else{
                            showSnackBar()
                        }
                    } else if (Item.title == getString(R.string.plant_wise_summery)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, PPlantWiseSummary::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else{
                            showSnackBar()
                        }
                    } else if (Item.title == getString(R.string.cash_deposit)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, PCashDepositScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else{
                            showSnackBar()
                        }
                    } else if (Item.title == getString(R.string.cash_collection_summery)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, PCashCollectionSummary::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else{
                            showSnackBar()
                        }
                    } else if (Item.title == getString(R.string.monthly_status)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, PMonthlyStatusScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else{
                            showSnackBar()
                        }
                    } else if (Item.title == getString(R.string.settings)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, SettingsScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else{
                            showSnackBar()
                        }
                    } else if (Item.title == getString(R.string.download)) {
                        if(Constants.isOnline(this)) {
                            // navigate to the next screen
                            var intent = Intent(this, PDownloadScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else{
                            showSnackBar()
                        }
                    }
                }
            }
        }
        // Runs the grid build once on the main thread 700 ms after onCreate, independent of when
        // the observer fires.
        Handler(Looper.getMainLooper()).postDelayed(showGrid, 700)
    }

    private fun showSnackBar() {
        // The "Action" button has no listener, so tapping it only dismisses the bar.
        var snackbar = Snackbar.make(
            binding.root, resources.getString(R.string.no_internet)
            , Snackbar.LENGTH_LONG
        ).setAction("Action", null)


        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.DKGRAY)
        // Reaches into Material's own text view id to recolour the message white against the dark
        // grey background.
        val textView =
            snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.title_activity_home) + " - Postpaid"

        binding.include.leftHeaderIcon.visibility = View.GONE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE

        // The greeting is joined to the stored name with no separator, so any spacing must come
        // from the greeting text or the name itself.
        val wMsg = Constants.getDayGreeting(this)
        var dayGreetings = getString(R.string.we_wish_you_have_a) + " " + wMsg

        binding.name.text = wMsg + sessionManager.name.get("key_name")

        val roleType = "Role: " + sessionManager.roleType.get("key_role_name")
        binding.roleName.text = roleType
        // hh is the hour from 1 to 12, so one o'clock in the afternoon reads "01" followed by the
        // PM marker. The format includes the day of month.
        val simpleDateFormat = SimpleDateFormat("EEEE, dd LLLL, yyyy hh:mm:ss aaa")
        val calendar = Date()
        val dateTime = "Today is : " + simpleDateFormat.format(calendar)

        binding.currentDate.text = dateTime

        // The image is picked by substring match on the greeting; if none of the four phrases
        // appears, the previous image stays.
        if (wMsg.contains("Good Morning")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._morning))
        } else if (wMsg.contains("Good Afternoon")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._afternoon))
        } else if (wMsg.contains("Good Evening")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._evening))
        } else if (wMsg.contains("Good Night")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._night))
        }


    }
}
