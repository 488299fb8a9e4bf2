/*
 * Shows one customer's details in three swipeable tabs: details, meter reading and bill payment.
 * onCreate inflates the binding, builds the pager and reads the customer id from the launching
 * intent. onResume sets up the shared header, with back and logout icons. The nested adapter
 * creates each page's fragment by position, in the same order as the tab titles.
 */
package com.britelix.scms.ui.postpaid.screens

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
import com.britelix.scms.ui.postpaid.screens.fragments.PMeterReadingFrag
import com.britelix.scms.ui.postpaid.screens.fragments.PRechargeFragment
import com.britelix.scms.ui.postpaid.screens.fragments.PUserDetailsFragment
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager

class PCustDetailsScreen : BaseActivity() {

    /**
     * Assigned in onCreate, which runs before onResume, so onResume can use it safely.
     */
    lateinit var binding: CustDetailsScreenBinding
    lateinit var sessionManager: SessionManager
    var TAG: String = javaClass.simpleName
    var custID: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustDetailsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this)
        setupViewPager()
        // The id arrives as an Int extra and is kept as text, so a missing extra gives "0". The
        // adapter is built before this line and is not given custID.
        custID = intent.getIntExtra(Constants.CUSTOMER_ID, 0).toString()
        Log.e(TAG, "onCreate custID : $custID")
    }

    private fun setupViewPager() {
        // Giving the adapter the activity's fragment manager and lifecycle lets it save and
        // restore the page fragments along with the activity.
        val adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        // The tab title list is indexed by position, so its order must match createFragment:
        // position 1 shows "M. READING" and creates PMeterReadingFrag.
        binding.viewpager.adapter = adapter

        // TabLayout and ViewPager2 Integration
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = listOf("DETAILS", "M. READING", "BILL PAYMENT")[position]
        }.attach()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the header is refreshed each time the screen comes back.
        // Each setOnClickListener call replaces the previous listener rather than adding another.
        binding.include.headerText.text = resources.getString(R.string.details)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE

        binding.include.rightHeaderIcon.visibility = View.VISIBLE

        // Back icon: finishing the activity returns to whichever screen launched it.
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }

        binding.include.rightHeaderIcon.setOnClickListener {

            // Shows the logout confirmation message using the helper inherited from BaseActivity.
            logoutConformationAlert(
                this,
                resources.getString(R.string.logout_confirmation)
            )
        }

    }

    // ✅ ViewPager2 Adapter
    class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * This count must not exceed the size of the tab title list, or the mediator's title
         * lookup would index past the end of the list.
         */
        override fun getItemCount() = 3 // Number of tabs

        override fun createFragment(position: Int): Fragment {
            // The else branch returns the details tab for any position outside 0 to 2. With a
            // count of 3, the pager never asks for such a position.
            return when (position) {
                0 -> PUserDetailsFragment()      // First Tab
                1 -> PMeterReadingFrag()              // Second Tab
                2 -> PRechargeFragment()              // Third Tab
                else -> PUserDetailsFragment()
            }
        }
    }


}
