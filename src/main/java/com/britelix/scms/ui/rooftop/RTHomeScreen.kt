/*
 * Runs the rooftop home screen: it greets the user by time of day, shows name, role and date, lays
 * out a two-column menu grid that opens the site, complaint or metering screens when online, and
 * offers a logout that clears the session and stored permissions before returning to login.
 * onCreate builds the session helper, reads the device id, registers a permissions observer and
 * schedules the grid build; the observer and a delayed runnable share one item list and one grid.
 * onResume refreshes the greeting each time the screen comes to the foreground.
 */
package com.britelix.scms.ui.rooftop

import android.app.Activity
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.RthomeScreenBinding
import com.britelix.scms.responses.HomeIteam
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.prepaid.adapters.HomeItemsAdapter
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Activity whose menu is fed by the permission LiveData, though the emitted permissions are only
 * logged and never change which items are added.
 */
class RTHomeScreen: AppCompatActivity() {
    var TAG: String = RTHomeScreen::class.java.simpleName
    private lateinit var binding: RthomeScreenBinding
    lateinit var sessionManager: SessionManager
    /**
     * Set to the device's ANDROID_ID in initViews; reading it before onCreate has run throws,
     * since it is lateinit.
     */
    lateinit var myUUID:String
    lateinit var dialog : Dialog
    /**
     * Activity-scoped view model created lazily on first access; it supplies the permissions
     * LiveData and the delete used at logout.
     */
    private val mPermissionDBVM: PermissionDBVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RthomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this)
        // The cast requires the manifest's application class to be MyApp, otherwise this line
        // throws ClassCastException.
        Log.e(TAG, "onCreate: permissions${Gson().toJson((application as MyApp).permissions)}", )
        initViews()
        initializeHomeList()
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this@RTHomeScreen, resources.getString(R.string.logout_confirmation))
        }
    }

    private fun initializeHomeList() {
        val itemsList = ArrayList<HomeIteam>()
        // Declared before the observer so the lambda can call it; LiveData delivers only once the
        // activity is started, after the runnable below has been assigned.
        var buildGrid: Runnable? = null
        val itemsLiveData = mPermissionDBVM.getAllPermissions
        itemsLiveData.observe(this) { permissions ->
            Log.e(TAG, "initializeHomeList: ${permissions}")
            itemsList.add(HomeIteam(1, getString(R.string._add), R.drawable.next_plan))
            itemsList.add(HomeIteam(2, getString(R.string._complaint), R.drawable.next_plan))
            itemsList.add(HomeIteam(3, getString(R.string._metering), R.drawable.next_plan))
            // A null adapter means no grid yet, so the first emission that finds none builds it at
            // once instead of waiting for the delay.
            if (binding.homeItemsGrid.adapter == null) buildGrid?.run()
        }

        // The grid is built 700 ms after this call, or by the first emission if the observer has
        // added nothing by then. Emissions after that still append to the list, but the adapter is
        // not rebuilt here.
        buildGrid = Runnable {
            // With an empty list nothing is built and the grid keeps no adapter, leaving the next
            // emission to build it through the observer.
            if (itemsList.size > 0) {

                if (itemsList.size > 1) {
                    // Sorting by id fixes the order add (1), complaint (2), metering (3), whatever
                    // order the items arrived in.
                    itemsList.sortBy { it.id }
                }
                val homeItemsAdapter = HomeItemsAdapter(itemsList, this@RTHomeScreen)
                // Two columns: three items give two rows, two cards above and one below.
                val mLayoutManager = GridLayoutManager(this@RTHomeScreen, 2)
                binding.homeItemsGrid.layoutManager = mLayoutManager
                binding.homeItemsGrid.adapter = homeItemsAdapter
                // Clicks are routed by comparing titles with the same string resources used when
                // adding the items, so a title and its check must stay on one resource.
                homeItemsAdapter.onItemClick = { homeItem ->
                    if (homeItem.title == getString(R.string._add)) {
                        // Connectivity is checked on every click; offline, the snackbar is shown
                        // and no screen opens.
                        if(Constants.isOnline(this@RTHomeScreen)) {
                            val mIntent = Intent(this@RTHomeScreen, SitesScreen::class.java)
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(mIntent)
                        }else{
                            showSnackBar()
                        }
                    } else if (homeItem.title == getString(R.string._complaint)) {
                        if(Constants.isOnline(this@RTHomeScreen)) {
                            val mIntent = Intent(this@RTHomeScreen, ComplaintScreen::class.java)
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(mIntent)
                        }else{
                            showSnackBar()                        }
                    }else if (homeItem.title == getString(R.string._metering)) {
                        if(Constants.isOnline(this@RTHomeScreen)) {
                            val mIntent = Intent(this@RTHomeScreen, MeteringScreen::class.java)
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(mIntent)
                        }else{
                            showSnackBar()                        }
                    }

                }
            }
        }
        // Posted to the main looper so the grid is built on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(buildGrid, 700)
    }

    private fun showSnackBar() {
        val snackbar = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
            .setAction("Action", null)
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.DKGRAY)
        // Looks up Material's message text view by its id to recolor the text white on the dark
        // gray background.
        val textView =
            snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    //initialize views
    private fun initViews() {
        binding.include.headerText.text=resources.getString(R.string.title_activity_home)

        val androidId: String = Settings.Secure.getString(this@RTHomeScreen.contentResolver,
            Settings.Secure.ANDROID_ID)
        println("Android UDID:: $androidId")
        myUUID = androidId
    }

    fun logoutConformationAlert(context: Activity, message: String) {
        // A local delegate that shadows the field; viewModels() resolves through the activity's
        // store, so it returns the same view model instance.
        val mPermissionDBVM: PermissionDBVM by viewModels()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        // Not cancelable: back or an outside tap won't close it; only OK or Cancel do.
        builder.setCancelable(false)
        // Session fields and stored permissions are all cleared before navigating away.
        builder.setPositiveButton("OK") { dialog, which ->
            sessionManager.setToken("");
            sessionManager.setUserId("");
            sessionManager.setName("");
            sessionManager.setRoleType("");
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            mPermissionDBVM.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun logoutNav(context:Activity) {
        val intent = Intent(context, LoginScreen::class.java)
        // NEW_TASK with CLEAR_TASK empties the task, so back from the login screen cannot return
        // here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        context.finish()
    }

    override fun onResume() {
        super.onResume()
        val greeting = Constants.getDayGreeting(this)
        val greet = getString(R.string.we_wish_you_have_a)+" "+greeting
        // A missing "key_name" entry prints as the text "null", since toString on a null value
        // yields "null".
        binding.name.text = "$greeting${sessionManager.name["key_name"].toString()}"
        binding.roleName.text = "Role: ${sessionManager.roleType["key_role_name"].toString()}"
        val currentDateTime: String =
            SimpleDateFormat("EEEE, LLLL, yyyy hh:mm:ss aaa").format(Date())
        binding.currentDate.text = "Today is: $currentDateTime"
        // The picture is picked by substring; a greeting matching none of the four leaves the
        // previous image in place.
        when {
            greeting.contains("Good Morning") -> {
                binding.image.setImageDrawable(resources.getDrawable(R.drawable._morning))
            }
            greeting.contains("Good Afternoon") -> {
                binding.image.setImageDrawable(resources.getDrawable(R.drawable._afternoon))
            }
            greeting.contains("Good Evening") -> {
                binding.image.setImageDrawable(resources.getDrawable(R.drawable._evening))
            }
            greeting.contains("Good Night") -> {
                binding.image.setImageDrawable(resources.getDrawable(R.drawable._night))
            }
        }
    }

}
