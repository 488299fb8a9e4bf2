/*
 * Drives the rooftop complaint flow under Robolectric. Each test logs in, opens the rooftop hub,
 * clicks its complaint tile and works the ComplaintScreen that the tile starts. Its two tabs are
 * reached as fragments tagged "f0" (pending) and "f1" (resolved). The helpers build on each other:
 * complaintScreen yields the screen, tab selects a page and waits for its list to fill, dialogWith
 * finds a showing dialog by a view inside it, and alertAfter clicks and reads the alert that
 * follows. Site names, reasons, complaint numbers and report files are what the Backend rule
 * serves, so the asserted orders depend on its data.
 */
package com.britelix.scms

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.rooftop.AddComplaint
import com.britelix.scms.ui.rooftop.ComplaintScreen
import com.britelix.scms.ui.rooftop.RTHomeScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread

/** The rooftop complaint jobs, from the rooftop hub's complaint tile (ComplaintScreen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RooftopComplaintsTest {
    /**
     * A JUnit rule field; JUnit makes a new test-class instance per test, so every test method
     * gets its own Backend instance.
     */
    @get:Rule val backend = Backend()
    /**
     * A getter rather than a stored value, so each use asks Robolectric for the application of the
     * test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()



    /** Logs in, opens the rooftop hub and taps its complaint tile; the complaint screen it starts. */
    private fun complaintScreen(): ComplaintScreen {
        logIn()
        val hub = launch(RTHomeScreen::class.java)
        // The tile grid is read only after getAllPermissions holds a value and 800 ms more have
        // been settled, so the rows are looked up after the permission data has loaded.
        val permissions = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { permissions.value != null }
        settle(800)
        val grid = hub.findViewById<RecyclerView>(R.id.home_items_grid)
        // The tile is found by its title text. indexOf over rows(R.id.tvTitle) is passed straight
        // to getChildAt, so this relies on rows listing titles in the grid's child order. A
        // missing title gives -1, getChildAt(-1) returns null, and the click then throws.
        grid.getChildAt(grid.rows(R.id.tvTitle).indexOf(hub.getString(R.string._complaint))).performClick()
        // The intent the tile click started is launched as the ComplaintScreen, so the screen
        // receives whatever extras the hub put on it.
        return launch(ComplaintScreen::class.java, nextStarted(hub))
    }

    /** The tab [position] (0 PENDING, 1 RESOLVED) of [screen], selected, and its list once loaded. */
    private fun tab(screen: ComplaintScreen, position: Int): Pair<Fragment, RecyclerView> {
        // The page tag "f" plus position matches the tag FragmentStateAdapter gives a page whose
        // item id is its position. The lookup below depends on that.
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        var list: RecyclerView? = null
        // The condition settles the looper on each round. It is met only once the page has a view
        // and its list holds at least one row, so an empty tab would never satisfy it.
        idleUntil {
            settle()
            val page = screen.supportFragmentManager.findFragmentByTag("f$position")
            list = page?.view?.findViewById(R.id.plants_list_recycler)
            list?.let { it.childCount > 0 } == true
        }
        // The page is looked up again after the wait. Both !! hold because the wait required the
        // page's list to be non-null.
        return screen.supportFragmentManager.findFragmentByTag("f$position")!! to list!!
    }

    /** The dialog on screen that holds view [id], waited for. */
    private fun dialogWith(id: Int): Dialog {
        var dialog: Dialog? = null
        // lastOrNull takes the most recently shown dialog that is still showing and contains the
        // view. An earlier dialog with the same layout that has since been dismissed is skipped.
        idleUntil { settle(); dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }; dialog != null }
        return dialog!!
    }

    /** Taps view [id] of [dialog] and returns the alert message it brings up, closing the alert. */
    private fun alertAfter(dialog: Dialog, id: Int): String {
        // Clearing the record of alerts first makes alertMessage read the alert this click raises,
        // not one left from an earlier step.
        ShadowAlertDialog.reset()
        dialog.findViewById<View>(id).performClick()
        // The alert is dismissed after reading, so a later dialogWith or alertAfter does not meet
        // it still on screen.
        return alertMessage().also { ShadowAlertDialog.getLatestAlertDialog().dismiss() }
    }


    /**
     * Settles so the time picker is up, then casts the latest dialog to TimePickerDialog (any
     * other dialog makes the cast throw). It sets the time and presses OK, so the listener gets
     * the time as it would from a user.
     */
    private fun pickTime(hour: Int, minute: Int) {
        settle()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun pendingComplaintsWithSearch() {
        // Tab 0 is the pending list. The search "ALARM" has to match the lowercase remark
        // "Inverter shows overload alarm", so a case-insensitive match on remarks is part of what
        // is asserted.
        val (page, list) = tab(complaintScreen(), 0)
        assertEquals(listOf("Pithoria Panchayat Bhawan", "Gonpura Primary School"), list.rows(R.id.tvSiteName))
        assertEquals(listOf(": Wiring or cable fault", ": Inverter fault"), list.rows(R.id.tvReason))
        page.requireView().findViewById<TextView>(R.id.search_item).text = "ALARM"
        idleUntil { settle(); list.childCount == 1 }
        assertEquals(listOf(": Inverter shows overload alarm"), list.rows(R.id.tvRemarks))
        // Pending rows show the resolve action; resolvedComplaintsWithSearch checks that resolved
        // rows hide it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.tvResolved).visibility)
    }

    @Test
    fun resolveAComplaint() {
        val screen = complaintScreen()
        val (_, list) = tab(screen, 0)
        // The row index is found by site name, so the order of pending rows does not matter here.
        list.getChildAt(list.rows(R.id.tvSiteName).indexOf("Gonpura Primary School")).findViewById<View>(R.id.tvResolved).performClick()
        val dialog = dialogWith(R.id.tvResolvedDate)
        // Save is refused first for date, then time, then remarks. Each refusal is checked before
        // the next field is filled, so the order of these checks is pinned.
        assertEquals("Please select date.", alertAfter(dialog, R.id.tvSave))
        // Months count from 0 in pickDate calls, so (2025, 0, 13) comes back below as 2025-01-13.
        dialog.findViewById<View>(R.id.tvResolvedDate).performClick(); pickDate(2025, 0, 13)
        assertEquals("Please select time.", alertAfter(dialog, R.id.tvSave))
        dialog.findViewById<View>(R.id.tvResolvedTime).performClick(); pickTime(10, 45)
        assertEquals("Please select remarks.", alertAfter(dialog, R.id.tvSave))
        dialog.findViewById<TextView>(R.id.etRemarks).text = "Inverter reset and firmware updated"
        // The success alert is not read through alertAfter, because it must be answered with its
        // positive button rather than dismissed.
        ShadowAlertDialog.reset()
        dialog.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("Complaint 1 marked Resolved", alertMessage())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Answering the success alert starts a fresh ComplaintScreen, which is launched from the
        // intent it started.
        val again = launch(ComplaintScreen::class.java, nextStarted(screen))
        assertEquals(listOf("Pithoria Panchayat Bhawan"), tab(again, 0).second.rows(R.id.tvSiteName))
        val resolved = tab(again, 1).second
        // The row is found by its remarks, not its site: the resolved tab already holds a Gonpura
        // Primary School complaint (see resolvedComplaintsWithSearch), so after resolving there
        // are two.
        val row = resolved.rows(R.id.tvRemarks).indexOf(": Inverter reset and firmware updated")
        // The resume time joins the picked date and time with seconds 00: 2025-01-13 plus 10:45
        // gives 2025-01-13 10:45:00.
        assertEquals(listOf("Gonpura Primary School", ": 2025-01-13 10:45:00"),
            listOf(R.id.tvSiteName, R.id.tvResumeAt).map { resolved.rows(it)[row] })
    }

    @Test
    fun resolvedComplaintsWithSearch() {
        // Tab 1 is the resolved list, expected in the order listed with the resume times below.
        val (page, list) = tab(complaintScreen(), 1)
        assertEquals(listOf("Gonpura Primary School", "Bakraur Health Centre"), list.rows(R.id.tvSiteName))
        assertEquals(listOf(": 2024-11-20 16:00:00", ": 2024-12-03 15:00:00"), list.rows(R.id.tvResumeAt))
        // The lowercase "battery" must leave only Bakraur Health Centre, whose row text is matched
        // regardless of case.
        page.requireView().findViewById<TextView>(R.id.search_item).text = "battery"
        idleUntil { settle(); list.childCount == 1 }
        assertEquals(listOf("Bakraur Health Centre"), list.rows(R.id.tvSiteName))
        // Resolved rows hide the resolve action entirely (GONE, not just invisible).
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.tvResolved).visibility)
    }

    @Test
    fun complaintReportGoesToDownloadManager() {
        // The media permission is granted to the shadow application before the download tap, so
        // the report flow runs with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (page, _) = tab(complaintScreen(), 0)
        val download = page.requireView().findViewById<View>(R.id.flDownload)
        download.performClick()
        // The first tap saves with no dates and gets the from-date refusal.
        assertEquals("Please select from date.", alertAfter(dialogWith(R.id.tvFromDate), R.id.tvSave))
        // After each refusal the download button is tapped again. dialogWith takes the latest
        // showing dialog with the from-date view, so the steps that follow work on that new
        // dialog.
        download.performClick()
        var dialog = dialogWith(R.id.tvFromDate)
        dialog.findViewById<View>(R.id.tvFromDate).performClick(); pickDate(2025, 0, 1)
        assertEquals("Please select to date.", alertAfter(dialog, R.id.tvSave))
        download.performClick()
        dialog = dialogWith(R.id.tvFromDate)
        dialog.findViewById<View>(R.id.tvFromDate).performClick(); pickDate(2025, 0, 1)
        // Month 1 is February, so the range runs from 2025-01-01 to 2025-02-28.
        dialog.findViewById<View>(R.id.tvToDate).performClick(); pickDate(2025, 1, 28)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The device's download service finishes each download queued.
        thread(isDaemon = true) { var done = 0L; while (true) if (done < downloads.requestCount) shadowOf(downloads.getRequest(done++)).status = DownloadManager.STATUS_SUCCESSFUL else Thread.sleep(10) }
        dialog.findViewById<View>(R.id.tvSave).performClick()
        // The wait condition is exactly one queued request, so a tap that queued two would never
        // satisfy it.
        idleUntil { settle(200); downloads.requestCount == 1 }
        val link = shadowOf(downloads.getRequest(0)).uri.toString()
        // The link must be on the host part of BASE_URL (everything before "/api/") and must name
        // the pending report, since tab 0 was open. The link is the failure message.
        assertTrue(link, link.startsWith(Constants.BASE_URL.substringBefore("/api/")) && link.contains("complaints-pending"))
        // The file is fetched and its first two bytes compared to "PK", the ZIP signature every
        // xlsx file starts with. copyOf(2) pads a shorter body with zeros, so the comparison still
        // fails cleanly.
        assertEquals("PK", URL(link).readBytes().copyOf(2).toString(Charsets.US_ASCII))
        // A second report from the same tab brings its own download, once.
        download.performClick()
        dialog = dialogWith(R.id.tvFromDate)
        dialog.findViewById<View>(R.id.tvFromDate).performClick(); pickDate(2025, 0, 1)
        dialog.findViewById<View>(R.id.tvToDate).performClick(); pickDate(2025, 1, 28)
        dialog.findViewById<View>(R.id.tvSave).performClick()
        // Waits for a second request, then lets any pending answers and 2 s more pass. An extra
        // enqueue from the one tap would then show up as a third request in the count below.
        idleUntil { settle(200); downloads.requestCount >= 2 }
        idleUntilAnswered(); settle(2000)
        assertEquals(2, downloads.requestCount)
        // The second report gets a link of its own, not the first one again.
        assertTrue(shadowOf(downloads.getRequest(1)).uri.toString() != link)
    }

    @Test
    fun raiseAComplaint() {
        val screen = complaintScreen()
        screen.click(R.id.btnAdd)
        // btnAdd starts AddComplaint, which is launched from the intent the list screen started.
        val form = launch(AddComplaint::class.java, nextStarted(screen))
        val submit = form.findViewById<View>(R.id.btnAddComplaint)
        // Clears old alerts, taps submit, and returns the alert's message after dismissing it, so
        // each refusal is read fresh.
        fun refusal(): String { ShadowAlertDialog.reset(); submit.performClick(); return alertMessage().also { ShadowAlertDialog.getLatestAlertDialog().dismiss() } }
        fun pick(name: String) {
            // The list dialog is found by its recycler and waited on until it has rows. The row is
            // then clicked by the text of its name view.
            val list = dialogWith(R.id.plans_list_recycler).findViewById<RecyclerView>(R.id.plans_list_recycler)
            idleUntil { settle(); list.childCount > 0 }
            list.getChildAt(list.rows(R.id.name).indexOf(name)).performClick(); settle()
        }
        // The refusals come in a fixed order: site, complaint date and time, breakdown date and
        // time, then reason. Each field is filled only after its refusal is checked.
        assertEquals("Please select site.", refusal())
        form.click(R.id.tvSite); pick("Bakraur Health Centre")
        assertEquals("Please select complaint date.", refusal())
        // Month 2 is March, giving 2025-03-10 in the pending row checked at the end.
        form.click(R.id.tvComplaintDt); pickDate(2025, 2, 10)
        assertEquals("Please select complaint time.", refusal())
        form.click(R.id.tvComplaintTime); pickTime(11, 0)
        assertEquals("Please select breakdown date.", refusal())
        form.click(R.id.tvBreakdownDt); pickDate(2025, 2, 10)
        assertEquals("Please select breakdown time.", refusal())
        form.click(R.id.tvBreakdownTime); pickTime(8, 30)
        assertEquals("Please select reason.", refusal())
        form.click(R.id.tvReason); pick("Battery failure")
        submit.performClick()
        // Missing remarks are reported as the field's error text, not as an alert.
        assertEquals(form.getString(R.string.required_field), form.findViewById<TextView>(R.id.etRemarks).error)
        form.type(R.id.etRemarks, "Battery voltage drops at night")
        ShadowAlertDialog.reset()
        submit.performClick()
        // The number 5 and the site name come from the reply to this submission.
        assertEquals("Complaint 5 registered for Bakraur Health Centre", alertMessage())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Answering the success alert closes the form.
        assertTrue(form.isFinishing)
        // A fresh ComplaintScreen, launched without the hub, must list the new complaint first
        // among the pending rows.
        val list = tab(launch(ComplaintScreen::class.java), 0).second
        assertEquals("Bakraur Health Centre", list.rows(R.id.tvSiteName)[0])
        // The breakdown time comes from the breakdown fields (08:30) and the received time from
        // the complaint fields (11:00), both on 2025-03-10 with seconds 00.
        assertEquals(listOf(": Battery failure", ": 2025-03-10 08:30:00", ": 2025-03-10 11:00:00"),
            listOf(R.id.tvReason, R.id.tvBreakdownAt, R.id.tvReceivedAt).map { list.rows(it)[0] })
    }

    @Test
    fun expiredSessionOnReasonsLeavesNoProgressUp() {
        logIn()
        // The stored token is replaced after login, so the next request the form makes is refused.
        SessionManager(app).setToken("expired")
        val form = launch(AddComplaint::class.java)
        form.click(R.id.tvReason)
        // The reason lookup reports its failure with the site message text.
        assertEquals("Unable to fetch Site.", alertMessage())
        // No dialog holding the progress view (avi) may still be showing after the failure.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.avi) != null })
    }
}
