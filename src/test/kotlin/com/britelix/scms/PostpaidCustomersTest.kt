/*
 * Drives the postpaid screens under Robolectric, from login through the hub's Select Plant tile to
 * the plants, customers, details, history and status-change screens, checking what each one shows
 * and which alerts it raises. The tests build their paths from the private helpers: plants logs in
 * and opens the plants screen, customers opens one plant's list, and details goes one step
 * further, to a customer of the Madhopur plant. Rows are found by their visible text, gathered
 * from every TextView inside a row, so a changed label breaks the lookups. The screens post
 * delayed work, so the waits go through runUntil, which moves the main looper's clock forward on
 * each poll.
 */
package com.britelix.scms

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.postpaid.screens.PCustDetailsScreen
import com.britelix.scms.ui.postpaid.screens.PCustomersListScreen
import com.britelix.scms.ui.postpaid.screens.PHomeScreen
import com.britelix.scms.ui.postpaid.screens.PPlantsListScreen
import com.britelix.scms.ui.postpaid.screens.PRechargeHistory
import com.britelix.scms.ui.postpaid.screens.PStatuChangeScreen
import com.britelix.scms.ui.postpaid.screens.fragments.PMeterReadingFrag
import com.britelix.scms.ui.postpaid.screens.fragments.PRechargeFragment
import com.britelix.scms.ui.postpaid.screens.fragments.PUserDetailsFragment
import com.britelix.scms.utils.SessionManager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The postpaid customers' jobs, from the hub's postpaid tile (PHomeScreen). */
@RunWith(RobolectricTestRunner::class)
class PostpaidCustomersTest {
    /**
     * JUnit applies the Backend rule around every test; the plants, customers, dues and readings
     * asserted below are what the screens load while it runs.
     */
    @get:Rule val backend = Backend()

    /** Like idleUntil, but the main looper's clock runs too (the screens wait with postDelayed). */
    private fun runUntil(done: () -> Boolean) = idleUntil {
        // Each poll moves the clock 100 ms and runs whatever came due, so a callback posted with
        // postDelayed of 300 ms has run by the third poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** The texts shown in [view] and its children. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows [id] shows now, each as its texts. */
    private fun Activity.rows(id: Int): List<List<String>> {
        val list = findViewById<RecyclerView>(id)
        // Runs pending main-looper work so the adapter's latest data is laid out before the
        // children are read. Only attached children are counted, so rows scrolled off screen are
        // left out.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** The row of [id] with a text holding [text], waited for. */
    private fun Activity.row(id: Int, text: String): View {
        var row: View? = null
        runUntil {
            val list = findViewById<RecyclerView>(id)
            // A row matches when any of its texts contains text as a substring, and the first
            // match in layout order wins.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { text in it } }
            row != null
        }
        return row!!
    }

    /** Logs in, opens the postpaid hub and taps its Select Plant tile: the plants screen. */
    private fun plants(email: String = COLLECTOR_EMAIL, password: String = COLLECTOR_PASSWORD): PPlantsListScreen {
        logIn(email, password)
        val hub = launch(PHomeScreen::class.java)
        val permissions = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        // The hub builds its tiles from the permissions in PermissionDBVM, so the tile is looked
        // up only after that list has loaded and is not empty.
        idleUntil { !permissions.value.isNullOrEmpty() }
        hub.row(R.id.home_items_grid, hub.getString(R.string.select_plant)).performClick()
        return launch(PPlantsListScreen::class.java, nextStarted(hub))
    }

    /** Opens the customers of plant [name] from the plants screen. */
    private fun customers(plants: PPlantsListScreen, name: String): PCustomersListScreen {
        plants.row(R.id.plants_list_recycler, name).performClick()
        val list = launch(PCustomersListScreen::class.java, nextStarted(plants))
        // The customers arrive asynchronously. Until the adapter is set there are no rows to
        // search, so callers can use row() only after this wait. This screen reuses the
        // plants_list_recycler id.
        runUntil { list.findViewById<RecyclerView>(R.id.plants_list_recycler).adapter != null }
        return list
    }

    /** Taps [id] in the dialog on screen. */
    private fun tapInDialog(id: Int, dialog: Dialog = ShadowDialog.getLatestDialog()) {
        dialog.findViewById<View>(id).performClick()
        // Idling after the click lets the screen apply the chosen option, so the caller can read
        // the list straight away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A row's first text is taken as the customer name, and the order checks below depend on that.
     */
    private fun names(list: Activity) = list.rows(R.id.plants_list_recycler).map { it.first() }

    /** The AppCompat alert on screen whose message holds [text], waited for. */
    private fun compatAlert(text: String): AlertDialog {
        var alert: AlertDialog? = null
        runUntil {
            // Only an androidx AlertDialog that is still showing and whose message contains text
            // is accepted, so an older alert still held by ShadowDialog does not end the wait.
            alert = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains(text) == true
            }
            alert != null
        }
        return alert!!
    }

    private fun AlertDialog.yes() {
        // Idling after the positive tap queues the work it starts, such as the next alert, before
        // the caller looks for it.
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens customer [name] of the Madhopur plant from its row (the collector gets the details screen). */
    private fun details(name: String): PCustDetailsScreen {
        // Always goes through the collector's login and the Madhopur plant, so only that plant's
        // customers can be reached this way.
        val list = customers(plants(), "Madhopur Mini Grid")
        list.row(R.id.plants_list_recycler, name).performClick()
        return launch(PCustDetailsScreen::class.java, nextStarted(list))
    }


    /** Selects tab [tab] of the details screen and returns the view of its page, a [T]. */
    private inline fun <reified T : Fragment> PCustDetailsScreen.page(tab: Int): View {
        // The tab indexes used below are 0 for user details, 1 for meter reading and 2 for bill
        // payment.
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        var page: View? = null
        // A selected tab creates its fragment later, so this polls until a fragment of type T
        // exists with its view inflated.
        runUntil { page = supportFragmentManager.fragments.firstOrNull { it is T }?.view; page != null }
        return page!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun plantsWithSearchOpenCustomers() {
        val plants = plants()
        plants.row(R.id.plants_list_recycler, "Madhopur Mini Grid")
        // The count is taken only after row() has waited for the list to load, when both plants
        // are listed.
        assertEquals(2, plants.rows(R.id.plants_list_recycler).size)
        plants.type(R.id.search_item, "khar")
        // The search for "khar" keeps one plant regardless of case, and the Grid label is picked
        // out of that row's texts.
        assertEquals(listOf("Kharar Mini Grid"), plants.rows(R.id.plants_list_recycler).map { it.first { t -> "Grid" in t } })
        val list = customers(plants, "Kharar Mini Grid")
        // The tapped row hands its plant id to the customers screen in the plant_id extra.
        assertEquals("PO202", list.intent.getStringExtra("plant_id"))
        list.row(R.id.plants_list_recycler, "Sunita Kumari")
    }

    @Test
    fun customersWithSearchFilterAndSort() {
        val list = customers(plants(), "Madhopur Mini Grid")
        // tvCount shows how many customers are listed: three for Madhopur before any search or
        // filter.
        runUntil { list.findViewById<TextView>(R.id.tvCount).text == "3" }
        val poonam = texts(list.row(R.id.plants_list_recycler, "Poonam Devi"))
        assertTrue(poonam.containsAll(listOf(": 430", "active", "connected", ": Single phase", ": 0.5", ": 0")))

        // The search for "manoj" leaves one row, and tvCount follows it down to 1.
        list.type(R.id.search_item, "manoj")
        assertEquals(listOf("Manoj Ram"), names(list))
        assertEquals("1", list.findViewById<TextView>(R.id.tvCount).text)
        // Clearing the search brings back all three rows before the filter dialog is used.
        list.type(R.id.search_item, "")

        // The filter dialog opens from either fileter_layout or filter_icon. Each choice replaces
        // the previous one, so "active" and then "disconnected" each leave a different single
        // customer.
        list.click(R.id.fileter_layout)
        tapInDialog(R.id.active_textDueButton)
        assertEquals(listOf("Poonam Devi"), names(list))
        list.click(R.id.filter_icon)
        tapInDialog(R.id.disconnected_textadioButton)
        assertEquals(listOf("Manoj Ram"), names(list))

        list.click(R.id.llSort)
        tapInDialog(R.id.rbCustNameDesc)
        assertEquals(listOf("Rajesh Singh", "Poonam Devi", "Manoj Ram"), names(list))
        // Sorting by name descending lists all three rows again, so the filter was cleared and
        // tvCount returns to 3.
        assertEquals("3", list.findViewById<TextView>(R.id.tvCount).text)
    }

    @Test
    fun quickRechargeFromTheList() {
        val list = customers(plants(), "Madhopur Mini Grid")
        // The recharge button inside the row opens the plan dialog, whereas tapping the row itself
        // opens the details screen.
        list.row(R.id.plants_list_recycler, "Poonam Devi").findViewById<View>(R.id.tvRecharge).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val plans = dialog.findViewById<RecyclerView>(R.id.rcView)
        assertEquals(listOf("150", "250", "400"), (0 until plans.childCount).map { texts(plans.getChildAt(it)).first() })
        // Index 1 picks the 250 plan, which is the amount the confirmation below asks about.
        plans.getChildAt(1).performClick()

        tapInDialog(R.id.save_recharge_btn)
        assertEquals("Please select billing cycle", alertMessage())
        // The missing-cycle alert is closed so that the recharge dialog is on top again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        val cycle = dialog.findViewById<AutoCompleteTextView>(R.id.etMonthYear)
        val firstCycle = cycle.adapter.getItem(1).toString()
        // Passing false as setText's filter argument sets the cycle without running the dropdown's
        // filtering.
        cycle.setText(firstCycle, false)
        dialog.findViewById<EditText>(R.id.etRemarks).setText("Paid at the door")
        // The dialog is passed in explicitly because the alert dismissed above can still be the
        // latest dialog.
        tapInDialog(R.id.save_recharge_btn, dialog)

        compatAlert("Do you want to recharge 250 ?").yes()
        compatAlert("Recharge of ₹250 saved for Poonam Devi")
    }

    @Test
    fun customerDetails() {
        val details = details("Poonam Devi")
        // father_name is filled only after the customer's details load, which marks when the other
        // fields can be read.
        runUntil { details.findViewById<TextView>(R.id.father_name)?.text == "Lalan Prasad" }
        assertEquals("Poonam Devi", details.text(R.id.customer_name))
        assertEquals("PO201", details.text(R.id.plant_id))
        assertEquals("430", details.text(R.id.due_amount))
        assertEquals("845", details.text(R.id.tvLastMtrReading))
        assertEquals("100", details.text(R.id.current_plan_val))
        assertEquals("Single phase", details.text(R.id.tvMedsModeType))
        val token = SessionManager(details).token["key_token"]!!
        // The session token stored under key_token must not appear in any log message.
        assertTrue(ShadowLog.getLogs().none { token in it.msg })
    }

    @Test
    fun meterReadingMakesABill() {
        val details = details("Poonam Devi")
        val page = details.page<PMeterReadingFrag>(1)
        // The page loads the last reading, 845, and the current plan, 100, asynchronously.
        runUntil { page.text(R.id.etLastMeterReading) == "845" }
        assertEquals("100", page.text(R.id.change_plan))

        page.findViewById<View>(R.id.save_recharge_btn).performClick()
        assertEquals("Please enter the meter reading", alertMessage())
        page.findViewById<EditText>(R.id.etMeterReading).setText("800")
        page.findViewById<View>(R.id.save_recharge_btn).performClick()
        // Validation comes in order: an empty reading is refused first, then a reading below the
        // last one (800 < 845).
        assertEquals("The current reading can't be less than the last reading", alertMessage())

        page.findViewById<View>(R.id.change_plan).performClick()
        // The plan picker fills asynchronously, so all three plans must be listed before the
        // second one is tapped.
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.plans_list_recycler)?.childCount == 3 }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.plans_list_recycler).getChildAt(1).performClick()
        assertEquals("(300/60U/7)", page.text(R.id.change_plan))
        page.findViewById<EditText>(R.id.etMeterReading).setText("900")
        page.findViewById<EditText>(R.id.remarks).setText("Shop opened")
        page.findViewById<View>(R.id.save_recharge_btn).performClick()
        compatAlert("Do you want to save the meter reading").yes()
        // 900 − 845 gives 55 units. The chosen plan's 300 is billed and added to the 430 already
        // due: 430 + 300 = 730.
        compatAlert("Meter reading 900 saved for Poonam Devi: 55 units, bill ₹300, due ₹730").yes()
        assertEquals(PCustDetailsScreen::class.java.name, nextStarted(details).component!!.className)
    }

    @Test
    fun billPaymentSettlesTheBill() {
        val details = details("Poonam Devi")
        val page = details.page<PRechargeFragment>(2)
        runUntil { page.text(R.id.due_amount) == "430" }
        assertEquals("2025-01-20", page.text(R.id.etLastDate))
        // Moves the clock 200 ms so that work the page posts with a delay has run before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        page.findViewById<View>(R.id.save_recharge_btn).performClick()
        assertEquals("Both paid amount and discount can't be empty.", alertMessage())
        page.findViewById<EditText>(R.id.paid_amount).setText("300")
        assertEquals("Balance amount will be ₹ 130", page.text(R.id.balance))
        page.findViewById<EditText>(R.id.etDisc).setText("30")
        // The balance is due minus paid minus discount: 430 − 300 = 130, and with the 30 discount
        // 100.
        assertEquals("Balance amount will be ₹ 100", page.text(R.id.balance))
        page.findViewById<EditText>(R.id.paid_amount).setText("400")
        // 400 paid plus the 30 discount exceeds the 430 due, so the balance line is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.balance).visibility)
        page.findViewById<EditText>(R.id.etReceiptNo).setText("R-77")
        page.findViewById<EditText>(R.id.remarks).setText("Cash")
        page.findViewById<View>(R.id.save_recharge_btn).performClick()
        compatAlert("Do you want to recharge 400 ?").yes()
        compatAlert("Payment of ₹400 received from Poonam Devi. Due now ₹0.").yes()
        assertEquals(PCustDetailsScreen::class.java.name, nextStarted(details).component!!.className)
    }

    @Test
    fun billAndReadingHistoryWithSearch() {
        val details = details("Rajesh Singh")
        val page = details.page<PUserDetailsFragment>(0)
        runUntil { page.text(R.id.customer_name) == "Rajesh Singh" }
        // tvHistory starts the history screen, which lists two transactions for this customer: one
        // bill and one payment.
        page.findViewById<View>(R.id.tvHistory).performClick()
        val history = launch(PRechargeHistory::class.java, nextStarted(details))
        history.row(R.id.plants_list_recycler, ": Bill Generated")
        val payment = texts(history.row(R.id.plants_list_recycler, ": Bill Payment"))
        assertTrue(payment.containsAll(listOf(": 650", ": 08-01-2025", ": 20-01-2025")))
        assertEquals(2, history.rows(R.id.plants_list_recycler).size)
        history.type(R.id.search_item, "payment")
        // The search for "payment" leaves only the payment row, compared text for text with the
        // row read before.
        assertEquals(listOf(payment), history.rows(R.id.plants_list_recycler))
    }

    @Test
    fun omExecutiveConnectsAService() {
        val list = customers(plants(OM_EMAIL, OM_PASSWORD), "Madhopur Mini Grid")
        assertEquals(View.GONE, list.findViewById<View>(R.id.right_header_icon).visibility)
        // With this login a customer tap opens the status-change screen rather than the details
        // screen.
        list.row(R.id.plants_list_recycler, "Manoj Ram").performClick()
        val screen = launch(PStatuChangeScreen::class.java, nextStarted(list))
        runUntil { screen.text(R.id.customer_name) == "Manoj Ram" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnChangeStatus).visibility)
        screen.click(R.id.btnChangeStatus)
        compatAlert("Do you want to connect service ?").yes()
        compatAlert("Service status of Manoj Ram changed to connected").yes()
        val next = nextStarted(screen)
        assertEquals(PCustomersListScreen::class.java.name, next.component!!.className)
        // After the change the app returns to the same plant's customer list, PO201.
        assertEquals("PO201", next.getStringExtra("plant_id"))

        val again = launch(PStatuChangeScreen::class.java)
        runUntil { again.text(R.id.customer_name) == "Manoj Ram" }
        // A fresh launch shows the same customer, now connected, with the change button hidden.
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnChangeStatus).visibility)
    }

    @Test
    fun expiredSessionOnThePlantsScreenAsksToLogInAgain() {
        logIn()
        // The token is replaced after login, so the plants screen's request is refused with the
        // expired-session alert.
        SessionManager(RuntimeEnvironment.getApplication()).setToken("expired")
        launch(PPlantsListScreen::class.java)
        assertEquals("Your session has expired, please login again", alertMessage())
    }

    @Test
    fun historyOfACustomerWithoutTransactionsIsRefused() {
        val details = details("Manoj Ram")
        val page = details.page<PUserDetailsFragment>(0)
        runUntil { page.text(R.id.customer_name) == "Manoj Ram" }
        page.findViewById<View>(R.id.tvHistory).performClick()
        // A customer without transactions gets this alert instead of the history screen.
        assertEquals("No transaction list is available for Manoj Ram!", alertMessage())
    }
}
