/*
 * Exercises the postpaid screens in Robolectric, starting each test from a fresh login.
 * postpaidHome taps the hub's Postpaid tile, tile then taps a titled tile on PHomeScreen, and
 * every started intent is launched by hand. The dialog helpers find the showing dialog through
 * ShadowDialog, act on its views, and run the looper with settle so posted work completes before
 * assertions. Reports are checked by reading the xlsx behind the link the download screen queues.
 * The camera is answered by registering a capture activity and writing a JPEG where the app asked.
 */
package com.britelix.scms

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.widget.CompoundButton
import android.widget.ImageView
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.PreHomeScreen
import com.britelix.scms.ui.postpaid.screens.PCashCollectionSummary
import com.britelix.scms.ui.postpaid.screens.PCashDepositScreen
import com.britelix.scms.ui.postpaid.screens.PCustDetailsScreen
import com.britelix.scms.ui.postpaid.screens.PCustomersListScreen
import com.britelix.scms.ui.postpaid.screens.PMonthlyStatusScreen
import com.britelix.scms.ui.postpaid.screens.PRechargeCustomerListScreen
import com.britelix.scms.ui.postpaid.screens.PDownloadScreen
import com.britelix.scms.ui.postpaid.screens.PHomeScreen
import com.britelix.scms.ui.postpaid.screens.PPlantWiseSummary
import com.britelix.scms.utils.Constants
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Calendar
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread

/** The postpaid collection and report jobs, from the postpaid hub's tiles (PHomeScreen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostpaidCollectionsTest {
    @get:Rule val backend = Backend()
    /**
     * A getter, so each use reads the current test's application, which differs from test to test.
     */
    private val app get() = RuntimeEnvironment.getApplication()




    /** The hub [screen]'s tile grid, once its permission tiles are laid out. */
    private fun grid(screen: Activity): RecyclerView {
        // Tiles come from the stored permissions. The wait ends once the LiveData holds any value,
        // even an empty list, and 800 ms of looper time then lets the grid lay out.
        val permissions = ViewModelProvider(screen as ComponentActivity)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { permissions.value != null }
        settle(800)
        return screen.findViewById(R.id.home_items_grid)
    }

    /** Logs in and taps the hub's Postpaid tile; the postpaid hub it opens. */
    private fun postpaidHome(): PHomeScreen {
        logIn()
        val hub = launch(PreHomeScreen::class.java)
        // The tile's position is the index of its title among the rows. A missing title gives -1,
        // getChildAt then returns null, and the click throws.
        grid(hub).let { it.getChildAt(it.rows(R.id.tvTitle).indexOf(hub.getString(R.string.select_postpaid))).performClick() }
        return launch(PHomeScreen::class.java, nextStarted(hub))
    }

    /** Taps the tile [title] of the postpaid hub [home]; the screen it starts. */
    private fun tile(title: Int, home: PHomeScreen = postpaidHome()): Intent {
        // By default this logs in and opens a new postpaid hub. Passing home reuses an open hub,
        // as the deposit test does after saving.
        grid(home).let { it.getChildAt(it.rows(R.id.tvTitle).indexOf(home.getString(title))).performClick() }
        return nextStarted(home)
    }

    /** Picks [month] (0-11) of [year] in the month picker on screen and confirms it. */
    private fun pickMonth(month: Int, year: Int) {
        // The year list opens from the year label, and its row is matched by text such as "2025".
        // Month rows are indexed 0 to 11, so 0 is January.
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<View>(R.id.year).performClick()
        val years = picker.findViewById<ListView>(R.id.yearView)
        years.performItemClick(null, (0 until years.count).first { years.adapter.getItem(it) == "$year" }, 0)
        picker.findViewById<ListView>(R.id.listview).performItemClick(null, month, 0)
        picker.findViewById<View>(R.id.ok_action).performClick()
        settle()
    }

    @Test
    fun plantWiseSummary() {
        val screen = launch(PPlantWiseSummary::class.java, tile(R.string.plant_wise_summery))
        val list = screen.findViewById<RecyclerView>(R.id.plants_summary_list_recycler)
        // Before a month is picked, both plants list 0 active.
        idleUntil { settle(); list.childCount == 2 }
        assertEquals(listOf("Kharar Mini Grid", "Madhopur Mini Grid"), list.rows(R.id.plant_name_textview))
        assertEquals(listOf("0", "0"), list.rows(R.id.active_textview))
        // The screen asks twice on opening; both answers are in before January is asked for.
        idleUntilAnswered()
        screen.click(R.id.flMonthYear)
        pickMonth(0, 2025)
        assertEquals("01 - 2025", screen.text(R.id.etDate))
        // After January 2025 is picked, customers are 2 and 3, active 1 and 1, and inactive 1 and
        // 2. The totals 5, 2 and 3 are their column sums: 2+3, 1+1 and 1+2.
        idleUntil { settle(); list.rows(R.id.active_textview) == listOf("1", "1") }
        assertEquals(listOf("2", "3"), list.rows(R.id.no_of_cust_textview))
        assertEquals(listOf("1", "2"), list.rows(R.id.inactive_textview))
        assertEquals(listOf("5", "2", "3"), listOf(R.id.tvTotal1, R.id.tvTotal2, R.id.tvTotal3).map { screen.text(it) })
        // "madho" matches Madhopur Mini Grid only if the search ignores case, leaving one row.
        screen.type(R.id.search_item, "madho")
        idleUntil { settle(); list.childCount == 1 }
        list.getChildAt(0).performClick()
        val customers = nextStarted(screen)
        assertEquals(PCustomersListScreen::class.java.name, customers.component!!.className)
        // Plant id, month and year travel as strings, with the month zero-padded to "01".
        assertEquals(listOf("PO201", "01", "2025"), listOf(Constants.PLANT_ID, "MONTH", "YEAR").map { customers.getStringExtra(it) })
        // Tapping the inactive count opens the customer list with ALL_USERS set to INACTIVE_USERS.
        list.getChildAt(0).findViewById<View>(R.id.inactive_textview).performClick()
        assertEquals(Constants.INACTIVE_USERS, nextStarted(screen).getStringExtra(Constants.ALL_USERS))
    }

    /** Taps the plant [name] in the plant dialog on screen, waited for. */
    private fun pickPlant(name: String) {
        var list: RecyclerView? = null
        // Elvis binds tighter than >, so this reads as (childCount or 0) > 0. The dialog is the
        // last showing one that holds the plant recycler.
        idleUntil { settle(); list = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(R.id.plans_list_recycler); list?.childCount ?: 0 > 0 }
        // The row is found by its title; a name that is not listed gives -1 and a null child.
        list!!.getChildAt(list!!.rows(R.id.mNameTxt).indexOf(name)).performClick()
        settle()
    }


    @Test
    fun cashCollectionSummary() {
        val screen = launch(PCashCollectionSummary::class.java, tile(R.string.cash_collection_summery))
        val today = screen.text(R.id.select_to_date)
        // Both dates start on the same day.
        assertEquals(today, screen.text(R.id.select_from_date))
        // Changing a date before choosing a plant is answered with the plant alert.
        screen.click(R.id.from_date_icon); pickDate(2025, 0, 1)
        assertEquals("Please select plant", alertMessage())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        screen.click(R.id.select_plant)
        pickPlant("Madhopur Mini Grid")
        assertEquals("Madhopur Mini Grid", screen.text(R.id.select_plant))
        val list = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        // With the plant chosen and the range running from the 1st of January 2025, one deposit
        // row shows.
        idleUntil { settle(); list.childCount == 1 }
        screen.click(R.id.to_date_icon); pickDate(2025, 0, 15)
        // A to date of the 15th hides the list because the one deposit is dated the 16th; moving
        // it to the 31st shows the row again.
        idleUntil { settle(); list.visibility == View.GONE }
        screen.click(R.id.to_date_icon); pickDate(2025, 0, 31)
        idleUntil { settle(); list.visibility == View.VISIBLE && list.childCount == 1 }
        assertEquals(listOf(": Bank of Baroda", ": 650", ": 2025-01-16"), listOf(R.id.tvBank, R.id.tvDepositAmt, R.id.tvDepositDt).map { list.rows(it)[0] })
        // The receipt for this row is drawn as a 1-pixel-wide bitmap.
        val receipt = list.getChildAt(0).findViewById<ImageView>(R.id.ivReceipt).drawable as BitmapDrawable
        assertEquals(1, receipt.bitmap.width)
        settle(2000)
        // The total equals the single row's 650.
        assertEquals("Total Received Amount : \u20B9 650", screen.text(R.id.total_amount_text))
    }

    /** The message of the AppCompat alert on screen, waited for, after tapping its [button]. */
    private fun answer(button: Int): String {
        // Unlike alertMessage, which reads framework alerts through ShadowAlertDialog, this finds
        // an AppCompat AlertDialog among the shown dialogs. It reads that dialog's message view,
        // then taps the given button.
        var alert: AlertDialog? = null
        idleUntil { settle(); alert = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is AlertDialog } as AlertDialog?; alert != null }
        val message = alert!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        alert!!.getButton(button).performClick()
        settle()
        return message
    }

    @Test
    fun cashDepositIsListedInTheSummary() {
        val form = launch(PCashDepositScreen::class.java, tile(R.string.cash_deposit))
        form.click(R.id.submit)
        // Submitting with no photo is refused first.
        assertEquals("Please share payment receipt photo", alertMessage())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // The camera: a device app answers its intent by writing the photo where the app asked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // Registers an activity for ACTION_IMAGE_CAPTURE so that the app's camera intent resolves.
        // The package and class names only have to exist.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })
        form.click(R.id.flCamera)
        val capture = shadowOf(form).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The app passes a FileProvider content uri under the pictures path as EXTRA_OUTPUT.
        val photo = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content://com.britelix.scms.provider/pictures/", photo.toString().substringBeforeLast('/') + "/")
        // Writes a 64×48 JPEG into the app's external Pictures folder under the uri's last
        // segment, the way a camera fills the file behind EXTRA_OUTPUT. RESULT_OK is then returned
        // with no data intent.
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!).outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null)
        form.click(R.id.select_plant)
        pickPlant("Kharar Mini Grid")
        // Choosing the plant fills its bank and branch fields.
        assertEquals(listOf("Canara Bank", "Rajgir"), listOf(R.id.select_bank, R.id.tvBranchName).map { form.text(it) })
        form.click(R.id.ivCashDate); pickDate(2025, 0, 20)
        form.type(R.id.enter_amount, "1200")
        form.click(R.id.submit)
        // The first positive button confirms the amount. The second closes the saved notice, after
        // which the screen starts PHomeScreen.
        assertEquals(form.getString(R.string.cash_deposit_confirmation) + " 1200 ?", answer(DialogInterface.BUTTON_POSITIVE))
        assertEquals("Cash deposit of \u20B91200 for Kharar Mini Grid saved", answer(DialogInterface.BUTTON_POSITIVE))
        val home = launch(PHomeScreen::class.java, nextStarted(form))

        val summary = launch(PCashCollectionSummary::class.java, tile(R.string.cash_collection_summery, home))
        summary.click(R.id.select_plant); pickPlant("Kharar Mini Grid")
        // The plant's own request (today's deposits) is answered before the date asks again.
        idleUntil { settle(); ShadowDialog.getShownDialogs().none { it.isShowing } }
        // The deposit dated the 20th shows once the from date is the 20th.
        summary.click(R.id.from_date_icon); pickDate(2025, 0, 20)
        val list = summary.findViewById<RecyclerView>(R.id.plants_list_recycler)
        idleUntil { settle(); list.childCount == 1 }
        assertEquals(listOf(": 1200", ": 2025-01-20"), listOf(R.id.tvDepositAmt, R.id.tvDepositDt).map { list.rows(it)[0] })
        val receipt = list.getChildAt(0).findViewById<ImageView>(R.id.ivReceipt).drawable as BitmapDrawable
        // A height of 48 matches the photo written above, so the listed receipt is the captured
        // image.
        assertEquals(48, receipt.bitmap.height)
    }

    /** The monthly status screen from its tile with January 2025 picked, and its list once loaded. */
    private fun monthlyStatusOfJanuary(): Pair<PMonthlyStatusScreen, RecyclerView> {
        // Shared by two tests; the list is waited for until both plants have rows.
        val screen = launch(PMonthlyStatusScreen::class.java, tile(R.string.monthly_status))
        screen.click(R.id.flMonthYear)
        pickMonth(0, 2025)
        val list = screen.findViewById<RecyclerView>(R.id.plants_summary_list_recycler)
        idleUntil { settle(); list.childCount == 2 }
        return screen to list
    }

    @Test
    fun monthlyStatus() {
        val (screen, list) = monthlyStatusOfJanuary()
        assertEquals("01 - 2025", screen.text(R.id.etDate))
        assertEquals(listOf("Kharar Mini Grid", "Madhopur Mini Grid"), list.rows(R.id.tvPlantName))
        assertEquals(listOf("1", "1"), list.rows(R.id.tvRecharged))
        assertEquals(listOf("1", "2"), list.rows(R.id.tvNotRecharged))
        // Totals are the sums of the columns: recharged 1+1 = 2, not recharged 1+2 = 3, and 2+3 =
        // 5 customers. They are read through the screen's binding.
        assertEquals(listOf("5", "2", "3"), screen.binding.run { listOf(tvTotal, tvTotalRech, tvTotalNotRech) }.map { it.text.toString() })
        list.getChildAt(0).findViewById<View>(R.id.tvRecharged).performClick()
        val recharged = nextStarted(screen)
        assertEquals(PRechargeCustomerListScreen::class.java.name, recharged.component!!.className)
        // The recharged count opens the list with ALL_USERS "recharged" and the plant, month and
        // year as strings.
        assertEquals(listOf("PO202", "01", "2025", "recharged"),
            listOf(Constants.PLANT_ID, Constants.MONTH, Constants.YEAR, Constants.ALL_USERS).map { recharged.getStringExtra(it) })
    }

    /** Taps the option [id] of the sort or filter dialog on screen. */
    private fun choose(id: Int) {
        // Clicks on the latest dialog, so call this right after opening the sort or filter dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun notRechargedCustomersWithSearchFilterAndSort() {
        val (status, plants) = monthlyStatusOfJanuary()
        // The second plant has two customers who have not recharged.
        plants.getChildAt(1).findViewById<View>(R.id.tvNotRecharged).performClick()
        val screen = launch(PRechargeCustomerListScreen::class.java, nextStarted(status))
        val list = screen.findViewById<RecyclerView>(R.id.plants_list_recycler)
        idleUntil { settle(400); list.childCount == 2 }
        assertEquals(listOf("Poonam Devi", "Manoj Ram"), list.rows(R.id.customer_name))
        assertEquals("2", screen.text(R.id.tvCount))
        // tvCount follows the filtered list: 2, then 1 after the search.
        screen.type(R.id.search_item, "man")
        idleUntil { settle(); list.rows(R.id.customer_name) == listOf("Manoj Ram") }
        assertEquals("1", screen.text(R.id.tvCount))
        screen.type(R.id.search_item, "")
        // Filters replace each other instead of combining: due amount leaves one customer, and
        // disconnect then leaves only the other.
        screen.click(R.id.fileter_layout); choose(R.id.rlDueAmt)
        idleUntil { settle(); list.rows(R.id.customer_name) == listOf("Poonam Devi") }
        screen.click(R.id.fileter_layout); choose(R.id.disconnect_layout)
        idleUntil { settle(); list.rows(R.id.customer_name) == listOf("Manoj Ram") }
        // After choosing a name sort, both customers show again in name order and the count
        // returns to 2.
        screen.click(R.id.llSort); choose(R.id.rlCustNameAsc)
        idleUntil { settle(); list.rows(R.id.customer_name) == listOf("Manoj Ram", "Poonam Devi") }
        assertEquals("2", screen.text(R.id.tvCount))
        list.getChildAt(1).performClick()
        val details = nextStarted(screen)
        assertEquals(PCustDetailsScreen::class.java.name, details.component!!.className)
        // The customer id travels as an Int extra.
        assertEquals(202, details.getIntExtra(Constants.CUSTOMER_ID, 0))
    }

    /** The sheet of the xlsx file at [link]. */
    private fun sheet(link: String) = ZipInputStream(URL(link).openStream()).use { zip ->
        generateSequence { zip.nextEntry }.first { it.name == "xl/worksheets/sheet1.xml" }
        zip.readBytes().toString(Charsets.UTF_8)
    }

    /** Taps Download on [screen] while the device's download service finishes what is queued; the link queued. */
    private fun download(screen: PDownloadScreen): String {
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // A daemon thread, so it never keeps the JVM alive. It polls until the app enqueues a
        // request, then marks request 0 successful.
        thread(isDaemon = true) { while (downloads.requestCount == 0) Thread.sleep(10); shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL }
        screen.click(R.id.btnDownload)
        // Exactly one queued request is expected; its uri is the report link.
        idleUntil { settle(200); downloads.requestCount == 1 }
        return shadowOf(downloads.getRequest(0)).uri.toString()
    }

    @Test
    fun reportDownload() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = launch(PDownloadScreen::class.java, tile(R.string.download))
        // Downloading checks plant, then month and year, then status, each reported by a toast.
        screen.click(R.id.btnDownload)
        assertEquals("Please select Plant.", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.select_plant_icon)
        var dialog: Dialog? = null
        // The plant picker is identified by its ivDone view, since other dialogs may be latest
        // while it opens.
        idleUntil { settle(100); dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.ivDone) != null }; dialog != null }
        dialog!!.findViewById<TextView>(R.id.etSearch).text = "khar"
        val plants = dialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
        idleUntil { settle(); plants.rows(R.id.name) == listOf("Kharar Mini Grid") }
        // Tapping a row's imageView selects that plant; ivDone writes the count into the screen.
        plants.getChildAt(0).findViewById<View>(R.id.imageView).performClick()
        dialog!!.findViewById<View>(R.id.ivDone).performClick()
        assertEquals("1 " + screen.getString(R.string.plants_selected), screen.text(R.id.select_plant))
        screen.click(R.id.btnDownload)
        assertEquals("Please select month and year.", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.flMonthYear); pickMonth(0, 2025)
        assertEquals("01 - 2025", screen.text(R.id.etDate))
        screen.click(R.id.btnDownload)
        assertEquals("Please select Status.", ShadowToast.getTextOfLatestToast())
        // Spinner position 3 picks a status that leaves only one of the three customers checked in
        // the sheet.
        screen.findViewById<Spinner>(R.id.spinner).setSelection(3)
        val link = download(screen)
        // The file is served from the same host as the API, outside its /api/ path.
        assertTrue(link, link.startsWith(Constants.BASE_URL.substringBefore("/api/")) && link.endsWith(".xlsx"))
        val rows = sheet(link)
        assertTrue(rows, "Vijay Prasad" in rows && "Sunita Kumari" !in rows && "Poonam Devi" !in rows)
        // The screen's completion receiver answers this broadcast with a toast.
        screen.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        settle()
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportOfAMonthOfThisYear() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = launch(PDownloadScreen::class.java, tile(R.string.download))
        screen.click(R.id.select_plant_icon)
        var dialog: Dialog? = null
        idleUntil { settle(100); dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.ivDone) != null }; dialog != null }
        // Select-all picks every plant.
        dialog!!.findViewById<CompoundButton>(R.id.ivSelectAll).isChecked = true
        dialog!!.findViewById<View>(R.id.ivDone).performClick()
        // The month picker offers this year; only a month is tapped.
        screen.click(R.id.flMonthYear)
        ShadowDialog.getLatestDialog().run {
            findViewById<ListView>(R.id.listview).performItemClick(null, 0, 0)
            findViewById<View>(R.id.ok_action).performClick()
        }
        // The default year is the current one, so only the month part is fixed in the expected
        // text.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("01 - $year", screen.text(R.id.etDate))
        screen.findViewById<Spinner>(R.id.spinner).setSelection(1)
        // Spinner position 1 picks a different status; the sheet must contain the expected
        // customer.
        assertTrue(sheet(download(screen)).contains("Rajesh Singh"))
    }
}
