/*
 * Tests the rooftop site jobs under Robolectric: the site list with its search, report and detail
 * screen, the new-site form, and monthly metering. tile logs in, opens the hub, clicks a tile and
 * returns the intent it started, which sitesScreen and meteringForm launch as their own screen
 * classes. pick answers whichever list dialog (state, district, block, GP, village, building type,
 * site) is latest on screen, optionally after typing a search first. fillRequired chains those
 * picks in order, because each list follows the choice before it, as anotherStateClearsTheDistrict
 * shows. Expected names, ids and saved fields come from the Backend rule's data and are read back
 * through api.
 */
package com.britelix.scms

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.rooftop.AddNewSite
import com.britelix.scms.ui.rooftop.MeteringScreen
import com.britelix.scms.ui.rooftop.RTHomeScreen
import com.britelix.scms.ui.rooftop.SiteDetailScreen
import com.britelix.scms.ui.rooftop.SitesScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration
import java.util.Calendar
import kotlin.concurrent.thread

/** The rooftop jobs, from the hub's rooftop screen (RTHomeScreen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RooftopSitesTest {
    /**
     * A new rule per test, since JUnit builds a new test-class instance for each test method.
     */
    @get:Rule val backend = Backend()
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()




    /** Logs in, opens the rooftop hub and taps its tile [title]; the screen it starts. */
    private fun tile(title: Int): Intent {
        logIn()
        val hub = launch(RTHomeScreen::class.java)
        // The grid is read only after the permission LiveData has a value and 800 ms more have
        // been settled, so the tile rows are present.
        val permissions = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { permissions.value != null }
        settle(800)
        val grid = hub.findViewById<RecyclerView>(R.id.home_items_grid)
        // Relies on rows listing titles in the grid's child order. A missing title gives
        // getChildAt(-1), which is null, so the click throws.
        grid.getChildAt(grid.rows(R.id.tvTitle).indexOf(hub.getString(title))).performClick()
        // Returns the intent rather than launching it, so each caller launches the screen class it
        // expects from that tile.
        return nextStarted(hub)
    }

    /** The site list, loaded. */
    private fun sitesScreen(): Pair<SitesScreen, RecyclerView> {
        // The _add tile is the one that starts the site list here.
        val sites = launch(SitesScreen::class.java, tile(R.string._add))
        val list = sites.findViewById<RecyclerView>(R.id.plants_list_recycler)
        // The wait holds until the list shows at least one row.
        idleUntil { settle(); list.childCount > 0 }
        return sites to list
    }

    /** Taps the row [name] in the list dialog on screen (state, district, ..., site), waited for. */
    private fun pick(name: String, search: String? = null) {
        var dialog: Dialog? = null
        // Unlike a search over all shown dialogs, only the most recent dialog is considered. It
        // must still be showing and hold the list.
        idleUntil { settle(); dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.plans_list_recycler) != null }; dialog != null }
        // The search text is set before settling, so indexOf below sees the filtered rows.
        if (search != null) dialog!!.findViewById<TextView>(R.id.etSearch).text = search
        settle()
        val list = dialog!!.findViewById<RecyclerView>(R.id.plans_list_recycler)
        // A name not among the rows gives index -1, a null child, and a thrown exception on click.
        list.getChildAt(list.rows(R.id.name).indexOf(name)).performClick()
        settle()
    }


    /** Whether a progress dialog is on screen. */
    private fun progressShowing() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.avi) != null }

    @Test
    fun sitesListSearchAndOpen() {
        val (sites, list) = sitesScreen()
        // The three seeded sites, in the order the list is expected to show them.
        assertEquals(listOf("Gonpura Primary School", "Bakraur Health Centre", "Pithoria Panchayat Bhawan"), list.rows(R.id.tvSiteName))
        sites.type(R.id.search_item, "health")
        idleUntil { settle(); list.childCount == 1 }
        // The location line joins state, district, block, GP and village with ", ".
        assertEquals("Bihar, Gaya, Bodh Gaya, Bakraur, Madhopur", list.rows(R.id.tvLocation)[0])
        list.getChildAt(0).performClick()
        val details = nextStarted(sites)
        assertEquals(SiteDetailScreen::class.java.name, details.component!!.className)
        // The detail screen gets the site id as the string extra "ID". Bakraur Health Centre is id
        // 2, the same id the metering test reads back.
        assertEquals("2", details.getStringExtra("ID"))
    }

    @Test
    fun sitesReportGoesToDownloadManager() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (sites, _) = sitesScreen()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The device's download service finishes what is queued.
        thread(isDaemon = true) { while (downloads.requestCount == 0) Thread.sleep(10); shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL }
        sites.click(R.id.flDownload)
        idleUntil { settle(200); downloads.requestCount == 1 }
        val link = shadowOf(downloads.getRequest(0)).uri.toString()
        // The link must be on the host part of BASE_URL and name an .xlsx file. The link is the
        // failure message.
        assertTrue(link, link.startsWith(Constants.BASE_URL.substringBefore("/api/")) && link.endsWith(".xlsx"))
        // Two bytes "PK" open every ZIP container, xlsx included.
        assertEquals("PK", URL(link).readBytes().copyOf(2).toString(Charsets.US_ASCII))
        // The completion broadcast carries id 0, the same id read with getRequest above, so the
        // screen's receiver reacts with its toast.
        sites.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        settle()
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun siteDetailsShowEveryField() {
        logIn()
        // Opened straight from an intent with ID "1", without the hub, after login.
        val details = launch(SiteDetailScreen::class.java, Intent().putExtra("ID", "1"))
        // A non-empty site name is the sign that the details have loaded.
        idleUntil { details.text(R.id.tvSiteName).isNotEmpty() }
        val shown = listOf(R.id.tvSiteName, R.id.tvState, R.id.tvDistrict, R.id.tvBlock, R.id.tvGP, R.id.tvVillage,
            R.id.tvCapacity, R.id.tvBatteryCapacity, R.id.tvBatteryCapacityVdc, R.id.tvPVModulesCount, R.id.tvPVModulesWP,
            R.id.tvInverterPcuCount, R.id.tvInverterPcuKva, R.id.tvChargeController, R.id.tvCommissionDt, R.id.tvCommissionBy,
            R.id.tvContactPerson, R.id.tvPhone, R.id.tvActivationDt, R.id.tvSponsoredBy).map { details.text(it) }
        // Expected texts in the same order as the view ids above: capacity 5, battery 150 and 48
        // VDC, 10 PV modules of 500 Wp, one 5 kVA inverter, one charge controller.
        assertEquals(listOf("Gonpura Primary School", "Bihar", "Patna", "Phulwari", "Gonpura", "Rampur", "5", "150", "48",
            "10", "500", "1", "5", "1", "2023-03-15", "District Energy Services", "Suman Kumari", "9811100001",
            "2023-03-15", "State Rural Livelihood Mission"), shown)
    }


    /** Fills the new-site fields that it requires: [name], Bihar ... Gonpura, [village], and the numbers. */
    private fun fillRequired(form: AddNewSite, name: String, village: String) {
        // Fields are filled in dependency order. Each list dialog follows the pick before it, so
        // state must come before district and district before block.
        form.type(R.id.etSiteName, name)
        form.click(R.id.tvState); pick("Bihar")
        // The district is picked after typing "Pat", so the list's search filter is exercised too.
        form.click(R.id.tvDistrict); pick("Patna", search = "Pat")
        form.click(R.id.tvBlock); pick("Phulwari")
        form.click(R.id.tvGP); pick("Gonpura")
        form.click(R.id.tvVillage); pick(village)
        form.click(R.id.tvBuildingType); pick("Anganwadi")
        listOf(R.id.etCapacity to "3", R.id.etBatteryCapacity to "100", R.id.etBatteryCapacityVDC to "24", R.id.etPVModules to "6",
            R.id.etPVModulesWP to "500", R.id.etInverterPCU to "1", R.id.etInverterPCUKVA to "3", R.id.etChargeController to "1")
            .forEach { (id, text) -> form.type(id, text) }
        // Month 0 is January, so the commission date is saved as 2025-01-10, as the check of
        // commissioned_date expects.
        form.click(R.id.etComissionDt); pickDate(2025, 0, 10)
    }

    @Test
    fun addSiteThenItIsListed() {
        val (sites, _) = sitesScreen()
        sites.click(R.id.btnAdd)
        val form = launch(AddNewSite::class.java, nextStarted(sites))
        form.click(R.id.btnAddProduct)
        // An empty submit flags the site name with the required-field error.
        assertEquals(form.getString(R.string.required_field), form.findViewById<TextView>(R.id.etSiteName).error)
        fillRequired(form, "Sakraicha Anganwadi", "Sakraicha")
        listOf(R.id.etComissionBy to "District Energy Services", R.id.etContactPerson to "Rita Devi", R.id.etPhone to "9811100009",
            R.id.etSponsoredBy to "Gram Panchayat", R.id.etAmcProvider to "Solar Care", R.id.etWarrantyDetails to "5 years")
            .forEach { (id, text) -> form.type(id, text) }
        form.click(R.id.tvActivationDt); pickDate(2025, 0, 15)
        // The AMC spinner already reads "Yes" without being touched, and that value is saved as
        // amc.
        assertEquals("Yes", form.findViewById<Spinner>(R.id.spAMC).selectedItem)
        // The AMC period: the 1st to the 10th of the month the range picker shows.
        form.click(R.id.tvAMCPeriod)
        settle(500)
        // The range picker is a fragment of the form's fragment manager; single() fails if none or
        // more than one is open.
        val picker = form.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // The month grid is found by its class's simple name among every view of the picker's
        // window, taking the first one.
        val month = allViews(picker.requireDialog().window!!.decorView).filterIsInstance<GridView>().first { it.javaClass.simpleName == "MaterialCalendarGridView" }
        // Cells before the 1st have null items, so first is the cell of day 1 and first + 9 is day
        // 10.
        val first = (0 until month.count).first { month.adapter.getItem(it) != null }
        listOf(first, first + 9).forEach { month.performItemClick(null, it, 0); settle() }
        // Confirming stores the range in tvAMCPeriod, which the regex below expects as the 1st to
        // the 10th of one month.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        settle()
        // The device's location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix carries the current time, so a reading that checks the fix's age sees a fresh
        // one.
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.6; longitude = 85.1; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(gps)
        assertTrue(form.text(R.id.tvAMCPeriod), form.text(R.id.tvAMCPeriod).matches(Regex("\\d{4}-\\d\\d-01 - \\d{4}-\\d\\d-10")))
        form.click(R.id.ivLocation)
        // The address field is filled with latitude, then longitude, joined by ", ".
        assertEquals("25.6, 85.1", form.text(R.id.etAddress))
        // The field errors are gone now, so this submit succeeds and closes the form.
        form.click(R.id.btnAddProduct)
        assertEquals("Site Sakraicha Anganwadi added", alertMessage())
        assertTrue(form.isFinishing)

        val (_, list) = sitesScreen()
        // The new site is the fourth row, after the three seeded ones.
        assertEquals("Sakraicha Anganwadi", list.rows(R.id.tvSiteName)[3])
        // Id 4 is the record created above; the fields are read from the first element of its
        // "data" array.
        val saved = api("rtsites?id=4").getAsJsonArray("data")[0].asJsonObject
        // amc_status "Active" is expected though the form never set it, and amc_period must equal
        // the text the form showed.
        assertEquals(listOf("Anganwadi", "2025-01-10", "2025-01-15", "25.6", "85.1", "Yes", "Active", form.text(R.id.tvAMCPeriod)),
            listOf("building_type", "commissioned_date", "activation_date", "latitude", "longitude", "amc", "amc_status", "amc_period")
                .map { saved[it].asString })
    }

    @Test
    fun anotherStateClearsTheDistrict() {
        logIn()
        val form = launch(AddNewSite::class.java)
        form.type(R.id.etSiteName, "Kharar School")
        form.click(R.id.btnAddProduct)
        // With only a name typed, the first refusal is for the state.
        assertEquals("Please select state.", alertMessage())
        form.click(R.id.tvState); pick("Bihar")
        form.click(R.id.tvDistrict); pick("Nalanda")
        // A second state pick must reset the district to its placeholder, so the district is
        // refused again below.
        form.click(R.id.tvState); pick("Jharkhand", search = "Jhar")
        assertEquals(form.getString(R.string.distt), form.text(R.id.tvDistrict))
        form.click(R.id.btnAddProduct)
        assertEquals("Please select district.", alertMessage())
        // The district list is the new state's, not the answer kept from the first state.
        form.click(R.id.tvDistrict); pick("Ranchi")
        assertEquals("Ranchi", form.text(R.id.tvDistrict))
    }

    /**
     * Last year, read once when the test instance is built. June of it is always a past month.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR) - 1

    /** The metering form from the hub's tile with its site [site] and June of last year picked. */
    private fun meteringForm(site: String): MeteringScreen {
        val screen = launch(MeteringScreen::class.java, tile(R.string._metering))
        screen.click(R.id.tvSite); pick(site)
        screen.click(R.id.tvMeteringMonthYear)
        val picker = ShadowDialog.getLatestDialog()
        // Tapping the year header opens the year list, and the entry whose text is the year is
        // clicked.
        picker.findViewById<View>(R.id.year).performClick()
        val years = picker.findViewById<ListView>(R.id.yearView)
        years.performItemClick(null, (0 until years.count).first { years.adapter.getItem(it) == "$year" }, 0)
        // Position 5 of the month list is the sixth month, June, as the assertion below confirms.
        picker.findViewById<ListView>(R.id.listview).performItemClick(null, 5, 0)
        picker.findViewById<View>(R.id.ok_action).performClick()
        assertEquals("June - $year", screen.text(R.id.tvMeteringMonthYear))
        return screen
    }

    @Test
    fun monthlyMetering() {
        val screen = meteringForm("Bakraur Health Centre")
        screen.type(R.id.etProduction, "480.5")
        screen.type(R.id.etConsumption, "500")
        screen.type(R.id.etRemarks, "Monsoon")
        screen.click(R.id.btnAddMetering)
        // 500 consumed exceeds 480.5 produced, so the save is refused.
        assertEquals("Power consumed must be lesser than power produced.", alertMessage())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        screen.type(R.id.etConsumption, "410")
        screen.click(R.id.btnAddMetering)
        // The month is saved as "06, " plus the year, zero-padded.
        assertEquals("Metering for Bakraur Health Centre (06, $year) saved", alertMessage())
        // r_t_site_id 2 is Bakraur Health Centre.
        val saved = api("rtsite-productions?r_t_site_id=2").getAsJsonArray("data")[0].asJsonObject
        assertEquals(listOf("06, $year", "480.5", "410", "Monsoon"),
            listOf("data_month", "power_generated", "power_consumed", "remarks").map { saved[it].asString })
    }

    @Test
    fun meteringOfASavedMonthIsRefusedAndTheFormStaysUsable() {
        val screen = meteringForm("Bakraur Health Centre")
        // Posts a record for the same site and month first. "%2C+" is the form encoding of ", ",
        // so data_month matches the one the form sends.
        api("rtsite-productions", "r_t_site_id=2&data_month=06%2C+$year&power_generated=400&power_consumed=300&remarks=")
        listOf(R.id.etProduction to "480", R.id.etConsumption to "410", R.id.etRemarks to "Again").forEach { (id, text) -> screen.type(id, text) }
        screen.click(R.id.btnAddMetering)
        assertEquals("Metering for Bakraur Health Centre (06, $year) is already saved", alertMessage())
        // No progress dialog may stay up after the refusal, so the form remains usable.
        assertFalse(progressShowing())
    }

    @Test
    fun addSiteRefusedKeepsTheFormUsable() {
        logIn()
        val form = launch(AddNewSite::class.java)
        // The required fields are filled with a name that already exists in Rampur.
        fillRequired(form, "Gonpura Primary School", "Rampur")
        form.click(R.id.btnAddProduct)
        assertEquals("A site named Gonpura Primary School already exists in Rampur", alertMessage())
        // Neither a progress dialog nor closing the form may follow the refusal.
        assertFalse(progressShowing() || form.isFinishing)
    }

    @Test
    fun expiredSessionOnSitesList() {
        logIn()
        // The token is replaced after login, so the list request is refused.
        SessionManager(app).setToken("expired")
        launch(SitesScreen::class.java)
        assertEquals(app.getString(R.string.unauthenticated_user), alertMessage())
        assertFalse(progressShowing())
    }

    /**
     * Lists the view and every descendant, each parent before its children, walking down through
     * each ViewGroup.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
