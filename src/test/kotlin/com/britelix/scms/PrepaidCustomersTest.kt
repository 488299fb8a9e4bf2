/*
 * Drives the prepaid customer screens under Robolectric, from the hub's plant tile down to
 * recharge, top-up, history and status change. The helpers build on each other: plants() logs in
 * and opens the hub, customers() picks the first plant, and details() opens one customer, each
 * step launching the intent the previous screen started. Dialogs are found through ShadowDialog,
 * and the main looper is idled after taps so click handlers and posted work have run before
 * assertions. Lists are measured and laid out by hand so their rows have view holders to read.
 */
package com.britelix.scms

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.prepaid.screens.CustDetailsScreen
import com.britelix.scms.ui.prepaid.screens.CustomersListScreen
import com.britelix.scms.ui.prepaid.screens.HomeScreen
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.ui.prepaid.screens.RechargeHistory
import com.britelix.scms.ui.prepaid.screens.StatuChangeScreen
import com.britelix.scms.ui.prepaid.screens.fragments.RechargeFragment
import com.britelix.scms.ui.prepaid.screens.fragments.TopUpFragment
import com.britelix.scms.ui.prepaid.screens.fragments.UserDetailsFragment
import com.britelix.scms.utils.Constants
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The prepaid customer jobs, from the hub's plants tile on. */
@RunWith(RobolectricTestRunner::class)
class PrepaidCustomersTest {
    @get:Rule val backend = Backend()

    /** Lays out [id]'s rows (once [ready] holds) and returns row [i]. */
    private fun Activity.row(id: Int, i: Int, ready: (RecyclerView) -> Boolean = { true }): View {
        val rv = findViewById<RecyclerView>(id)
        // Each check idles the main looper for 100 ms of virtual time so delayed loads can finish.
        // The row is read only once an adapter is set and the caller's ready condition holds.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rv.adapter != null && ready(rv) }
        // Unbounded height lets every row be bound, so any adapter position has a holder, not only
        // rows that would fit on a screen; the width is fixed at 1080 px.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // The !! throws if i is at or past the adapter's item count.
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Logs in as [email], opens the prepaid hub and taps its plants tile. */
    private fun plants(email: String = COLLECTOR_EMAIL, password: String = COLLECTOR_PASSWORD): PlantsListScreen {
        logIn(email, password)
        // PLAN_TYPE lives on a shared object and stays set between tests in the same process, so
        // it is set again here on every run.
        Constants.PLAN_TYPE = "PREPAID"
        val home = launch(HomeScreen::class.java, Intent().putExtra("PLAN_TYPE", "PREPAID"))
        val perms = ViewModelProvider(home)[PermissionDBVM::class.java].getAllPermissions
        // The grid is read only after the permission LiveData holds at least one entry.
        idleUntil { !perms.value.isNullOrEmpty() }
        val tile = home.row(R.id.home_items_grid, 0)
        // Checks that tile 0 is the plant selection tile before tapping it, so a changed tile
        // order fails here rather than further on.
        assertEquals(home.getString(R.string.select_plant), tile.text(R.id.tvTitle))
        tile.performClick()
        return launch(PlantsListScreen::class.java, nextStarted(home))
    }

    /** Opens plant PP101's customers from the plants list; waits for its rows. */
    private fun customers(email: String = COLLECTOR_EMAIL, password: String = COLLECTOR_PASSWORD): CustomersListScreen {
        val plants = plants(email, password)
        plants.row(R.id.plants_list_recycler, 0).performClick()
        val screen = launch(CustomersListScreen::class.java, nextStarted(plants))
        // The header count must read 4, PP101's full customer list, before any row is read.
        screen.row(R.id.plants_list_recycler, 0) { screen.count() == "4" }
        return screen
    }

    private fun Activity.count() = findViewById<TextView>(R.id.tvCount).text.toString()

    private fun Activity.names(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.plants_list_recycler)
        // Each row call measures and lays out the list again, so every position resolves. An empty
        // adapter gives an empty list.
        return (0 until rv.adapter!!.itemCount).map { row(R.id.plants_list_recycler, it).text(R.id.customer_name) }
    }

    /** Taps [icon] on [screen], then [option] in the dialog it opens. */
    private fun CustomersListScreen.pick(icon: Int, option: Int) {
        click(icon)
        // The option is looked up in whichever dialog the icon just opened. The idle that follows
        // lets the list re-filter or re-sort before the caller reads it.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The alert (either kind) now showing, waited for. */
    private fun alert(): Dialog {
        // Matches either AlertDialog class. While the latest dialog is some other dialog, is null,
        // or is no longer showing, the wait goes on.
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it.isShowing && (it is android.app.AlertDialog || it is AlertDialog) } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Both AlertDialog kinds put their message in android.R.id.message.
     */
    private fun Dialog.message() = findViewById<TextView>(android.R.id.message).text.toString()

    /** Taps the alert's button [which] (DialogInterface.BUTTON_*). */
    private fun Dialog.tap(which: Int) {
        ((this as? AlertDialog)?.getButton(which) ?: (this as android.app.AlertDialog).getButton(which)).performClick()
        // Idling lets the button's listener and any follow-up, such as a new alert or a started
        // screen, run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks billing cycle [i] (1 = the current one) in the dropdown [field]; returns its label. */
    private fun pickCycle(field: AutoCompleteTextView, i: Int): String {
        val label = field.adapter.getItem(i).toString()
        // Passing false sets the text without filtering the dropdown, which would otherwise narrow
        // the adapter to the typed label.
        field.setText(label, false)
        return label
    }

    /** Taps row [i] of the list [id] in [dialog] (by default the one now showing, waited for). */
    private fun tapDialogRow(id: Int, i: Int, dialog: Dialog? = null) {
        // The dialog's list can appear after the dialog does, so the wait happens before the
        // lookup.
        idleUntil { (dialog ?: ShadowDialog.getLatestDialog()).findViewById<View>(id) != null }
        val rv = (dialog ?: ShadowDialog.getLatestDialog()).findViewById<RecyclerView>(id)
        // measure(0, 0) means UNSPECIFIED in both directions. The 1080 x 2000 layout then creates
        // the child views that getChildAt returns in layout order.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 2000)
        rv.getChildAt(i).performClick()
    }

    /** Opens customer [row] of [list] (PP101's, as the collector), on its DETAILS tab once loaded. */
    private fun details(row: Int, list: CustomersListScreen = customers()): CustDetailsScreen {
        list.row(R.id.plants_list_recycler, row).performClick()
        val screen = launch(CustDetailsScreen::class.java, nextStarted(list))
        // The safe calls cover a name view that is not yet in the layout; a non-empty name means
        // the customer has loaded.
        idleUntil { screen.findViewById<TextView>(R.id.customer_name)?.text?.isNotEmpty() == true }
        return screen
    }

    /** Selects tab [i] of [screen] and returns the view of its [T] fragment, once created. */
    private inline fun <reified T : Fragment> tab(screen: CustDetailsScreen, i: Int): View {
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.select()
        // Only a T fragment that already has a view counts, so a tab created after the selection
        // is also waited for.
        idleUntil { screen.supportFragmentManager.fragments.any { it is T && it.view != null } }
        // The first call throws if no T fragment is attached.
        return screen.supportFragmentManager.fragments.first { it is T }.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps [save], checks the alert's message and answers it with [button]. */
    private fun saveSays(save: View, message: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        save.performClick()
        // The alert is either a validation message or the confirm question. For a confirm, tapping
        // the positive button goes on with the save.
        alert().apply { assertEquals(message, message()); tap(button) }
    }

    /**
     * Each recharge and top-up tab has its save button under the same id.
     */
    private fun View.saveSays(message: String) = saveSays(findViewById(R.id.save_recharge_btn), message)

    @Test
    fun myPlants() {
        val screen = plants()
        // Loads the full list before searching, so the filter runs on real rows.
        screen.row(R.id.plants_list_recycler, 0)
        // A lowercase query matches "Sonpur Mini Grid", so search ignores case.
        screen.type(R.id.search_item, "sonpur")
        val rv = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = screen.row(R.id.plants_list_recycler, 0)
        assertEquals("Sonpur Mini Grid", row.text(R.id.name))
        row.performClick()
        val next = nextStarted(screen)
        assertEquals(CustomersListScreen::class.java.name, next.component!!.className)
        // The id sent is that of the filtered row (PP102), not the unfiltered first plant, PP101.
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
        // Clears the search so the filters below apply to all four customers.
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
        // Only Ramesh and Mohan have an amount due; Geeta's is -30, shown as excess balance.
        assertEquals(listOf("Ramesh Yadav", "Mohan Paswan"), screen.names())
        screen.pick(R.id.filter_icon, R.id.nofiter_text_layout)
        assertEquals("4", screen.count())
        screen.pick(R.id.llSort, R.id.rlDueAmtDesc)
        // Descending by due amount: Mohan's due is above Ramesh's 250, Sita's lies between 250 and
        // Geeta's -30.
        assertEquals(listOf("Mohan Paswan", "Ramesh Yadav", "Sita Devi", "Geeta Kumari"), screen.names())
        screen.pick(R.id.llSort, R.id.rbCustNameAsc)
        assertEquals(listOf("Geeta Kumari", "Mohan Paswan", "Ramesh Yadav", "Sita Devi"), screen.names())
        screen.pick(R.id.llSort, R.id.rlPoleNoDesc)
        assertEquals("Mohan Paswan", screen.names()[0])
    }

    @Test
    fun quickRecharge() {
        val screen = customers()
        screen.row(R.id.plants_list_recycler, 1).findViewById<View>(R.id.tvRecharge).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val save = dialog.findViewById<View>(R.id.save_recharge_btn)
        // With nothing entered, the billing cycle is checked first, then the receipt number.
        saveSays(save, "Please select billing cycle")
        val cycle = pickCycle(dialog.findViewById(R.id.etMonthYear), 1)
        saveSays(save, "Please enter receipt number")
        dialog.findViewById<EditText>(R.id.etReceiptNo).setText("RC-77")
        // Row 2 of the dialog's plan list is the ₹400 plan, as the confirm question shows.
        tapDialogRow(R.id.rcView, 2, dialog)
        assertEquals(listOf("Recharge of ₹400 saved for Ramesh Yadav"), answers { saveSays(save, "Do you want to recharge 400 ?") })
        // The cycle label starts with its first day in "dd MMM yy" form. That day plus one month,
        // in ISO form, is the due date expected in the list.
        val dueDate = LocalDate.parse(cycle.substringBefore(" to "), DateTimeFormatter.ofPattern("dd MMM yy", Locale.getDefault())).plusMonths(1).toString()
        // Waits for row 1's due date to be refreshed after the save.
        screen.row(R.id.plants_list_recycler, 1) { it.findViewHolderForAdapterPosition(1)?.itemView?.text(R.id.due_date) == ": $dueDate" }
        assertEquals(": 250", screen.row(R.id.plants_list_recycler, 1).text(R.id.due_amount))
        // A second customer of the same list: only its own answer, once.
        screen.row(R.id.plants_list_recycler, 0).findViewById<View>(R.id.tvRecharge).performClick()
        // A new dialog opens for Sita's row, so the first dialog's controls are not reused.
        val second = ShadowDialog.getLatestDialog()
        pickCycle(second.findViewById(R.id.etMonthYear), 1)
        second.findViewById<EditText>(R.id.etReceiptNo).setText("RC-78")
        tapDialogRow(R.id.rcView, 0, second)
        // The date picked in the dialog is the recharge's date.
        val day = LocalDate.now().plusDays(1)
        second.findViewById<View>(R.id.flDate).performClick()
        // monthValue - 1 turns java.time's 1-based month into the picker's 0-based one.
        pickDate(day.year, day.monthValue - 1, day.dayOfMonth)
        assertEquals(listOf("Recharge of ₹150 saved for Sita Devi"),
            answers { saveSays(second.findViewById(R.id.save_recharge_btn), "Do you want to recharge 150 ?") })
        // Reads the first stored recharge of beneficiary 101 from the backend.
        val saved = api("beneficiaries/101").getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("recharges")[0].asJsonObject
        // The date is stored in ISO yyyy-MM-dd form, the same as LocalDate.toString().
        assertEquals(day.toString(), saved.get("recharge_date").asString)
    }

    /** The recharge answers that [confirm] brings up, up to the end of the server's answer; each tapped OK. */
    private fun answers(confirm: () -> Unit): List<String> {
        // Dialogs shown before the confirm are skipped, so answers left over from an earlier
        // customer are not counted again.
        val before = ShadowDialog.getShownDialogs().size
        confirm()
        // Only AppCompat alerts whose message starts with "Recharge of" are counted, so the
        // confirm question and platform alerts are left out.
        val shown = { ShadowDialog.getShownDialogs().drop(before).filter { it is AlertDialog && it.message().startsWith("Recharge of") } }
        idleUntil { shown().isNotEmpty() }
        // Going on until the server's answer lets any repeated answer show up too, so the caller's
        // one-item list also proves the answer appears once.
        idleUntilAnswered()
        // Cuts each message at its first period, dropping the trailing balance text.
        return shown().map { it.tap(DialogInterface.BUTTON_POSITIVE); it.message().substringBefore(".") }
    }

    @Test
    fun customerDetails() {
        val screen = details(2)
        val tab = tab<UserDetailsFragment>(screen, 0)
        assertEquals("DETAILS", screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.text)
        assertEquals("Geeta Kumari", tab.text(R.id.customer_name))
        assertEquals("MTR-10103", tab.text(R.id.tvMeterNo))
        // A negative due is shown with the suffix "(excess balance)".
        assertEquals("-30 (excess balance)", tab.text(R.id.due_amount))
        assertEquals("₹ 150", tab.text(R.id.current_plan_val))
    }

    @Test
    fun rechargeHistory() {
        val list = customers()
        details(3, list).click(R.id.tvHistory)
        // Mohan has no recharges, so an alert appears instead of the history screen.
        assertEquals("NO recharge list is available for Mohan Paswan!", alert().message())

        val screen = details(1, list)
        screen.click(R.id.tvHistory)
        val history = launch(RechargeHistory::class.java, nextStarted(screen))
        val row = history.row(R.id.plants_list_recycler, 0)
        assertEquals(": plan", row.text(R.id.rechargeType))
        // The name column shows the plan as (₹price/watts/third field).
        assertEquals("(₹250/100W/8)", row.text(R.id.name))
        history.type(R.id.search_item, "topup")
        // "topup" matches nothing, although the list holds a plan-type row.
        assertEquals(0, history.findViewById<RecyclerView>(R.id.plants_list_recycler).adapter!!.itemCount)
        history.type(R.id.search_item, "250")
        assertEquals(1, history.findViewById<RecyclerView>(R.id.plants_list_recycler).adapter!!.itemCount)
    }

    @Test
    fun planRecharge() {
        val screen = details(1)
        val tab = tab<RechargeFragment>(screen, 1)
        // Payable is 500: current plan 250 plus due 250. Paid starts at the payable amount.
        idleUntil { tab.text(R.id.payable_amount) == "500" }
        assertEquals("250", tab.text(R.id.current_plan))
        assertEquals("250", tab.text(R.id.due_amount))
        assertEquals("500", tab.text(R.id.paid_amount))
        tab.findViewById<View>(R.id.change_plan).performClick()
        tapDialogRow(R.id.plans_list_recycler, 2)
        assertEquals("400", tab.text(R.id.current_plan))
        val due = tab.findViewById<CheckBox>(R.id.due_option_chechbox)
        // Checking and then unchecking runs the listener, so the values below reflect the box
        // being off.
        due.isChecked = true
        due.isChecked = false
        assertEquals("400", tab.text(R.id.paid_amount))
        // With the due box off, paid covers only the 400 plan and the 250 stays due.
        assertEquals("250 Due", tab.text(R.id.balance))
        due.isChecked = true
        // With the due box on, paid becomes 650 = 400 + 250.
        assertEquals("650", tab.text(R.id.paid_amount))
        tab.type(R.id.etDisc, "50")
        // A discount of 50 lowers the 650 owed to 600, so paying 650 leaves 50 in excess.
        assertEquals("-50 (excess balance)", tab.text(R.id.balance))
        tab.type(R.id.paid_amount, "0")
        // A zero amount is rejected before the billing cycle is checked.
        tab.saveSays("Invalid pay amount")
        tab.type(R.id.paid_amount, "600")
        tab.saveSays("Please select billing cycle")
        pickCycle(tab.findViewById(R.id.etMonthYear), 1)
        tab.type(R.id.etReceiptNo, "RC-88")
        tab.type(R.id.remarks, "paid at the plant")
        tab.saveSays("Do you want to recharge 600 ?")
        val ok = alert()
        // Paying 600 against 650 with 50 discount leaves ₹0 due.
        assertTrue(ok.message(), ok.message().startsWith("Recharge of ₹600 saved for Ramesh Yadav. Due ₹0"))
        ok.tap(DialogInterface.BUTTON_POSITIVE)
        val row = newestInHistory(screen)
        assertEquals("(₹400/200W/10)", row.text(R.id.name))
        assertEquals(": 600", row.text(R.id.paidAmt))
    }

    /** After a saved recharge on [screen], the newest row of the customer's history. */
    private fun newestInHistory(screen: CustDetailsScreen): View {
        // After the OK, the details screen starts itself again, and that new screen opens the
        // history.
        val again = launch(CustDetailsScreen::class.java, nextStarted(screen))
        idleUntil { again.findViewById<TextView>(R.id.customer_name)?.text?.isNotEmpty() == true }
        again.click(R.id.tvHistory)
        val history = launch(RechargeHistory::class.java, nextStarted(again))
        // Row 0 holds the newest recharge.
        return history.row(R.id.plants_list_recycler, 0)
    }

    @Test
    fun topUp() {
        val screen = details(0)
        val tab = tab<TopUpFragment>(screen, 2)
        // Waits until Sita's current plan (150) has loaded into the tab.
        idleUntil { tab.text(R.id.current_plan) == "150" }
        // The top-up is checked before the billing cycle.
        tab.saveSays("Please enter top-up")
        tab.findViewById<View>(R.id.change_topup).performClick()
        // Row 1 of the top-up list is the ₹100 top-up.
        tapDialogRow(R.id.plans_list_recycler, 1)
        assertEquals("100", tab.text(R.id.topup_plan))
        tab.saveSays("Please select billing cycle")
        pickCycle(tab.findViewById(R.id.etMonthYear), 1)
        tab.type(R.id.etReceiptNo, "RC-90")
        tab.saveSays("Do you want to recharge 100 ?")
        val ok = alert()
        assertTrue(ok.message(), ok.message().startsWith("Top-up of ₹100 saved for Sita Devi"))
        ok.tap(DialogInterface.BUTTON_POSITIVE)
        val row = newestInHistory(screen)
        assertEquals("(₹100/22Units)", row.text(R.id.name))
        assertEquals(": topup", row.text(R.id.rechargeType))
    }

    @Test
    fun connectService() {
        val list = customers(OM_EMAIL, OM_PASSWORD)
        // For this user the list hides the right header icon.
        assertEquals(View.GONE, list.findViewById<View>(R.id.right_header_icon).visibility)
        // For this user, tapping Mohan's row opens the status change screen instead of details.
        list.row(R.id.plants_list_recycler, 3).performClick()
        val screen = launch(StatuChangeScreen::class.java, nextStarted(list))
        idleUntil { screen.findViewById<TextView>(R.id.customer_name).text.isNotEmpty() }
        assertEquals("Mohan Paswan", screen.findViewById<TextView>(R.id.customer_name).text.toString())
        saveSays(screen.findViewById(R.id.btnChangeStatus), "Do you want to connect service ?")
        val ok = alert()
        assertEquals("Service status of Mohan Paswan changed to connected", ok.message())
        ok.tap(DialogInterface.BUTTON_POSITIVE)
        // After the OK, the customer list is started again. Its count must return to 4 before
        // Mohan's updated row is read.
        val again = launch(CustomersListScreen::class.java, nextStarted(screen))
        again.row(R.id.plants_list_recycler, 0) { again.count() == "4" }
        assertEquals("connected", again.row(R.id.plants_list_recycler, 3).text(R.id.status))
    }
}
