package com.britelix.scms

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.prepaid.screens.CustomersListScreen
import com.britelix.scms.ui.prepaid.screens.HomeScreen
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The prepaid customer jobs, from the hub's plants tile on. */
@RunWith(RobolectricTestRunner::class)
class PrepaidCustomersTest {
    @get:Rule val backend = Backend()

    /** Lays out [id]'s rows (once [ready] holds) and returns row [i]. */
    private fun Activity.row(id: Int, i: Int, ready: (RecyclerView) -> Boolean = { it.adapter != null }): View {
        val rv = findViewById<RecyclerView>(id)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ready(rv) }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Logs in as [email], opens the prepaid hub and taps its plants tile. */
    private fun plants(email: String = COLLECTOR_EMAIL, password: String = COLLECTOR_PASSWORD): PlantsListScreen {
        logIn(email, password)
        Constants.PLAN_TYPE = "PREPAID"
        val home = launch(HomeScreen::class.java, Intent().putExtra("PLAN_TYPE", "PREPAID"))
        val perms = ViewModelProvider(home)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { !perms.value.isNullOrEmpty() }
        val tile = home.row(R.id.home_items_grid, 0)
        assertEquals(home.getString(R.string.select_plant), tile.text(R.id.tvTitle))
        tile.performClick()
        return launch(PlantsListScreen::class.java, nextStarted(home))
    }

    /** Opens plant PP101's customers from the plants list; waits for its rows. */
    private fun customers(email: String = COLLECTOR_EMAIL, password: String = COLLECTOR_PASSWORD): CustomersListScreen {
        val plants = plants(email, password)
        plants.row(R.id.plants_list_recycler, 0).performClick()
        val screen = launch(CustomersListScreen::class.java, nextStarted(plants))
        screen.row(R.id.plants_list_recycler, 0) { it.adapter != null && screen.count() == "4" }
        return screen
    }

    private fun Activity.count() = findViewById<TextView>(R.id.tvCount).text.toString()

    private fun Activity.names(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.plants_list_recycler)
        return (0 until rv.adapter!!.itemCount).map { row(R.id.plants_list_recycler, it).text(R.id.customer_name) }
    }

    /** Taps [icon] on [screen], then [option] in the dialog it opens. */
    private fun CustomersListScreen.pick(icon: Int, option: Int) {
        click(icon)
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun myPlants() {
        val screen = plants()
        screen.row(R.id.plants_list_recycler, 0)
        screen.type(R.id.search_item, "sonpur")
        val rv = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = screen.row(R.id.plants_list_recycler, 0)
        assertEquals("Sonpur Mini Grid", row.text(R.id.name))
        row.performClick()
        val next = nextStarted(screen)
        assertEquals(CustomersListScreen::class.java.name, next.component!!.className)
        assertEquals("PP102", next.getStringExtra(Constants.PLANT_ID))
    }

    @Test
    fun customersListFilterSortSearch() {
        val screen = customers()
        val ramesh = screen.row(R.id.plants_list_recycler, 1)
        assertEquals("Ramesh Yadav", ramesh.text(R.id.customer_name))
        assertEquals(": 250", ramesh.text(R.id.due_amount))
        assertEquals("connected", ramesh.text(R.id.status))
        screen.type(R.id.search_item, "geeta")
        assertEquals(listOf("Geeta Kumari"), screen.names())
        screen.type(R.id.search_item, "")
        screen.pick(R.id.filter_icon, R.id.rlInactive)
        assertEquals(listOf("Mohan Paswan"), screen.names())
        screen.pick(R.id.filter_icon, R.id.connect_textRadioButton)
        assertEquals("3", screen.count())
        screen.pick(R.id.filter_icon, R.id.disconnect_layout)
        assertEquals(listOf("Mohan Paswan"), screen.names())
        screen.pick(R.id.filter_icon, R.id.rlActive)
        assertEquals("3", screen.count())
        screen.pick(R.id.filter_icon, R.id.rlDueAmt)
        assertEquals(listOf("Ramesh Yadav", "Mohan Paswan"), screen.names())
        screen.pick(R.id.filter_icon, R.id.nofiter_text_layout)
        assertEquals("4", screen.count())
        screen.pick(R.id.llSort, R.id.rlDueAmtDesc)
        assertEquals(listOf("Mohan Paswan", "Ramesh Yadav", "Sita Devi", "Geeta Kumari"), screen.names())
        screen.pick(R.id.llSort, R.id.rbCustNameAsc)
        assertEquals(listOf("Geeta Kumari", "Mohan Paswan", "Ramesh Yadav", "Sita Devi"), screen.names())
        screen.pick(R.id.llSort, R.id.rlPoleNoDesc)
        assertEquals("Mohan Paswan", screen.names()[0])
    }
}
