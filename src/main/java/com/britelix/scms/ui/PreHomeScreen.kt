/*
 * Shows a grid of module tiles, each opening one part of the app, built from the permission rows
 * that PermissionDBVM emits plus a Settings tile that is always added. onCreate wires the header
 * logout icon, a day/night switch that relaunches the screen, and a version label that reveals the
 * device id and server environment, then starts a flexible Play in-app update check. onResume
 * refreshes the greeting, name, role, date and greeting image and rebuilds the tile list. The
 * update manager is created in checkForInAppUpdate, which onCreate calls, and onStop and onRestart
 * then remove and re-add the same install listener. When a download finishes, a snackbar appears
 * and installs the update when tapped.
 */
package com.britelix.scms.ui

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.PreHomeScreenBinding
import com.britelix.scms.responses.HomeIteam
import com.britelix.scms.ui.postpaid.screens.PHomeScreen
import com.britelix.scms.ui.prepaid.adapters.HomeItemsAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.CashCollectionSummaryScreen
import com.britelix.scms.ui.prepaid.screens.CashDepositScreen
import com.britelix.scms.ui.prepaid.screens.HomeScreen
import com.britelix.scms.ui.prepaid.screens.MonthlyStatusScreen
import com.britelix.scms.ui.prepaid.screens.PlantWiseSummaryScreen
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.ui.rooftop.RTHomeScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every tile click is routed by comparing the tile's title with string resources, so tile titles
 * and the branches in initializeHomeList must use the same resource ids.
 */
class PreHomeScreen : BaseActivity() {

    var TAG = this.javaClass.simpleName
    lateinit var binding: PreHomeScreenBinding
    /**
     * Holds the Settings.Secure ANDROID_ID read in initViews, which the version dialog shows.
     */
    lateinit var myUUID: String
    lateinit var dialog: Dialog
    lateinit var sessionManager: SessionManager
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Scoped to this activity through the viewModels delegate, so a configuration change keeps the
     * same instance and the same permissions LiveData.
     */
    private val mPermissionDBVM: PermissionDBVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager(this@PreHomeScreen)

        // Dumps the permissions held on the application object as JSON, at error level, each time
        // the screen is created.
        Log.e(TAG, "onCreate: permissions" + Gson().toJson((application as MyApp).permissions))

        initViews()

        initializeHomeList()

        binding.include.rightHeaderIcon.setOnClickListener {
                logoutConformationAlert(
                    this@PreHomeScreen,
                    resources.getString(R.string.logout_confirmation)
                )
        }


        // The switch is set from the current default night mode before its listener is attached,
        // so this initial assignment does not trigger a relaunch.
        binding.btnSwitch.isChecked = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        binding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.e(TAG, "onCreate: isChecked: $isChecked")

            // Both branches save the choice in the session, finish this activity, start it again
            // with its own launching intent and no animation, and then set the matching AppCompat
            // default night mode.
            if (isChecked) {
                sessionManager.setNightMode(true)
                val intent = intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                startActivity(intent)


                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                sessionManager.setNightMode(false)
                val intent = intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                startActivity(intent)

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }


        // Chooses an environment label by comparing Constants.BASE_URL with MAIN_URL, then
        // TEST_URL, and falls back to the third label for any other URL. It then shows that label
        // with the device id in a validation alert.
        binding.version.setOnClickListener {
            var baseURL = ""
            baseURL = if (Constants.BASE_URL == Constants.MAIN_URL) {
                "P-SCMS"
            } else if (Constants.BASE_URL == Constants.TEST_URL) {
                "U-SCMS"
            } else {
                "P-DRAFT"
            }

            val message = resources.getString(R.string.device_uuid) + " " + myUUID +
                    "\n\nBASE URL: " + baseURL
            Constants.showAlertForValidation(this@PreHomeScreen,message)

        }

        binding.version.text = "App Version : 2.4 v"

        checkForInAppUpdate()

    }

    /**
     * Asks Play for update info. Only when an update is available and the flexible type is allowed
     * does it start the flexible flow through activityResultLauncher. Download progress then
     * reaches the listener registered here.
     */
    private fun checkForInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager.registerListener(listener)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            }
        }
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                }
            }
    }

    /**
     * Kept as one field so that the same instance is registered in checkForInAppUpdate and
     * onRestart and unregistered in onStop. Only the DOWNLOADED status acts.
     */
    val listener =
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, ask the user to restart the app.
                popupSnackbarForCompleteUpdate()
            }
        }

    /**
     * Anchored to the layout view with id main. LENGTH_INDEFINITE keeps it on screen until the
     * user taps RESTART or dismisses it. The tap calls completeUpdate, which installs the
     * downloaded update and restarts the app.
     */
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar =
            Snackbar.make(
                findViewById(R.id.main),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
        snackbar.setAction("RESTART") { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
        snackbar.show()
    }

    override fun onStop() {
        super.onStop()
        // Stops install-state callbacks while the screen is not visible, so no snackbar is built
        // for a stopped activity.
        appUpdateManager.unregisterListener(listener)
    }

    /**
     * Re-adds the listener and checks again, because a download can finish while the screen is
     * stopped. Without this, the prompt to install would not appear on return.
     */
    override fun onRestart() {
        super.onRestart()
        appUpdateManager.registerListener(listener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
        }
    }


    private fun initViews() {

        // onResume later replaces this title with app_name.
        binding.include.headerText.text = resources.getString(R.string.title_activity_home)

        val android_id = Settings.Secure.getString(contentResolver,
            Settings.Secure.ANDROID_ID)

        println("Android UDID:: $android_id")

        myUUID = android_id

    }

    /**
     * Runs on every onCreate and onResume, each time with a new list and a new observer; the
     * previous observer is removed first. The grid is built when the 700 ms post runs, and rows
     * that arrive later are sorted in and shown.
     */
    private fun initializeHomeList() {
        // A fresh list on each call. The delayed grid and the permission observer below share and
        // change this same list.
        val homeItemList = ArrayList<HomeIteam>()
        mPermissionDBVM.getAllPermissions.removeObservers(this)
        mPermissionDBVM.getAllPermissions.observe(this) {

            Log.e(TAG, "initializeHomeList: $it" )
            // Each row whose trimmed name matches one of four permission keys adds one tile with a
            // fixed id. Other names are ignored, and a repeated matching name adds the tile again.
            if (it.size > 0) {
                for (i in it.indices) {
                    Log.e(TAG, "initializeHomeList: ${it[i].name}")
                    if (it[i].name.trim() == "m-prepaid") {
                        homeItemList.add(HomeIteam(1,getString(R.string.select_prepaid), R.drawable.next_plan))
                    }
                    if (it[i].name.trim() == "m-postpaid") {
                        homeItemList.add(HomeIteam(2,getString(R.string.select_postpaid), R.drawable.next_plan))
                    }
                    if (it[i].name.trim() == "m-rt") {
                        homeItemList.add(HomeIteam(4,getString(R.string.roof_top), R.drawable.ic_solar_power_24))
                    }
                    if (it[i].name.trim() == "m-plant-data-validation") {
                        homeItemList.add(HomeIteam(5,getString(R.string.feedback), R.drawable.ic_feedback))
                    }
                }
            }
            // Sorting by id fixes the tile order whatever order the rows arrive in. For example,
            // rows m-rt then m-prepaid, plus the Settings tile with id 3, give ids 4, 3, 1, which
            // sort to prepaid, settings, roof top.
            homeItemList.sortBy { it.id }
            // Until the delayed post has set an adapter, this ?. call does nothing and the rows
            // simply wait in the list for the grid to be built.
            binding.homeItemsGrid.adapter?.notifyDataSetChanged()
        }

        // Added here, outside the observer, so Settings appears whatever the permissions hold.
        homeItemList.add(HomeIteam(3,getString(R.string.settings), R.drawable.ic_settings))
        
        Handler(Looper.getMainLooper()).postDelayed({
            // By now the list holds at least the Settings tile, so this check always passes. The
            // sort runs only when there are two or more tiles.
            if (homeItemList.size > 0) {
                if (homeItemList.size > 1) {
                    homeItemList.sortBy{it.id}
                }
                val homeList = HomeItemsAdapter(homeItemList, this@PreHomeScreen)
                // The grid has two columns, so five tiles fill three rows and the last row has one
                // tile.
                val layoutManager = GridLayoutManager(this@PreHomeScreen, 2)
                binding.homeItemsGrid.layoutManager = layoutManager
                binding.homeItemsGrid.adapter = homeList
                // Every destination except feedback first checks Constants.isOnline and shows the
                // no-internet snackbar when offline. The launches use NEW_TASK with CLEAR_TOP, so
                // an existing instance of the target in the stack has the activities above it
                // cleared.
                homeList.onItemClick = {
                    if (it.title == getString(R.string.select_prepaid)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            // The plan type is stored globally in Constants and also passed as an
                            // intent extra to the next screen.
                            Constants.PLAN_TYPE = "PREPAID"
                            val homeIntent = Intent(this@PreHomeScreen, HomeScreen::class.java)
                            homeIntent.putExtra("PLAN_TYPE", "PREPAID")
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(homeIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.select_postpaid)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            Constants.PLAN_TYPE = "POSTPAID"
                            val homeIntent = Intent(this@PreHomeScreen, PHomeScreen::class.java)
                            homeIntent.putExtra("PLAN_TYPE", "POSTPAID")
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(homeIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.select_plant)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val plantsIntent = Intent(this@PreHomeScreen, PlantsListScreen::class.java)
                            plantsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(plantsIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.plant_wise_summery)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val plantWiseIntent =
                                Intent(this@PreHomeScreen, PlantWiseSummaryScreen::class.java)
                            plantWiseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(plantWiseIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.cash_deposit)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val cashDepositIntent =
                                Intent(this@PreHomeScreen, CashDepositScreen::class.java)
                            cashDepositIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(cashDepositIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.cash_collection_summery)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val cashCollectionIntent =
                                Intent(this@PreHomeScreen, CashCollectionSummaryScreen::class.java)
                            cashCollectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(cashCollectionIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.monthly_status)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val monthlyStatusIntent =
                                Intent(this@PreHomeScreen, MonthlyStatusScreen::class.java)
                            monthlyStatusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(monthlyStatusIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.settings)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val settingsIntent =
                                Intent(this@PreHomeScreen, SettingsScreen::class.java)
                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(settingsIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.download)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {

                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.roof_top)) {
                        if (Constants.isOnline(this@PreHomeScreen)) {
                            val settingsIntent =
                                Intent(this@PreHomeScreen, RTHomeScreen::class.java)
                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(settingsIntent)
                        } else {
                            showSnackBar()
                        }
                    } else if (it.title == getString(R.string.feedback)) {
                        // Feedback skips the online check and the flags, and reuses the plant list
                        // screen, which is told by the from_screen extra that it was opened for
                        // feedback.
                        val plantsIntent = Intent(this@PreHomeScreen, PlantsListScreen::class.java)
                        plantsIntent.putExtra("from_screen","from_feedback")
                        startActivity(plantsIntent)
                    }
                }
            }
        }, 700)
    }

    /**
     * Shows a long no-internet message in white text on dark grey. It finds the snackbar's own
     * text view by id so that its colour can be changed.
     */
    private fun showSnackBar() {
        val snackbar =
            Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
        snackbar.setActionTextColor(Color.WHITE)
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(Color.DKGRAY)
        val textView =
            snackBarView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()
        // Replaces the title set in initViews every time the screen resumes.
        binding.include.headerText.text = resources.getString(R.string.app_name)
        binding.include.leftHeaderIcon.visibility = View.GONE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        // Rebuilds the tile list on every resume, so permission changes made elsewhere show up
        // when the user comes back.
        initializeHomeList()

        val wish = Constants.getDayGreeting(this@PreHomeScreen)
        val greeting = getString(R.string.we_wish_you_have_a) + " " + wish

        // Joins the day greeting and the stored name with no separator, so any spacing must
        // already be in the greeting string or the name.
        binding.name.text = wish + "${sessionManager.name.get("key_name")}"
        val role = "Role: ${sessionManager.roleType.get("key_role_name")}"
        binding.roleName.text = role

        // hh is the 1–12 hour, so noon shows as 12 PM. The pattern gives weekday, day of month,
        // month name, year and time.
        val dateFormat: DateFormat = SimpleDateFormat("EEEE, d MMMM, yyyy hh:mm:ss aaa")
        val date = Date()
        val todayDate = "Today is : " + dateFormat.format(date)
        binding.currentDate.text = todayDate

        // The image is picked by the greeting's wording. A greeting that contains none of the four
        // phrases leaves the previous image in place.
        if (wish.contains("Good Morning")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._morning))
        } else if (wish.contains("Good Afternoon")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._afternoon))
        } else if (wish.contains("Good Evening")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._evening))
        } else if (wish.contains("Good Night")) {
            binding.image.setImageDrawable(resources.getDrawable(R.drawable._night))
        }

    }
}
