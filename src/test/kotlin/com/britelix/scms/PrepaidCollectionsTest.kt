package com.britelix.scms

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.prepaid.screens.CashCollectionSummaryScreen
import com.britelix.scms.ui.prepaid.screens.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The prepaid collections and reports, from the prepaid hub's tiles (HomeScreen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PrepaidCollectionsTest {
    @get:Rule val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper [ms] ahead (delayed posts, layout passes). */
    private fun settle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.rows(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Logs in, opens the prepaid hub and taps its tile [title]; the screen it starts, launched. */
    private fun <T : Activity> tile(title: Int, screen: Class<T>): T {
        logIn()
        val hub = launch(HomeScreen::class.java)
        val permissions = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { permissions.value != null }
        settle(800)
        val grid = hub.findViewById<RecyclerView>(R.id.home_items_grid)
        grid.getChildAt(grid.rows(R.id.tvTitle).indexOf(hub.getString(title))).performClick()
        val next = nextStarted(hub)
        assertEquals(screen.name, next.component!!.className)
        return launch(screen, next)
    }

    /** Taps the row [name] of the plant dialog on screen, waited for. */
    private fun pickPlant(name: String) {
        var list: RecyclerView? = null
        idleUntil { settle(); list = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.plans_list_recycler); list?.childCount ?: 0 > 0 }
        list!!.getChildAt(list!!.rows(R.id.mNameTxt).indexOf(name)).performClick()
        settle()
    }

    /** Sets the date in the date dialog on screen and confirms it. */
    private fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** The message of the alert on screen, which is then closed. */
    private fun alert(): String = alertMessage().also { ShadowAlertDialog.getLatestAlertDialog().dismiss() }

    @Test
    fun cashCollectionSummary() {
        val screen = tile(R.string.cash_collection_summery, CashCollectionSummaryScreen::class.java)
        screen.click(R.id.from_date_icon); pickDate(2024, 11, 1)
        assertEquals("Please select plant", alert())
        screen.type(R.id.select_to_date, "")
        screen.click(R.id.select_plant); pickPlant("Rampur Mini Grid")
        assertEquals("Please select To date", alert())
        screen.type(R.id.select_from_date, "")
        screen.click(R.id.to_date_icon); pickDate(2025, 0, 11)
        assertEquals("Please select from date", alert())
        screen.click(R.id.from_date_icon); pickDate(2024, 11, 1)
        val list = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        idleUntil { settle(); list.childCount == 3 }
        assertEquals(listOf("Sita Devi", "Ramesh Yadav", "Sita Devi"), list.rows(R.id.customer_name))
        assertEquals(listOf("₹ 150", "₹ 250", "₹ 150"), list.rows(R.id.amount_recieved))
        settle(2000)
        assertEquals("Total Received Amount : ₹ 550", screen.text(R.id.total_amount_text))
        screen.type(R.id.search_item, "ramesh")
        settle()
        assertEquals(listOf("2024-12-14"), list.rows(R.id.recharge_date))
    }
}
