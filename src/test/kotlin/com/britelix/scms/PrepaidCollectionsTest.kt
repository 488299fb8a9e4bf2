/*
 * Drives the prepaid hub's report and collection screens under Robolectric. Each test opens a
 * screen through a hub tile, feeds it dates, plants and amounts through its dialogs, and checks
 * the lists, totals, alerts, saved records and downloads that follow. tile logs in, waits for the
 * permissions the hub builds its tiles from, and launches whatever screen the chosen tile starts.
 * pickPlant, pickJune and answer then drive the plant list, the month picker and the confirmation
 * dialogs on top of that screen. monthlyStatus records three recharges through api before it picks
 * June of last year, so the per-plant counts asserted later include them.
 */
package com.britelix.scms

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.prepaid.screens.CashCollectionSummaryScreen
import com.britelix.scms.ui.prepaid.screens.CashDepositScreen
import com.britelix.scms.ui.prepaid.screens.CustomersListScreen
import com.britelix.scms.ui.prepaid.screens.DownloadScreen
import com.britelix.scms.ui.prepaid.screens.HomeScreen
import com.britelix.scms.ui.prepaid.screens.MonthlyStatusScreen
import com.britelix.scms.ui.prepaid.screens.PlantWiseSummaryScreen
import com.britelix.scms.ui.prepaid.screens.RechargeCustomerListScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/** The prepaid collections and reports, from the prepaid hub's tiles (HomeScreen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PrepaidCollectionsTest {
    @get:Rule val backend = Backend()
    /**
     * Read on each use through RuntimeEnvironment, so it always refers to the current test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()




    /** Logs in, opens the prepaid hub and taps its tile [title]; the screen it starts, launched. */
    private fun <T : Activity> tile(title: Int, screen: Class<T>): T {
        logIn()
        val hub = launch(HomeScreen::class.java)
        val permissions = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        // The hub's tiles come from the permissions, so the grid is read only after they load and
        // settle(800) has run.
        idleUntil { permissions.value != null }
        settle(800)
        val grid = hub.findViewById<RecyclerView>(R.id.home_items_grid)
        // A tile is found by the index of its title among the rows' tvTitle texts. A title that is
        // not shown gives index -1, getChildAt returns null, and the click throws.
        grid.getChildAt(grid.rows(R.id.tvTitle).indexOf(hub.getString(title))).performClick()
        val next = nextStarted(hub)
        // Checks which screen the tile started before launching it, so a wrong tile fails here
        // rather than later.
        assertEquals(screen.name, next.component!!.className)
        return launch(screen, next)
    }

    /** Taps the row [name] of the plant dialog on screen, waited for. */
    private fun pickPlant(name: String) {
        var list: RecyclerView? = null
        // Waits for a showing dialog whose plant list has at least one row. The elvis operator
        // binds tighter than the comparison, so a missing list counts as 0 rows.
        idleUntil { settle(); list = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.plans_list_recycler); list?.childCount ?: 0 > 0 }
        // As in tile, a plant name that is not listed gives index -1 and the tap fails on a null
        // row.
        list!!.getChildAt(list!!.rows(R.id.mNameTxt).indexOf(name)).performClick()
        settle()
    }


    /** The message of the alert on screen, which is then closed. */
    private fun alert(): String = alertMessage().also { ShadowAlertDialog.getLatestAlertDialog().dismiss() }


    /**
     * Last year, fixed when the test instance is created, so every recharge and picked month in a
     * test share it.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR) - 1

    /** Picks June of last year in the month picker on screen. */
    private fun pickJune() {
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<View>(R.id.year).performClick()
        val years = picker.findViewById<ListView>(R.id.yearView)
        // Picks the year row whose adapter item equals the year as text; first() throws if the
        // year is not offered.
        years.performItemClick(null, (0 until years.count).first { years.adapter.getItem(it) == "$year" }, 0)
        // Month rows count from 0, so position 5 is June, which the "06 - year" checks confirm.
        picker.findViewById<ListView>(R.id.listview).performItemClick(null, 5, 0)
        picker.findViewById<View>(R.id.ok_action).performClick()
        settle()
    }

    /** The monthly status of June last year, when customers 101 and 102 (PP101) and 105 (PP102) recharged. */
    private fun monthlyStatus(): Pair<MonthlyStatusScreen, RecyclerView> {
        val screen = tile(R.string.monthly_status, MonthlyStatusScreen::class.java)
        for (id in listOf(101, 102, 105)) {
            // Each request records a 150 plan recharge due on June 10 of last year: two for the
            // PP101 customers and one for PP102.
            api("recharges", "beneficiary_id=$id&recharge_type=plan&plan_id=1&recharge_amount=150&due_date=$year-06-10")
        }
        screen.click(R.id.flMonthYear); pickJune()
        val list = screen.findViewById<RecyclerView>(R.id.plants_summary_list_recycler)
        // Waits for the two plant rows, one for PP101 and one for PP102.
        idleUntil { settle(); list.childCount == 2 }
        return screen to list
    }

    /** The androidx alert on screen: its message, after which [button] is tapped. */
    private fun answer(button: Int): String {
        var dialog: AlertDialog? = null
        idleUntil { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        // The message is read before the button is tapped, because the tap may replace the dialog
        // with the next one.
        return dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
            .also { dialog!!.getButton(button).performClick(); settle() }
    }

    @Test
    fun cashCollectionSummary() {
        val screen = tile(R.string.cash_collection_summery, CashCollectionSummaryScreen::class.java)
        screen.click(R.id.from_date_icon); pickDate(2024, 11, 1)
        // A From date alone is refused for the plant, which shows the checks run in the order
        // plant, To date, From date.
        assertEquals("Please select plant", alert())
        // The To field is cleared so that picking a plant next is refused for the missing To date.
        screen.type(R.id.select_to_date, "")
        screen.click(R.id.select_plant); pickPlant("Rampur Mini Grid")
        assertEquals("Please select To date", alert())
        // The From field is cleared in turn, so the To date picked next is refused for the missing
        // From date.
        screen.type(R.id.select_from_date, "")
        screen.click(R.id.to_date_icon); pickDate(2025, 0, 11)
        assertEquals("Please select from date", alert())
        screen.click(R.id.from_date_icon); pickDate(2024, 11, 1)
        val list = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        // With plant and both dates set the list loads: three recharges between December 1 and
        // January 11.
        idleUntil { settle(); list.childCount == 3 }
        assertEquals(listOf("Sita Devi", "Ramesh Yadav", "Sita Devi"), list.rows(R.id.customer_name))
        assertEquals(listOf("₹ 150", "₹ 250", "₹ 150"), list.rows(R.id.amount_recieved))
        settle(2000)
        // The total is the sum of the rows, 150 + 250 + 150 = 550; settle(2000) gives it time to
        // be shown.
        assertEquals("Total Received Amount : ₹ 550", screen.text(R.id.total_amount_text))
        screen.type(R.id.search_item, "ramesh")
        settle()
        // The search for "ramesh" leaves one row, dated 2024-12-14.
        assertEquals(listOf("2024-12-14"), list.rows(R.id.recharge_date))
    }

    @Test
    fun serverRefusalAfterTheScreenTurnsClosesTheScreenShown() {
        logIn()
        // recreate() rebuilds the activity as after a configuration change, and the test works on
        // the new instance.
        val screen = Robolectric.buildActivity(CashCollectionSummaryScreen::class.java).setup().recreate().get()
        screen.click(R.id.select_plant); pickPlant("Rampur Mini Grid")
        // From is today, so a To date in the past is refused.
        screen.click(R.id.to_date_icon); pickDate(2025, 0, 11)
        assertTrue(alertMessage().startsWith("Error Code : 422"))
        // The positive button of the 422 alert finishes the recreated screen, as the check below
        // confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cashDeposit() {
        val screen = tile(R.string.cash_deposit, CashDepositScreen::class.java)
        screen.click(R.id.submit)
        // The photo is checked first, before the plant, date and amount.
        assertEquals("Please share payment receipt photo", alert())
        // The device's camera: it writes its photo where the app asks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        screen.click(R.id.flCamera)
        val camera = shadowOf(screen).nextStartedActivityForResult
        // The screen asks the camera to write to a content Uri from the app's FileProvider, whose
        // last segment names the file.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.britelix.scms.provider", photo.authority)
        // provider_paths.xml: "pictures" is the app's external Pictures folder.
        val photoFile = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!)
        photoFile.outputStream().use {
            // A 3000 × 2000 JPEG at quality 90 is written where the camera would have saved its
            // photo.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Reports success with no data intent, as a camera does when it has written to
        // EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
        screen.click(R.id.submit)
        assertEquals("Please select plant", alert())
        screen.click(R.id.select_plant); pickPlant("Sonpur Mini Grid")
        // Picking the plant fills in the bank and the branch from that plant.
        assertEquals(listOf("Punjab National Bank", "Sonpur"), listOf(screen.text(R.id.select_bank), screen.text(R.id.tvBranchName)))
        screen.type(R.id.cashdeposit_date, "")
        screen.click(R.id.submit)
        assertEquals("Please select date", alert())
        screen.click(R.id.ivCashDate); pickDate(2025, 1, 3)
        // An amount of 0 is refused the same way as an empty one.
        screen.type(R.id.enter_amount, "0")
        screen.click(R.id.submit)
        assertEquals("Please enter deposit amount", alert())
        screen.type(R.id.enter_amount, "1200")
        screen.click(R.id.submit)
        assertEquals("Do you want to deposit 1200 ?", answer(DialogInterface.BUTTON_POSITIVE))
        assertEquals("Cash deposit of ₹1200 for Sonpur Mini Grid saved", answer(DialogInterface.BUTTON_POSITIVE))
        // After the second alert the screen starts the hub and finishes itself.
        assertEquals(HomeScreen::class.java.name, nextStarted(screen).component!!.className)
        assertTrue(screen.isFinishing)
        // The record saved is read back through api as the last cash deposit of PP102.
        val saved = api("cashdeposites?plant_id=PP102").getAsJsonArray("data").last().asJsonObject
        assertEquals(listOf("Punjab National Bank", "1200", "2025-02-03", "40223344556", "Sonpur"),
            listOf("bank", "deposite_amount", "deposite_date", "account_number", "branch_name").map { saved[it].asString })
        // The receipt sent is PathUtil's smaller copy of the photo.
        val receipt = Base64.getDecoder().decode(saved["cash_receipt"].asString)
        assertArrayEquals(File(photoFile.parentFile, "compressed_" + photoFile.name).readBytes(), receipt)
        // The copy sent is half the photo's width: 3000 becomes 1500.
        assertEquals(1500, BitmapFactory.decodeByteArray(receipt, 0, receipt.size).width)
    }

    @Test
    fun monthlyStatusPerPlant() {
        val (screen, list) = monthlyStatus()
        assertEquals("06 - $year", screen.text(R.id.etDate))
        assertEquals(listOf("Rampur Mini Grid", "Sonpur Mini Grid"), list.rows(R.id.tvPlantName))
        // Sonpur counts 3 customers and Rampur 4, matching the recharges recorded for June: 2 for
        // PP101 and 1 for PP102.
        assertEquals(listOf("4", "3"), list.rows(R.id.tvTotal))
        assertEquals(listOf("2", "1"), list.rows(R.id.tvRecharged))
        assertEquals(listOf("2", "2"), list.rows(R.id.tvNotRecharged))
        // The rows have a tvTotal too: the totals' views are the screen's own.
        assertEquals(listOf("7", "3", "4"), screen.binding.run { listOf(tvTotal, tvTotalRech, tvTotalNotRech) }.map { it.text.toString() })
    }

    /** The customer list that [status] opens on a tap of [count] in Rampur's row of [list], loaded. */
    private fun customersOf(status: Activity, list: RecyclerView, count: Int): Pair<RechargeCustomerListScreen, RecyclerView> {
        // Row 0 is Rampur, and count is the id of the number tapped in it: recharged or not
        // recharged.
        list.getChildAt(0).findViewById<View>(count).performClick()
        val screen = launch(RechargeCustomerListScreen::class.java, nextStarted(status))
        val customers = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        // The customer list loads after launch, so the wait polls until at least one row is shown.
        idleUntil { settle(400); customers.childCount > 0 }
        return screen to customers
    }

    @Test
    fun rechargedAndNotRechargedCustomers() {
        val (status, plants) = monthlyStatus()
        val (recharged, paid) = customersOf(status, plants, R.id.tvRecharged)
        assertEquals(listOf("Sita Devi", "Ramesh Yadav"), paid.rows(R.id.customer_name))
        // The two recharged Rampur customers are the ones recorded by monthlyStatus, and tvCount
        // agrees.
        assertEquals("2", recharged.text(R.id.tvCount))
        val (screen, list) = customersOf(status, plants, R.id.tvNotRecharged)
        assertEquals(listOf("Geeta Kumari", "Mohan Paswan"), list.rows(R.id.customer_name))
        screen.type(R.id.search_item, "moh")
        settle()
        assertEquals(listOf("Mohan Paswan"), list.rows(R.id.customer_name))
        screen.type(R.id.search_item, "")
        screen.click(R.id.llSort)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rlCustNameDesc).performClick()
        settle()
        // Descending name order reverses the two customers left after the search was cleared.
        assertEquals(listOf("Mohan Paswan", "Geeta Kumari"), list.rows(R.id.customer_name))
        screen.click(R.id.fileter_layout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rlActive).performClick()
        settle()
        assertEquals(listOf("Geeta Kumari"), list.rows(R.id.customer_name))
        // The active filter leaves one of the two not-recharged customers, and tvCount follows it.
        assertEquals("1", screen.text(R.id.tvCount))
    }

    /** The download screen from the hub's tile with its plants dialog open. */
    private fun downloadScreen(): Pair<DownloadScreen, Dialog> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = tile(R.string.download, DownloadScreen::class.java)
        screen.click(R.id.btnDownload)
        // Downloading without a plant raises a toast, not an alert.
        assertEquals("Please select Plant.", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.select_plant_icon)
        var dialog: Dialog? = null
        // Only a showing dialog with ivSelectAll is accepted, which tells the plant selector apart
        // from other dialogs.
        idleUntil { settle(100); dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.ivSelectAll) != null }; dialog != null }
        return screen to dialog!!
    }

    /** Downloads with the [status] chosen while the device's download service finishes what is queued; the link queued. */
    private fun download(screen: DownloadScreen, status: Int): String {
        // The spinner position selects the status that is sent with the download.
        screen.findViewById<Spinner>(R.id.spinner).setSelection(status)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The daemon thread waits until the screen queues a request and then marks it successful.
        // It cannot keep the JVM alive if nothing is ever queued.
        thread(isDaemon = true) { while (downloads.requestCount == 0) Thread.sleep(10); shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL }
        screen.click(R.id.btnDownload)
        // Exactly one request must be queued, and its Uri is the link the report is fetched from.
        idleUntil { settle(200); downloads.requestCount == 1 }
        return shadowOf(downloads.getRequest(0)).uri.toString()
    }

    @Test
    fun reportDownload() {
        val (screen, dialog) = downloadScreen()
        val plants = { dialog.findViewById<RecyclerView>(R.id.plans_list_recycler).also { settle() }.rows(R.id.name) }
        val all = listOf("Rampur Mini Grid", "Sonpur Mini Grid", "Madhopur Mini Grid", "Kharar Mini Grid")
        assertEquals(all, plants())
        dialog.findViewById<TextView>(R.id.etSearch).text = "son"
        assertEquals(listOf("Sonpur Mini Grid"), plants())
        dialog.findViewById<View>(R.id.ivSelectAll).performClick()
        // Select All picks all four plants, and the list shows all of them again even with "son"
        // still typed.
        assertEquals(all, plants())
        dialog.findViewById<View>(R.id.ivDone).performClick()
        assertEquals("4 plants selected", screen.text(R.id.select_plant))
        screen.click(R.id.btnDownload)
        // The checks run in the order plant, then month and year, then status, each with its own
        // toast.
        assertEquals("Please select month and year.", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.flMonthYear); pickJune()
        screen.click(R.id.btnDownload)
        assertEquals("Please select Status.", ShadowToast.getTextOfLatestToast())
        val link = download(screen, 3)
        assertTrue(link, link.endsWith(".xlsx") && "collections-$year-06" in link)
        // An .xlsx file is a ZIP archive, so a real report starts with the bytes "PK".
        assertEquals("PK", URL(link).readBytes().copyOf(2).toString(Charsets.US_ASCII))
        val viewer = shadowOf(screen).nextStartedActivity
        // After the download the screen opens the link with the xlsx MIME type.
        assertEquals(link to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", viewer.dataString to viewer.type)
        // A download-complete broadcast for request 0 makes the screen show its completion toast.
        screen.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        settle()
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportOfAMonthOfThisYearIsAskedWithItsYear() {
        val (screen, dialog) = downloadScreen()
        dialog.findViewById<RecyclerView>(R.id.plans_list_recycler).also { settle() }.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.ivDone).performClick()
        assertEquals("1 plants selected", screen.text(R.id.select_plant))
        // The picker opens on this month of this year; OK takes it.
        screen.click(R.id.flMonthYear)
        // OK takes the month the picker opens on, so the link must carry this year and this month.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_action).performClick()
        val link = download(screen, 1)
        // Locale.ROOT keeps the digits Western, matching the link however the device locale is
        // set.
        assertTrue(link, "collections-" + SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date()) in link)
    }

    @Test
    fun plantWiseSummary() {
        val screen = tile(R.string.plant_wise_summery, PlantWiseSummaryScreen::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.plants_summary_list_recycler)
        idleUntil { settle(); list.childCount == 2 }
        // Before any choice the screen shows the current month, formatted MM - yyyy.
        assertEquals(SimpleDateFormat("MM - yyyy", Locale.ROOT).format(Date()), screen.text(R.id.etDate))
        screen.click(R.id.flMonthYear); pickJune()
        assertEquals("06 - $year", screen.text(R.id.etDate))
        // June's answer has come once the progress dialog is gone.
        idleUntil { settle(); !ShadowDialog.getLatestDialog().isShowing && list.childCount == 2 }
        assertEquals(listOf("Active", "Inactive"), listOf(screen.text(R.id.active), screen.text(R.id.inactive)))
        assertEquals(listOf("Rampur Mini Grid", "Sonpur Mini Grid"), list.rows(R.id.plant_name_textview))
        assertEquals(listOf("4", "3"), list.rows(R.id.no_of_cust_textview))
        assertEquals(listOf("3", "2"), list.rows(R.id.active_textview))
        assertEquals(listOf("1", "1"), list.rows(R.id.inactive_textview))
        // The footer totals sum the rows: 4 + 3 = 7 customers, 3 + 2 = 5 active, 1 + 1 = 2
        // inactive.
        assertEquals(listOf("7", "5", "2"), listOf(R.id.tvTotal1, R.id.tvTotal2, R.id.tvTotal3).map { screen.text(it) })
        screen.type(R.id.search_item, "son")
        settle()
        assertEquals(listOf("Sonpur Mini Grid"), list.rows(R.id.plant_name_textview))
        list.getChildAt(0).findViewById<View>(R.id.inactive_textview).performClick()
        val customers = nextStarted(screen)
        // The inactive count starts the customer list with the plant, the INACTIVE_USERS choice
        // and June of last year as string extras.
        assertEquals(listOf("PP102", Constants.INACTIVE_USERS, "06", "$year"),
            listOf(Constants.PLANT_ID, Constants.ALL_USERS, "MONTH", "YEAR").map { customers.getStringExtra(it) })
        // A tapped count opens the customers it counts, as many as its number.
        fun opened(intent: Intent, count: String): List<String> {
            val opened = launch(CustomersListScreen::class.java, intent)
            val rows = opened.findViewById<RecyclerView>(R.id.plants_list_recycler)
            idleUntil { settle(); rows.childCount > 0 }
            assertEquals(count, opened.text(R.id.tvCount))
            // The names are sorted, so the check does not depend on the order the screen lists
            // them in.
            return rows.rows(R.id.customer_name).sorted()
        }
        assertEquals(listOf("Suresh Mahto"), opened(customers, "1"))
        list.getChildAt(0).findViewById<View>(R.id.active_textview).performClick()
        // Sonpur's active count of 2 opens a list with exactly those two customers.
        assertEquals(listOf("Anil Sharma", "Kavita Devi"), opened(nextStarted(screen), "2"))
    }
}
