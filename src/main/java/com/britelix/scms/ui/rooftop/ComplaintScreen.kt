/*
 * Shows complaints in two tabs, pending and resolved, using a ViewPager2 linked to a TabLayout,
 * and has a button that opens AddComplaint. The header's left icon closes the screen, and its
 * right icon asks the user to confirm logout. On OK, the session fields are blanked, stored
 * permissions are deleted through PermissionDBVM, and LoginScreen replaces the whole task. The
 * header text, icon visibility and listeners are applied again in onResume, so they are reset each
 * time the screen returns to the foreground.
 */
package com.britelix.scms.ui.rooftop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.britelix.scms.R
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.ComplaintScreenBinding
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.rooftop.fragments.PendingComplaint
import com.britelix.scms.ui.rooftop.fragments.ResolvedComplaint
import com.britelix.scms.utils.SessionManager

class ComplaintScreen : AppCompatActivity() {
    lateinit var binding: ComplaintScreenBinding
    lateinit var sessionManager:SessionManager
    var TAG = javaClass.simpleName
    var custID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComplaintScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this)
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener{
            val alertMsg = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, alertMsg)
        }
        setupViewPager()
        Log.e(TAG,"onCreate custID : $custID")
        binding.btnAdd.setOnClickListener {
            val intent = Intent(this,AddComplaint::class.java)
            // With CLEAR_TOP, if AddComplaint is already in the task, the activities above it are
            // closed instead of stacking a second copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    private fun logoutConformationAlert(context: AppCompatActivity, message: String) {
        // The viewModels delegate scopes this view model to the activity and creates it lazily, so
        // it is only built when the OK handler first uses it.
        val permissionDb: PermissionDBVM by viewModels()
        val builder: AlertDialog.Builder = AlertDialog.Builder((context))
        builder.setTitle(context.getString(R.string.app_name))
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
        builder.setMessage(message)
        // Because the dialog can't be cancelled, Back or an outside tap won't close it; the user
        // must choose OK or Cancel.
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, _ -> // positive button logic
            sessionManager.setToken("")
            sessionManager.setUserId("")
            sessionManager.setName("")
            sessionManager.setRoleType("")
            sessionManager.setIsPinSetup(false)
            sessionManager.createLoginStatus(false)
            permissionDb.deleteAllPermissions()
            dialog.dismiss()
            logoutNav(context)
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun logoutNav(context: Activity) {
        val activityHomeIntent = Intent(context, LoginScreen::class.java)
        // NEW_TASK together with CLEAR_TASK wipes the existing task, so Back from LoginScreen
        // can't return here; finish() then closes this instance explicitly.
        activityHomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(activityHomeIntent)
        context.finish()
    }
    private fun setupViewPager(){
        val adapter = ViewPagerAdapter(this.supportFragmentManager, this.lifecycle)

        // set adapter on the ViewPager2
        binding.viewpager.adapter = adapter

        // Titles are looked up by page position, so their order must match createFragment: 0 is
        // pending and 1 is resolved.
        val strings = listOf("PENDING","RESOLVED",)
        TabLayoutMediator(
            binding.tabLayout, binding.viewpager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = strings[position] }.attach()

    }

    override fun onResume() {
        super.onResume()
        binding.include.headerText.text = resources.getString(R.string.details)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener{
            val alertMsg = resources.getString(R.string.logout_confirmation)
            logoutConformationAlert(this, alertMsg)
        }

    }
    /**
     * Always reports two pages; FragmentStateAdapter ties the fragments it creates to this
     * activity's fragment manager and lifecycle.
     */
    class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> return PendingComplaint()
                1 -> return ResolvedComplaint()
            }
            // Any position other than 0 or 1 falls back to a pending page; with the count fixed at
            // 2, the pager only asks for 0 and 1.
            return PendingComplaint()
        }

    }
}
