/*
 * Runs the prepaid home screen: a greeting header, a night-mode switch, a device-info popup and a
 * two-column grid of menu tiles. The grid is built only from the permission names observed through
 * PermissionDBVM, and each tile opens its screen only when Constants.isOnline reports a
 * connection, otherwise a snackbar is shown. onCreate must run initViews before the version label
 * can be tapped, because the tap handler reads myUUID. The grid comes from a delayed Runnable that
 * shares the homeItems list with the permission observer, and either of the two can be the one
 * that creates the adapter.
 */
package com.britelix.scms.ui.prepaid.screens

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
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class HomeScreen : BaseActivity() {
    var TAG: String = HomeScreen::class.java.getSimpleName()
    lateinit var binding: HomeScreenBinding
    lateinit var sessionManager: SessionManager
    /**
     * Holds Settings.Secure.ANDROID_ID, set in initViews and read only by the version-label tap
     * handler, so a tap before initViews would throw UninitializedPropertyAccessException.
     */
    lateinit var myUUID: String
    lateinit var dialog: Dialog

    /**
     * The viewModels delegate creates the activity-scoped PermissionDBVM lazily, on its first
     * access in initializeHomeList.
     */
    private val mPermissionDBVM by viewModels<PermissionDBVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created here because onResume reads the name and role from it, and onResume always runs
        // after onCreate.
        sessionManager = SessionManager(this@HomeScreen)

        val gson = Gson()
        Log.e(TAG, "onCreate: permissions"+gson.toJson((application as MyApp).permissions) )

        binding!!.ll1.visibility = View.GONE
       initViews()
        initializeHomeList()

        // The right header icon, made visible again in every onResume, asks the user to confirm
        // logout before anything happens.
        binding.include.rightHeaderIcon.setOnClickListener {
            val title = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this@HomeScreen, title)

        }

        // Either branch saves the choice in the session, then finishes and relaunches this
        // activity with its own launching intent (no animation), and only then sets the app-wide
        // default night mode.
        binding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            Log.e(TAG, "onCreate: isChecked: $isChecked")
            if (isChecked) {
                sessionManager.setNightMode(true)
                val intent: Intent = intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()

                startActivity(intent)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                sessionManager.setNightMode(false)
                val intent: Intent = intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()

                startActivity(intent)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }

        // Maps the active base URL to a short label: MAIN_URL gives "P-SCMS", TEST_URL gives
        // "U-SCMS", and any other value gives "P-DRAFT".
        binding.version.setOnClickListener {
            var serverBaseURl = ""
            if (Constants.BASE_URL == Constants.MAIN_URL) {
                serverBaseURl = "P-SCMS"
            }else if (Constants.BASE_URL == Constants.TEST_URL) {
                serverBaseURl = "U-SCMS"
            }else {
                serverBaseURl = "P-DRAFT"
            }
            // The popup text holds the device ID, a blank line and the server label, e.g.
            // "<device_uuid text> <id>" then "BASE URL: U-SCMS" when BASE_URL equals TEST_URL.
            val msg = resources.getString(R.string.device_uuid)+" "+myUUID+"\n\nBASE URL: " + serverBaseURl
            Constants.showAlertForValidation(this@HomeScreen, msg)
        }

    }

    private fun initViews() {
        binding.include.headerText.text = resources.getString(R.string.title_activity_home) + " - Prepaid"
        // ANDROID_ID is a per-device hex string that the platform can reset on a factory reset, so
        // it is not a permanent hardware ID.
        val myDeviceId = Settings.Secure.getString(
            this@HomeScreen.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        println("Android UDID:: $myDeviceId")
        myUUID = myDeviceId
    }

    private fun initializeHomeList() {
        val homeItems = ArrayList<HomeIteam>()
        // Declared as a nullable var before the observer so the observer lambda can call it.
        // LiveData delivers nothing to an observer before the activity is started, and by then the
        // Runnable has been assigned further down.
        var buildGrid: Runnable? = null
        // Each emission clears and refills the same homeItems list. Items appear in
        // the order the permissions arrive, and a name matching none of the six keys adds nothing.
        mPermissionDBVM.getAllPermissions.observe(this, Observer { permissions ->
            Log.e(TAG, "initializeHomeList: $permissions" )
            homeItems.clear()
            if (permissions.isNotEmpty()) {
                for (i in permissions.indices) {
                    Log.e(TAG, "initializeHomeList: "+permissions[i].name )
                    if (permissions[i].name.trim() == "m-pre-select_plant")
                        homeItems.add(HomeIteam(1, getString(R.string.select_plant), R.drawable.solar_house))
                    if (permissions[i].name.trim() == "m-pre-plant_wise_summary")
                        homeItems.add(HomeIteam(2, getString(R.string.plant_wise_summery), R.drawable.plant_summary))
                    if (permissions[i].name.trim() == "m-pre-cash_collection_summary")
                        homeItems.add(HomeIteam(3, getString(R.string.cash_collection_summery), R.drawable.collection))
                    if (permissions[i].name.trim() == "m-pre-cash_deposit")
                        homeItems.add(HomeIteam(4, getString(R.string.cash_deposit), R.drawable.wallet))
                    if (permissions[i].name.trim() == "m-pre-monthly_status")
                        homeItems.add(HomeIteam(5, getString(R.string.monthly_status), R.drawable.plant_summary))
                    if (permissions[i].name.trim() == "m-pre-download")
                        homeItems.add(HomeIteam(6, getString(R.string.download), R.drawable.baseline_cloud_download_24))
                }
            }
            // Once an adapter exists, each emission only refreshes it. Before that, the call is a
            // no-op because adapter is null.
            binding.homeItemsGrid.adapter?.notifyDataSetChanged()
            // Covers permissions that arrive after the 700 ms delay: the first emission that finds
            // no adapter builds the grid. If the list is still empty, buildGrid sets nothing and
            // waits for the next emission.
            if (binding.homeItemsGrid.adapter == null) buildGrid?.run()
        })
        // Build the grid after a short delay so the permission observer has filled the list
        buildGrid = Runnable {
            // Only items already in the list when the delay fires make up the grid. If nothing has
            // arrived by then, no adapter is set until a later emission builds it.
            if(homeItems.size > 0) {
                // The adapter is handed the same homeItems list that the observer clears and
                // refills, and that is what notifyDataSetChanged in the observer relies on.
                val adapter = HomeItemsAdapter(homeItems, this@HomeScreen)
                // Two columns, so six permitted tiles lay out as three rows and five as two full
                // rows plus one single tile.
                binding.homeItemsGrid.layoutManager = GridLayoutManager(this, 2)
                binding.homeItemsGrid.adapter = adapter

                // Clicks are routed by comparing the tile title with the same string resources
                // used to build the tiles, so a title change in one place must be matched in the
                // other. A title that matches no branch does nothing.
                adapter.onItemClick = { item ->
                    if (item.title == getString(R.string.select_plant)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val i =
                                Intent(this@HomeScreen, PlantsListScreen::class.java)
                            // NEW_TASK with CLEAR_TOP means that, if the target screen is already
                            // in the task, the activities above it are closed rather than a second
                            // copy being stacked.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                        } else showSnackBar()
                    } else if (item.title == getString(R.string.plant_wise_summery)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val intent =
                                Intent(this@HomeScreen, PlantWiseSummaryScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        } else showSnackBar()
                    } else if (item.title == getString(R.string.cash_deposit)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val i =
                                Intent(this@HomeScreen, CashDepositScreen::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                        } else showSnackBar()
                    } else if (item.title == getString(R.string.cash_collection_summery)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val intent = Intent(
                                this@HomeScreen,
                                CashCollectionSummaryScreen::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        } else showSnackBar()
                    } else if (item.title == getString(R.string.monthly_status)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val intent =
                                Intent(this@HomeScreen, MonthlyStatusScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        } else showSnackBar()
                    } else if (item.title == getString(R.string.settings)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val intent = Intent(this@HomeScreen, SettingsScreen::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        } else showSnackBar()
                    } else if (item.title == getString(R.string.download)) {
                        if (Constants.isOnline(this@HomeScreen)) {
                            val i =
                                Intent(this@HomeScreen, DownloadScreen::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                        } else showSnackBar()
                    }
                }
            }
        }
        // Runs on the main looper so the Runnable may touch views. The !! holds because buildGrid
        // was assigned just above.
        Handler(Looper.getMainLooper()).postDelayed(buildGrid!!, 700)
    }

    private fun showSnackBar() {
        // Shown whenever a tile is tapped while offline. The dark gray background and white text
        // and action colors are set after make and before show.
        val snackBar = Snackbar.make(binding.root, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG)
            .setAction("Action", null)
        snackBar.setActionTextColor(Color.WHITE)
        val snackBarView: View = snackBar.getView()
        snackBarView.setBackgroundColor(Color.DKGRAY)
        // Looks up Material's own snackbar text view by its library id so that its color can be
        // changed, since Snackbar has no direct text-color setter here.
        val textView = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snackBar.show()
    }

    override fun onResume() {
        super.onResume()

        // Set again on every resume, not only in initViews, together with the header icon
        // visibility, so returning from another screen restores this header.
        binding.include.headerText.text = resources.getString(R.string.title_activity_home) + " - Prepaid"
        binding.include.leftHeaderIcon.visibility = View.GONE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE

        // The same greeting feeds the name line and the picture below. The title value built from
        // it is not used in the code shown.
        val dayGreeting = Constants.getDayGreeting(this)
        val title = getString(R.string.we_wish_you_have_a)+" " + dayGreeting
        // The greeting and name are joined with no separator, and a missing "key_name" or
        // "key_role_name" entry shows as the text "null" through string concatenation.
        binding.name.text = dayGreeting + sessionManager.name["key_name"]
        binding.roleName.text = "Role: " + sessionManager.roleType["key_role_name"]
        // hh is the hour within AM/PM counted 1–12, so half past noon shows as "12:30:00 PM". The
        // pattern has no day-of-month field.
        binding.currentDate.text = "Today is : " + SimpleDateFormat("EEEE, LLLL, yyyy hh:mm:ss aaa").format(Date())
        // Checked in order by substring. A greeting that contains none of the four phrases leaves
        // the previously set image unchanged.
        if (dayGreeting.contains("Good Morning")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._morning))
        } else if (dayGreeting.contains("Good Afternoon")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._afternoon))
        } else if (dayGreeting.contains("Good Evening")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._evening))
        } else if (dayGreeting.contains("Good Night")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._night))
        }
    }

}
