/*
 * Builds the postpaid home screen: a two-column grid of feature tiles, a header greeting with the
 * user's name and role, a day/night switch, and a version label that shows the device's
 * ANDROID_ID. onCreate inflates the binding, reads the device ID in initViews before the version
 * click handler can use it, and fills the grid. onResume refreshes the header, greeting, date and
 * picture each time the screen comes back to the front. A tapped tile is routed by comparing its
 * title with string resources, and its screen opens only when Constants.isOnline(this) returns
 * true; otherwise a styled Snackbar is shown.
 */
package com.britelix.scms.ui.postpaid.screens

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.HomeScreenBinding
import com.britelix.scms.responses.HomeIteam
import com.britelix.scms.ui.SettingsScreen
import com.britelix.scms.ui.prepaid.adapters.HomeItemsAdapter
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.ui.prepaid.screens.CashCollectionSummaryScreen
import com.britelix.scms.ui.prepaid.screens.CashDepositScreen
import com.britelix.scms.ui.prepaid.screens.DownloadScreen
import com.britelix.scms.ui.prepaid.screens.MonthlyStatusScreen
import com.britelix.scms.ui.prepaid.screens.PlantWiseSummaryScreen
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Date

class PostHomeScreen : BaseActivity() {

    lateinit var binding: HomeScreenBinding
    var TAG = javaClass.simpleName
    lateinit var sessionManager: SessionManager
    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException,
     * so initViews must run before anything that reads this field.
     */
    lateinit var myUUID: String
    lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this)
        // The cast requires the application class to be MyApp, or it throws ClassCastException;
        // the permissions are only logged as JSON here.
        Log.e(TAG, "onCreate: permissions" + Gson().toJson((application as MyApp).permissions))
        // initViews sets the header title, but onResume runs after onCreate and replaces that text
        // with the app name.
        initViews()
        initializeHomeList()

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(
                this,
                resources.getString(R.string.logout_confirmation)
            )
        }
        // Store the theme choice and restart the screen without animation
        binding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.e(TAG, "onCreate: isChecked: $isChecked")
            if (isChecked) {
                sessionManager.setNightMode(true)
                // intent is the Intent that started this activity, so finishing and starting it
                // again recreates the same screen; the flag suppresses the transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                startActivity(intent)
                // The new activity is created only after this callback returns, so by then it
                // picks up the default night mode set here.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                sessionManager.setNightMode(false)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                startActivity(intent)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        binding.version.setOnClickListener {
            // Shows the ANDROID_ID read in initViews; this is safe because the listener is
            // attached after initViews has assigned myUUID.
            Constants.conformationAlert(this, "Device UUID is: " + myUUID)
        }
        binding.version.text = "App Version : 2.4 v"
    }

    private fun initViews() {
        binding.include.headerText.text = resources.getString(R.string.title_activity_home)
        // The local myUUID and TAG hide the fields of the same names; only the this.myUUID
        // assignment below updates the field.
        val myUUID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val TAG = "Android UDID:: "
        println(TAG + myUUID)
        this.myUUID = myUUID
    }

    private fun initializeHomeList() {
        // The numeric ids 1 to 6 are stored but not used for routing; the click handler matches
        // tiles by title only.
        val homeItemList: ArrayList<HomeIteam> = arrayListOf()
        homeItemList.add(HomeIteam(1, getString(R.string.select_plant), R.drawable.solar_house))
        homeItemList.add(
            HomeIteam(
                2,
                getString(R.string.plant_wise_summery),
                R.drawable.plant_summary
            )
        )
        homeItemList.add(
            HomeIteam(
                3,
                getString(R.string.cash_collection_summery),
                R.drawable.collection
            )
        )
        homeItemList.add(HomeIteam(4, getString(R.string.cash_deposit), R.drawable.wallet))
        homeItemList.add(HomeIteam(5, getString(R.string.monthly_status), R.drawable.plant_summary))
        homeItemList.add(HomeIteam(6, getString(R.string.download), R.drawable.baseline_cloud_download_24))

        val homeItemsAdapter = HomeItemsAdapter(homeItemList, this)
        // A span count of 2 lays the six tiles out as three rows of two.
        val layoutManager = GridLayoutManager(this, 2)
        binding.homeItemsGrid.layoutManager = layoutManager
        binding.homeItemsGrid.adapter = homeItemsAdapter
        // Titles are compared with the same string resources used to build the tiles, so matching
        // works in any locale. Any title with no branch here does nothing when tapped.
        homeItemsAdapter.onItemClick = { homeItem ->
            if (homeItem.title == getString(R.string.select_plant)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, PlantsListScreen::class.java)
                    // CLEAR_TOP removes activities above an existing instance of the target in its
                    // task. NEW_TASK applies the target's task affinity when starting it.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }

            } else if (homeItem.title == getString(R.string.plant_wise_summery)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, PlantWiseSummaryScreen::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }
            } else if (homeItem.title == getString(R.string.cash_deposit)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, CashDepositScreen::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }
            } else if (homeItem.title == getString(R.string.cash_collection_summery)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, CashCollectionSummaryScreen::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }
            } else if (homeItem.title == getString(R.string.monthly_status)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, MonthlyStatusScreen::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }
            } else if (homeItem.title == getString(R.string.settings)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, SettingsScreen::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }
            } else if (homeItem.title == getString(R.string.download)) {
                if (Constants.isOnline(this)) {
                    val i = Intent(this, DownloadScreen::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                } else {
                    showSnackBar()
                }
            }
        }
    }

    /**
     * Builds a long-duration Snackbar on the root view with a dark grey background and white text;
     * it is shown when a tile is tapped while offline.
     */
    private fun showSnackBar() {
        val snackbar = Snackbar.make(
            binding.root,
            resources.getString(R.string.no_internet),
            Snackbar.LENGTH_LONG
        ).setAction("Action", null)
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.DKGRAY)
        // The message TextView is found by the Material library's own id, because Snackbar has no
        // direct setter for message colour.
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    /**
     * Runs every time the screen becomes visible, so the greeting, picture and timestamp are
     * refreshed after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        // Replaces the title set in initViews and shows only the right header icon, which opens
        // the logout confirmation.
        binding.include.headerText.text = resources.getString(R.string.app_name)
        binding.include.leftHeaderIcon.visibility = View.GONE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        val dayGreeting: String = Constants.getDayGreeting(this)
        val Tag = getString(R.string.we_wish_you_have_a) + " " + dayGreeting
        // The greeting and the name are joined with no separator, so any spacing has to come from
        // the strings themselves.
        binding.name.text = dayGreeting + sessionManager.name["key_name"].toString()
        val roleName = "Role: " + sessionManager.roleType["key_role_name"].toString()
        binding.roleName.text = roleName
        // hh counts hours 01–12, so 12:30 in the afternoon is shown as "12:30:00 PM". Day and
        // month names follow the default locale.
        val timeStamp: String =
            SimpleDateFormat("EEEE, LLLL, yyyy hh:mm:ss aaa").format(Date())
        // The timestamp is taken once per onResume and does not update while the screen stays
        // open.
        val format = "Today is : $timeStamp"
        binding.currentDate.text = format

        // The picture is chosen by substring matching on the greeting text. If the greeting
        // contains none of the four phrases, the image is left as it was.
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
