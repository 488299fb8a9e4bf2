/*
 * Shows one customer's details as three swipeable tabs (details, recharge and top-up) under a
 * shared header with back and logout icons. onCreate inflates the layout, wires the pager and its
 * tab titles, and then reads the customer id from the launching intent. onResume sets the header
 * text and both click handlers each time the activity returns to the front.
 */
package com.britelix.scms.ui.prepaid.screens

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.britelix.scms.R
import com.britelix.scms.databinding.CustDetailsScreenBinding
import com.britelix.scms.ui.prepaid.screens.fragments.RechargeFragment
import com.britelix.scms.ui.prepaid.screens.fragments.TopUpFragment
import com.britelix.scms.ui.prepaid.screens.fragments.UserDetailsFragment
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

open class CustDetailsScreen : BaseActivity() {

    lateinit var sessionManager: SessionManager
    lateinit var binding: CustDetailsScreenBinding
    /**
     * Holds the intent's CUSTOMER_ID as text.
     */
    var custID:String = ""
    var TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustDetailsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager(this@CustDetailsScreen)
        setupViewPager()

        // A missing extra falls back to 0, so custID becomes "0".
        custID = intent.getIntExtra(
            Constants.CUSTOMER_ID, 0)
            .toString()

        Log.e(TAG, "onCreate custID : "+custID)

    }

    private fun setupViewPager() {
        val adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewpager.adapter = adapter

        val tabLayout = binding.tabLayout
        val viewPager = binding.viewpager

        // The titles are looked up by position, so they must stay in step with getItemCount and
        // with the order in createFragment.
        val tabTitles = listOf("DETAILS", "RECHARGE", "TOP-UP")

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = 3

        /**
         * Positions 0 to 2 map to the three tabs; the else branch only covers values beyond
         * getItemCount.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> UserDetailsFragment()
                1 -> RechargeFragment()
                2 -> TopUpFragment()
                else -> UserDetailsFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        binding.include.headerText.text = resources.getString(R.string.details)

        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility = View.VISIBLE

        // The back icon only closes this activity, and the logout icon asks for confirmation
        // through logoutConformationAlert.
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this, resources.getString(R.string.logout_confirmation))

        }
    }


}
