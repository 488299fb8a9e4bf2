/*
 * Robolectric tests that drive the real screens from log in through PIN set-up, the hub, dark
 * mode, the profile and log out. They check what each step stores in SessionManager, in MyApp and
 * in the permissions that PermissionDBVM exposes. Most tests chain their steps: log in, set a PIN
 * with setUpPin, then open the hub with hub() and wait for its tiles. Each step launches the
 * intent the screen before it started, read with nextStarted. Night mode is a process-wide
 * AppCompat setting, so darkMode puts light mode back when it ends.
 */
package com.britelix.scms

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.PinScreen
import com.britelix.scms.ui.PinSetUpScreen
import com.britelix.scms.ui.PreHomeScreen
import com.britelix.scms.ui.ProfileScreen
import com.britelix.scms.ui.SettingsScreen
import com.britelix.scms.ui.postpaid.screens.PHomeScreen
import com.britelix.scms.ui.prepaid.screens.HomeScreen
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.ui.rooftop.RTHomeScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.Pinview
import com.britelix.scms.utils.SessionManager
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
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

/** Log in, PIN, the hub, dark mode, profile and log out, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Backend rule.
     */
    @get:Rule val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built anew on every access, so the test keeps no SessionManager of its own between steps.
     */
    private val session get() = SessionManager(app)

    /** Types a PIN into the first box of a Pinview, which spreads it over the boxes. */
    private fun Activity.pin(id: Int, text: String) =
        (findViewById<Pinview>(id).getChildAt(0) as EditText).setText(text)

    /**
     * Started intents carry an explicit component, so its class name identifies the next screen;
     * an intent without one fails the !! here.
     */
    private fun className(intent: Intent) = intent.component!!.className

    /** Sets up a PIN through the real PinSetUpScreen; returns the screen it starts. */
    private fun setUpPin(email: String, password: String, pin: String = "1234"): Intent {
        val setUp = launch(PinSetUpScreen::class.java, logIn(email, password))
        // Typing "1234" into box 0 keeps "1" there and sets "234" into box 1, which keeps "2" and
        // hands on "34", until box 3 holds "4" and the row is full.
        setUp.pin(R.id.pinview, pin)
        setUp.pin(R.id.cpinview, pin)
        setUp.click(R.id.submit)
        return nextStarted(setUp)
    }

    /** The hub once its permission tiles are laid out. */
    private fun hub(): Pair<PreHomeScreen, RecyclerView> {
        val hub = launch(PreHomeScreen::class.java)
        // Read through the hub as owner, so the wait below watches the LiveData held in that
        // screen's ViewModelStore.
        val perms = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { perms.value?.isNotEmpty() == true }
        // Advances the paused main looper's clock by 700 ms, so tasks the screen posted with a
        // delay up to that long run before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val grid = hub.findViewById<RecyclerView>(R.id.home_items_grid)
        // Waits until every adapter item has a child view, since tiles reads only laid-out
        // children, in child order.
        idleUntil { grid.adapter != null && grid.childCount == grid.adapter!!.itemCount }
        return hub to grid
    }

    private fun tiles(grid: RecyclerView) =
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

    @Test
    fun logInStoresSessionAndPermissions() {
        val login = launch(LoginScreen::class.java)
        // The email is checked first: with both fields empty its error is asserted, and the
        // password error only after the email is filled.
        login.click(R.id.login_submit)
        assertEquals("Required field", login.findViewById<EditText>(R.id.email_id).error)
        login.type(R.id.email_id, COLLECTOR_EMAIL)
        login.click(R.id.login_submit)
        assertEquals("Required field", login.findViewById<EditText>(R.id.password).error)
        login.type(R.id.password, "wrong")
        login.click(R.id.login_submit)
        // A wrong password passes the field checks, and the server's refusal shows as an alert.
        assertEquals("Invalid email or password", alertMessage())

        val next = logIn()
        assertEquals("Collection Executive", next.getStringExtra(Constants.USER_ROLE_NAME))
        assertTrue(session.loginStatus["islogin"]!!)
        assertEquals("Priya Singh", session.name["key_name"])
        assertEquals(COLLECTOR_EMAIL, session.email["key_email"])
        assertTrue("m-rt" in session.userPermissionsList)
        // The same 16 permissions are held in memory by MyApp and, below, through PermissionDBVM.
        assertEquals(16, (app as MyApp).permissions.size)
        val perms = PermissionDBVM(app).getAllPermissions
        // The observer keeps the LiveData active so it delivers; idleUntil then waits for all 16
        // entries.
        perms.observeForever { }
        idleUntil { perms.value?.size == 16 }
    }

    @Test
    fun deviceInfo() {
        val login = launch(LoginScreen::class.java)
        login.click(R.id.version)
        assertEquals("Device ID a1b2c3d4e5f60718\n\nBASE URL: P-DRAFT", alertMessage())
    }

    @Test
    fun setUpPinChecksAndRoutesByRole() {
        val setUp = launch(PinSetUpScreen::class.java, logIn())
        // Submitting with empty boxes is reported by a toast rather than a field error.
        setUp.click(R.id.submit)
        assertEquals("This field is required", ShadowToast.getTextOfLatestToast())
        setUp.pin(R.id.pinview, "1234")
        setUp.pin(R.id.cpinview, "1243")
        setUp.click(R.id.submit)
        assertEquals("PIN and confirm PIN do not match", ShadowToast.getTextOfLatestToast())
        // Setting text into box 0 of a filled row overwrites every box, because each box replaces
        // its own text before handing the rest on.
        setUp.pin(R.id.cpinview, "1234")
        setUp.click(R.id.submit)
        assertEquals(PreHomeScreen::class.java.name, className(nextStarted(setUp)))
        assertEquals("1234", session.pin["key_pin"])

        // The route after set-up depends on the user: the collector account reaches the hub, while
        // the OM account goes straight to the plants list.
        assertEquals(PlantsListScreen::class.java.name, className(setUpPin(OM_EMAIL, OM_PASSWORD)))
    }

    @Test
    fun splashAndPinScreenLetUserIn() {
        setUpPin(OM_EMAIL, OM_PASSWORD, "4321")
        val splash = launch(SplashScreen::class.java)
        // Two seconds of looper time let the splash screen's delayed step run; the intent it
        // starts is then launched as the PIN screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val pinScreen = launch(PinScreen::class.java, nextStarted(splash))
        // 4320 differs from the stored 4321 only in its last digit, which is enough for the
        // wrong-PIN toast.
        pinScreen.pin(R.id.pinview, "4320")
        pinScreen.click(R.id.submit)
        assertEquals("Wrong PIN entered, try again.", ShadowToast.getTextOfLatestToast())
        pinScreen.pin(R.id.pinview, "4321")
        pinScreen.click(R.id.submit)
        assertEquals(PlantsListScreen::class.java.name, className(nextStarted(pinScreen)))
    }

    @Test
    fun hubTiles() {
        setUpPin(COLLECTOR_EMAIL, COLLECTOR_PASSWORD)
        val (hub, grid) = hub()
        // The tile order here is also the order in which the loop below clicks them.
        assertEquals(listOf("Prepaid", "Postpaid", "Settings", "Roof Top", "Plant Data Validation"), tiles(grid))
        // \w+ accepts each of getDayGreeting's four greetings, so the check holds at any hour.
        assertTrue(hub.findViewById<TextView>(R.id.name).text.matches(Regex("Good \\w+, Priya Singh")))
        assertEquals("Role: Collection Executive", hub.findViewById<TextView>(R.id.role_name).text)
        assertTrue(hub.findViewById<TextView>(R.id.current_date).text.startsWith("Today is : "))

        val screens = listOf(HomeScreen::class.java, PHomeScreen::class.java, SettingsScreen::class.java,
            RTHomeScreen::class.java, PlantsListScreen::class.java)
        for ((i, screen) in screens.withIndex()) {
            // Each click starts one screen and nextStarted returns its intent, so the tile at
            // index i must open screens[i].
            grid.getChildAt(i).performClick()
            assertEquals(screen.name, className(nextStarted(hub)))
        }
    }

    @Test
    fun hubTilesFollowPermissions() {
        // The OM account sees only three tiles; its hub is opened without a PIN being set up.
        logIn(OM_EMAIL, OM_PASSWORD)
        assertEquals(listOf("Prepaid", "Postpaid", "Settings"), tiles(hub().second))
    }

    @Test
    fun darkMode() {
        logIn()
        // The launcher starts the app in light mode, whatever was chosen before.
        session.setNightMode(true)
        val (hub, _) = hub()
        assertFalse(hub.findViewById<CompoundButton>(R.id.btnSwitch).isChecked)
        // A mode change recreates every screen AppCompat holds; here that includes finished
        // screens (this test's LoginScreen, earlier tests' screens) that a device would have closed.
        val held = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>
        // Removes every held delegate except the given screen's, cleared weak references included,
        // so the mode change recreates only that screen.
        val onlyOpen = { screen: PreHomeScreen -> held.removeAll { (it as WeakReference<*>).get() !== screen.delegate } }
        onlyOpen(hub)
        try {
            hub.findViewById<CompoundButton>(R.id.btnSwitch).performClick()
            assertTrue(session.nightMode["NIGHT_MODE"]!!)
            // Switching the mode finishes this screen; the intent it started is launched as the
            // recreated hub, now in night configuration.
            assertTrue(hub.isFinishing)
            val restarted = launch(PreHomeScreen::class.java, nextStarted(hub))
            assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            val switch = restarted.findViewById<CompoundButton>(R.id.btnSwitch)
            assertTrue(switch.isChecked)
            onlyOpen(restarted)
            // Turning the switch off stores false and restarts the hub again, this time in light
            // configuration.
            switch.performClick()
            assertFalse(session.nightMode["NIGHT_MODE"]!!)
            val light = launch(PreHomeScreen::class.java, nextStarted(restarted))
            assertEquals(Configuration.UI_MODE_NIGHT_NO, light.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            // setDefaultNightMode is static, so without this reset later tests in the same process
            // would start in night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    @Test
    fun profileShowsServerRecord() {
        logIn()
        // With the stored name cleared, the name shown must come from the server's answer, and the
        // last assertion checks that the screen wrote it back.
        session.setName("")
        val settings = launch(SettingsScreen::class.java)
        settings.click(R.id.llProfile)
        val profile = launch(ProfileScreen::class.java, nextStarted(settings))
        val name = profile.findViewById<TextView>(R.id.name)
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Priya Singh", name.text)
        assertEquals("Collection Executive", profile.findViewById<TextView>(R.id.role).text)
        assertEquals(COLLECTOR_EMAIL, profile.findViewById<TextView>(R.id.email).text)
        assertEquals("Priya Singh", session.name["key_name"])
    }

    @Test
    fun profileWithStaleTokenOffersLogout() {
        logIn()
        // A token the backend does not accept makes the profile load end in the expired-session
        // alert.
        session.setToken("stale")
        launch(ProfileScreen::class.java)
        assertEquals("Your session has expired, please login again", alertMessage())
    }

    @Test
    fun logOutClearsSession() {
        setUpPin(COLLECTOR_EMAIL, COLLECTOR_PASSWORD)
        val (hub, _) = hub()
        hub.click(R.id.right_header_icon)
        assertEquals("Do you want to logout?", alertMessage())
        // Confirming logout returns to LoginScreen and clears the login flag, the PIN set-up flag
        // and the token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginScreen::class.java.name, className(nextStarted(hub)))
        assertFalse(session.loginStatus["islogin"]!!)
        assertFalse(session.isPinSetup["key_pin_setup"]!!)
        assertEquals("", session.token["key_token"])
        val perms = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        // Waiting until the list is empty shows that logout also cleared the permissions
        // PermissionDBVM reads.
        idleUntil { perms.value!!.isEmpty() }
    }
}
