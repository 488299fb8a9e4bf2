package com.britelix.scms

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import backend.Server
import com.britelix.scms.data.database.PermissionDatabase
import com.britelix.scms.data.models.PermissionTable
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.PinSetUpScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The seed users of stubs/backend/seed.json. */
const val OM_EMAIL = "om@scms.local"
const val OM_PASSWORD = "om@12345"
const val COLLECTOR_EMAIL = "collector@scms.local"
const val COLLECTOR_PASSWORD = "collect@123"

/**
 * Starts the backend stand-in with its seed state for each test and points the app at it; drops
 * the app's cached Retrofit service, Room database and view-model factory between tests.
 */
class Backend : ExternalResource() {
    lateinit var server: Server

    override fun before() {
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        server = Server.start(0)
        Constants.BASE_URL = "http://localhost:${server.port}/api/"
        RetrofitService.retrofitService = null
    }

    override fun after() {
        server.stop()
        RetrofitService.retrofitService = null
        val field = PermissionDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as PermissionDatabase?)?.close()
        field.set(null, null)
        // The view models' factory is a singleton holding the first test's application (and so
        // its database folder); a process has one application, a test run has one per test.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots, made from the first test's files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}

/** Runs the main looper while the app's calls run on their own threads, until [done] holds. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting")
        Thread.sleep(20)
    }
}

/** Runs the main looper until the app has had no call to the server running for 200 ms. */
fun idleUntilAnswered() {
    var quietSince = System.currentTimeMillis()
    idleUntil {
        if (RetrofitService.okHttpClient.dispatcher().runningCallsCount() > 0) quietSince = System.currentTimeMillis()
        System.currentTimeMillis() - quietSince > 200
    }
}

/** The next screen [activity] starts, waited for. */
fun nextStarted(activity: Activity): Intent {
    var intent: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/** The message of the alert dialog on screen, waited for. */
fun alertMessage(): String {
    idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
}

/** Runs the main looper [ms] ahead (delayed posts, layout passes). */
fun settle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun RecyclerView.rows(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

/** Sets the date in the date dialog on screen and confirms it. */
fun pickDate(year: Int, month: Int, day: Int) {
    settle()
    val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
    dialog.updateDate(year, month, day)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    settle()
}

/** The stand-in's answer to GET [path] (POST of [form] if given), asked with the session's token. */
fun api(path: String, form: String? = null) = JsonParser().parse(URL(Constants.BASE_URL + path).openConnection().run {
    setRequestProperty("Authorization", "Bearer " + SessionManager(RuntimeEnvironment.getApplication()).token["key_token"])
    if (form != null) { doOutput = true; outputStream.write(form.toByteArray()) }
    getInputStream().reader().readText()
}).asJsonObject

fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
    val controller = if (intent == null) Robolectric.buildActivity(cls)
    else Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))
    return controller.setup().get()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Logs in through the real LoginScreen; returns the PinSetUpScreen intent it starts. */
fun logIn(email: String = COLLECTOR_EMAIL, password: String = COLLECTOR_PASSWORD): Intent {
    val login = launch(LoginScreen::class.java)
    login.type(R.id.email_id, email)
    login.type(R.id.password, password)
    login.click(R.id.login_submit)
    val next = nextStarted(login)
    assertEquals(PinSetUpScreen::class.java.name, next.component!!.className)
    // The permission rows are written on a background thread; a user's next screens come later.
    val stored = PermissionDatabase.getDatabase(login).permissionDao().getAll()
    val observer = Observer<List<PermissionTable>> {}
    stored.observeForever(observer)
    idleUntil { !stored.value.isNullOrEmpty() }
    stored.removeObserver(observer)
    return next
}
