/*
 * Drives FeedbackScreen in Robolectric against the server that the Backend rule starts fresh for
 * each test. The screen is reached either through the hub's tile and the plant list, or by
 * launching it directly with the plant extras. Every helper follows the same pattern: find a view
 * inside the screen, its calendar or one of its dialogs, act on it, then run the main looper so
 * the screen's reaction lands before the assertion. The calendar helpers find the day grid of the
 * shown month, map a yyyy-MM-dd string to a cell position, and then read or click that cell. Each
 * test logs in first through logIn.
 */
package com.britelix.scms

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.extensions.CalendarGridView
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.ui.FeedbackScreen
import com.britelix.scms.ui.PreHomeScreen
import com.britelix.scms.ui.prepaid.screens.PlantsListScreen
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.google.android.material.textfield.TextInputLayout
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
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Plant data validation from the hub's tile: pick a plant, its submitted days, enter and edit the day's data. */
@RunWith(RobolectricTestRunner::class)
class PlantDataValidationTest {
    /**
     * JUnit needs a public field or method for a rule, so the annotation targets the Kotlin
     * property's getter.
     */
    @get:Rule val backend = Backend()

    /**
     * Formats in the default locale as yyyy-MM-dd. Calendar cells are matched against strings in
     * this form, and the date question's text is compared in it too.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * JUnit builds a new instance for each test method, so this is the date at which that test
     * started.
     */
    private val today = day.format(Date())

    /** FeedbackScreen with the extras the plant list passes, once its calendar and questions are in. */
    private fun form(plantId: Int = 1, name: String = "Rampur Mini Grid"): FeedbackScreen {
        // Passes the same PLANT_ID and PLANT_NAME extras the plant list passes, which skips the
        // hub and list screens. Plant 1 is the default.
        val screen = launch(FeedbackScreen::class.java,
            Intent().putExtra("PLANT_ID", plantId).putExtra("PLANT_NAME", name))
        // Each pass advances the looper clock by 20 ms as well as draining it. The wait ends only
        // when the calendar has a grid for the shown month and viewMap holds question views, and
        // taps need both.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); grid(screen.calendar) != null && screen.viewMap.isNotEmpty() }
        return screen
    }

    /**
     * viewMap is keyed by question id. The cast throws if that question's view is missing or is
     * not an EditText.
     */
    private fun FeedbackScreen.field(id: Int) = viewMap[id] as EditText

    private val FeedbackScreen.calendar get() = findViewById<CalendarView>(R.id.calendarView)

    private fun tap(screen: FeedbackScreen, date: String) = tap(screen.calendar, date)

    /**
     * Collects views depth-first: the receiver first, then each child subtree in child order.
     * Views that are not ViewGroups end the recursion.
     */
    private fun <T : View> View.all(cls: Class<T>): List<T> =
        (if (cls.isInstance(this)) listOf(cls.cast(this)) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(cls) } } ?: emptyList())

    /** The day grid of the month the calendar shows. */
    private fun grid(calendar: CalendarView): CalendarGridView? {
        // currentPageDate is a Calendar, so its month and year are read with get.
        val month = calendar.currentPageDate
        // The calendar keeps grids for neighbouring months alongside the shown one. Each grid is
        // sampled at cell 15, which lies past any leading days of the previous month; with six
        // leading cells, index 15 is the 10th. A match on month and year picks the shown month's
        // grid.
        return calendar.all(CalendarGridView::class.java).firstOrNull {
            val mid = Calendar.getInstance().apply { time = it.adapter.getItem(15) as Date }
            mid.get(Calendar.MONTH) == month.get(Calendar.MONTH) && mid.get(Calendar.YEAR) == month.get(Calendar.YEAR)
        }
    }

    /**
     * Throws NoSuchElementException if the date is not among the grid's cells, which include the
     * spill-over days of the adjacent months.
     */
    private fun position(grid: CalendarGridView, date: String) =
        (0 until grid.adapter.count).first { day.format(grid.adapter.getItem(it) as Date) == date }

    /** The dot drawn under [date] on the shown month. */
    private fun mark(screen: FeedbackScreen, date: String): Int {
        // Builds a fresh cell view from the adapter rather than reading an on-screen child.
        // single() requires exactly one ImageView in the cell. The result is the resource id the
        // drawable was created from, and 0 when there is no drawable, which is how a day without a
        // dot reads.
        val grid = grid(screen.calendar)!!
        val cell = grid.adapter.getView(position(grid, date), null, grid)
        return cell.all(ImageView::class.java).single().drawable?.let { shadowOf(it).createdFromResId } ?: 0
    }

    private fun tap(calendar: CalendarView, date: String) {
        val grid = grid(calendar)!!
        val pos = position(grid, date)
        // Goes through the grid's item click listener, as a real tap does. Draining the looper
        // lets any alert or form switch the click posts happen before the caller asserts.
        grid.performItemClick(grid.adapter.getView(pos, null, grid), pos, pos.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The alert's message, closed with OK. */
    private fun answer(): String {
        val message = alertMessage()
        // The alert must be closed. Otherwise a later alertMessage would find this one still
        // showing and return its message before the next alert appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    private fun submit(screen: FeedbackScreen) {
        // single() fails the test unless the question container holds exactly one Button, the one
        // used to submit.
        screen.findViewById<ViewGroup>(R.id.containerQuestions).all(Button::class.java).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [hours]:[minutes] in the duration picker of time question [id]. */
    private fun duration(screen: FeedbackScreen, id: Int, hours: Int, minutes: Int) {
        // Clicking a time question opens a dialog with hour and minute NumberPickers. Setting
        // their values directly skips scrolling, and btnOk writes the pick back as HH:mm, so 1 and
        // 30 become 01:30.
        screen.field(id).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.npHours).value = hours
        dialog.findViewById<NumberPicker>(R.id.npMinutes).value = minutes
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Two parent hops reach the TextInputLayout from its EditText. The result is null when no
     * error is shown.
     */
    private fun error(et: EditText) = (et.parent.parent as TextInputLayout).error?.toString()

    @Test
    fun pickPlantFromHubTileOpensItsForm() {
        logIn()
        val hub = launch(PreHomeScreen::class.java)
        // Tiles are built from the stored permissions, so the test waits for the view model's
        // LiveData to fill. It then gives 700 ms of looper time for the grid to lay out.
        val perms = ViewModelProvider(hub)[PermissionDBVM::class.java].getAllPermissions
        idleUntil { perms.value?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val tiles = hub.findViewById<RecyclerView>(R.id.home_items_grid)
        // Waits until every adapter item has a child view, so the title search below sees all
        // tiles.
        idleUntil { tiles.adapter != null && tiles.childCount == tiles.adapter!!.itemCount }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvTitle).text == "Plant Data Validation" }.performClick()

        // Robolectric does not start the next activity itself, so each started intent is launched
        // here by hand.
        val plants = launch(PlantsListScreen::class.java, nextStarted(hub))
        val rows = plants.findViewById<RecyclerView>(R.id.plants_list_recycler)
        idleUntil { rows.childCount == 4 }
        (0 until 4).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name).text == "Sonpur Mini Grid" }.performClick()
        val next = nextStarted(plants)
        assertEquals(FeedbackScreen::class.java.name, next.component!!.className)
        // The tapped plant arrives in the form's intent as PLANT_ID 2.
        assertEquals(2, next.getIntExtra("PLANT_ID", 0))

        val screen = launch(FeedbackScreen::class.java, next)
        // The form opens on the calendar; the question scroll view stays hidden until a day is
        // tapped.
        idleUntil { screen.findViewById<View>(R.id.calendarContainer).visibility == View.VISIBLE }
        assertEquals("Plant Data Validation", screen.findViewById<TextView>(R.id.header_text).text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.scrollView).visibility)
    }

    @Test
    fun calendarMarksSubmittedDaysAndAnswersTaps() {
        logIn()
        val screen = form()
        // For plant 1, today has the green dot. Tapping it opens the questions with question 2,
        // the date, set to today.
        assertEquals(R.drawable.green_dot, mark(screen, today))
        tap(screen, today)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.scrollView).visibility)
        assertEquals(today, screen.field(2).text.toString())
        // Back from the questions returns to the calendar and does not finish the screen.
        screen.onBackPressed()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.calendarContainer).visibility)

        val calendar = screen.calendar
        // Steps back one month at a time, for at most 36 pages, until January 2025 shows; a run 14
        // months after it takes 14 taps. return@repeat ends only the current pass, and the later
        // passes see the same month and do nothing.
        repeat(36) {
            if (day.format(calendar.currentPageDate.time).startsWith("2025-01")) return@repeat
            screen.findViewById<View>(com.applandeo.materialcalendarview.R.id.previousButton).performClick()
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); grid(screen.calendar) != null }
        }
        // A red dot marks a submitted past day and no dot marks a past day without data. Tapping
        // either answers with an alert and keeps the questions hidden.
        assertEquals(R.drawable.red_dot, mark(screen, "2025-01-15"))
        assertEquals(0, mark(screen, "2025-01-14"))
        tap(screen, "2025-01-15")
        assertEquals("Data already submitted", answer())
        tap(screen, "2025-01-14")
        assertEquals("You can not update data for this day", answer())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.scrollView).visibility)
    }

    @Test
    fun enterTheDaysData() {
        logIn()
        var screen = form(2, "Sonpur Mini Grid")
        tap(screen, today)
        // Question 1 is filled from the PLANT_NAME extra.
        assertEquals("Sonpur Mini Grid", screen.field(1).text.toString())
        // The date question opens its own calendar dialog. The test moves that calendar back a
        // month and taps the 14th, which the screen refuses while keeping the dialog open.
        screen.field(2).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(com.applandeo.materialcalendarview.R.id.previousButton).performClick()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); grid(dialog.findViewById(R.id.calendarView)) != null }
        tap(dialog.findViewById<CalendarView>(R.id.calendarView), day.format(Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 14) }.time))
        assertEquals("You can not update data for this day", answer())
        assertTrue(dialog.isShowing)
        // ivClose dismisses only the dialog; the screen must keep running.
        dialog.findViewById<View>(R.id.ivClose).performClick()
        assertFalse(dialog.isShowing || screen.isFinishing)
        screen.field(2).performClick()
        dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<CalendarView>(R.id.calendarView)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); grid(picker) != null }
        // Tapping today in the picker closes it and writes the date into question 2.
        tap(picker, today)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(today, screen.field(2).text.toString())
        // Question 5 is disabled because the screen fills it. Question 3 accepts decimals,
        // question 12 only whole numbers, and question 16 arrives prefilled.
        assertFalse(screen.field(5).isEnabled)
        assertEquals(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, screen.field(3).inputType)
        assertEquals(InputType.TYPE_CLASS_NUMBER, screen.field(12).inputType)
        assertEquals("54", screen.field(16).text.toString())

        // Three decimal places are refused by emptying the field, not by truncating the value.
        screen.field(3).setText("250.555")
        assertEquals("", screen.field(3).text.toString())
        screen.field(3).setText("250")
        screen.field(4).setText("40")
        // The three pairs in this file all match question 4 divided by question 3 times 100: 250
        // and 40 give 16.00, 100 and 50 give 50.00, and 100 and 60 give 60.00.
        assertEquals("16.00", screen.field(5).text.toString())
        duration(screen, 6, 1, 30)
        duration(screen, 8, 0, 45)
        assertEquals("01:30", screen.field(6).text.toString())
        // 2.15 reads as 2 h 15 min, the sum of 01:30 and 00:45. 90.63 matches (24 − 2.25) / 24 ×
        // 100 = 90.625, rounded.
        assertEquals("2.15", screen.field(10).text.toString())
        assertEquals("90.63", screen.field(11).text.toString())

        // Checks run in order. A breakdown time first needs its reason questions 7 and 9, which
        // are enabled at this point; complaints raised is checked after that.
        submit(screen)
        assertEquals("Breakdown Reason is required when Breakdown time is entered", answer())
        assertTrue(screen.field(7).isEnabled && screen.field(9).isEnabled)
        screen.field(7).setText("Inverter fault")
        screen.field(9).setText("Line maintenance")
        submit(screen)
        assertEquals("Complaints raised is required", answer())
        screen.field(12).setText("2")
        screen.field(13).setText("3")
        // Resolved above raised sets an error on field 13 and disables the submit button. Lowering
        // the value to 1 enables it again.
        assertEquals("Resolved complaints cannot exceed Raised", error(screen.field(13)))
        val button = screen.findViewById<ViewGroup>(R.id.containerQuestions).all(Button::class.java).single()
        assertFalse(button.isEnabled)
        screen.field(13).setText("1")
        assertTrue(button.isEnabled)
        submit(screen)
        assertEquals("Feedback submitted successfully", answer())
        // A successful save finishes the screen once the alert is closed.
        assertTrue(screen.isFinishing)

        screen = form(2, "Sonpur Mini Grid")
        // A fresh screen marks today with the yellow dot once the day has been submitted.
        assertEquals(R.drawable.yellow_dot, mark(screen, today))
    }

    @Test
    fun editTodaysSubmission() {
        logIn()
        // Builds the answers array by hand for plant 1. The date answer is today, so that the form
        // opens on an existing submission.
        val answers = mapOf(2 to today, 3 to "100", 4 to "50", 5 to "50.00", 12 to "3", 13 to "2", 16 to "54")
            .entries.joinToString(",") { "{\"question_id\":${it.key},\"plant_id\":1,\"answer\":\"${it.value}\",\"answered_by\":\"2\"}" }
        // Posts directly with the logged-in session's token, outside the app's own client. A 200
        // response means the server accepted the answers.
        val post = URL(Constants.BASE_URL + "feedback/submit").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Authorization", "Bearer " + SessionManager(RuntimeEnvironment.getApplication()).token["key_token"])
        post.setRequestProperty("Content-Type", "application/json")
        post.outputStream.use { it.write("{\"answers\":[$answers]}".toByteArray()) }
        assertEquals(200, post.responseCode)

        var screen = form()
        assertEquals(R.drawable.yellow_dot, mark(screen, today))
        tap(screen, today)
        // Earlier answers load after the tap, so the test waits for field 4 before reading the
        // other fields.
        idleUntil { screen.field(4).text.toString() == "50" }
        assertEquals("100", screen.field(3).text.toString())
        assertEquals("3", screen.field(12).text.toString())
        screen.field(4).setText("60")
        assertEquals("60.00", screen.field(5).text.toString())
        submit(screen)
        assertEquals("Feedback submitted successfully", answer())

        screen = form()
        tap(screen, today)
        // Questions may not have loaded on the new screen yet, so a null-safe lookup is used here
        // instead of field, which would throw.
        idleUntil { screen.viewMap[4]?.let { (it as EditText).text.toString() } == "60" }
        assertEquals("60.00", screen.field(5).text.toString())
    }
}
