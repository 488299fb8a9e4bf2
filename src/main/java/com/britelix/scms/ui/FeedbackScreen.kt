/*
 * Drives a per-plant daily data form: a calendar of past submissions leads into a list of inputs
 * built at runtime, whose answers are collected and sent through FeedbackVM. On creation it
 * requests the question list and the plant's submitted dates. The dates reveal the calendar, and
 * choosing a day either re-renders the questions for a new entry or fetches that day's saved
 * answers for edit mode. renderQuestions builds one TextInputLayout row per question, recording
 * each input in viewMap and some in dedicated fields, which setupAutoCalculations and the live
 * validators then watch. All answers gather in answersMap keyed by question id, fed by text
 * watchers, the duration picker and derived calculations; submit validates it, fills gaps with
 * empty answers and sends it as a new submission or an update, with the button enabled only while
 * no row shows an error.
 */
package com.britelix.scms.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.britelix.scms.R
import com.britelix.scms.databinding.ActivityFeedbackBinding
import com.britelix.scms.factories.FeedbackVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.FeedbackAnswer
import com.britelix.scms.responses.FeedbackQuestion
import com.britelix.scms.responses.FeedbackSubmitReq
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.FeedbackVM
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.max

/**
 * Form state lives in the activity's own fields, while FeedbackVM performs the requests and its
 * LiveData results are handled in observeVM.
 */
class FeedbackScreen : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var selectedPlantName: String
    lateinit var sessionManager: SessionManager
    private lateinit var viewModel: FeedbackVM
    /**
     * Empty when the session map has no user_id; it is copied into answered_by of every
     * FeedbackAnswer built in this class.
     */
    private lateinit var answerByUserId: String  // Logged in user ID

    private val retrofitService = RetrofitService.getInstance()
    private val mainRepository = MainRepository(retrofitService)
    /**
     * Stays 0 when the intent carries no PLANT_ID; with 0 the submitted dates are not fetched and
     * the consumption percentage watcher returns at once.
     */
    private var selectedPlantId = 0

    // UI references
    private val focusableInputs = mutableListOf<View>()
    /**
     * These references are bound during renderQuestions by question id or question text, nulled by
     * resetForNewFeedback, and read by the watchers from setupAutoCalculations and by the downtime
     * calculation; a null reference turns the related logic off.
     */
    private var generationEt: EditText? = null
    private var consumptionEt: EditText? = null
    private var consumptionPercentEt: EditText? = null
    private var breakdownEt: EditText? = null
    private var shutdownEt: EditText? = null
    private var downtimeEt: EditText? = null
    private var uptimeEt: EditText? = null
    private var complaintsRaisedEt: EditText? = null
    private var complaintsResolvedEt: EditText? = null
    private var totalLmcEt: EditText? = null
    private var totalLmcVerifiedEt: EditText? = null
    private var totalTdEt: EditText? = null
    private var totalTdVerifiedEt: EditText? = null
    /**
     * Points at the button from the latest createSubmitButton call; updateSubmitButtonState
     * returns at once while it is null.
     */
    private var submitButton: AppCompatButton? = null  // for enabling/disabling

    // State
    private val answersMap = LinkedHashMap<Int, FeedbackAnswer>()
    /**
     * Last question list rendered, from either the plain question request or the edit-mode fetch;
     * validation and ensureAllAnswersPresent iterate it.
     */
    private var allQuestions: List<FeedbackQuestion> = emptyList()
    /**
     * Cleared and rebuilt on each dates response; the calendar logic itself reads
     * submittedDateMap.
     */
    private val submittedDates = mutableSetOf<String>()
    /**
     * Maps each submitted_date string to its submission_date; its keys decide calendar dots and
     * which days open, and they are compared as yyyy-MM-dd text.
     */
    private val submittedDateMap = mutableMapOf<String, String>()

    /**
     * Date chosen for the current form, shown in the date input and sent as the submission date in
     * edit mode.
     */
    private var selectedDate: String? = null
    /**
     * Only when true does renderQuestions append the submit button; back navigation resets it.
     */
    private var isDateSelected = false
    /**
     * Chooses updateFeedback over submitFeedback in submit; set by openDay for today's existing
     * entry and cleared by resetForNewFeedback.
     */
    private var isEditMode = false

    /**
     * Progress dialog; each showProgress call replaces this reference, so hideProgress acts on the
     * most recent dialog only.
     */
    lateinit var dialog: Dialog
    /**
     * Question id to its input view, used to read neighbouring fields by id and to scroll to a
     * failing question.
     */
    val viewMap = mutableMapOf<Int, View>()

    /**
     * Observers are registered before any request is made, and both the calendar and the form
     * start hidden until a response arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The factory receives the activity and the repository, and the ViewModel's context is
        // then set to this activity.
        viewModel =
            ViewModelProvider(this, FeedbackVMFactory(this, mainRepository))[FeedbackVM::class.java].also { it.context = this }

        sessionManager = SessionManager(this)
        // Get logged in user ID from session
        answerByUserId = sessionManager.userId["user_id"]?.toString() ?: ""
        Log.e("FeedbackScreen","answerbyUserId"+answerByUserId)
        // Get plant from intent
        selectedPlantId = intent.getIntExtra("PLANT_ID", 0)
        selectedPlantName = intent.getStringExtra("PLANT_NAME").toString()
        Log.d("FeedbackScreen","Received Plant NAME = $selectedPlantName")

        observeVM()
        initViews()
        // The token is read from a fresh SessionManager and prefixed with Bearer, the same scheme
        // every other request here builds.
        val token =
            "Bearer " + SessionManager(this@FeedbackScreen).token?.get("key_token")
        viewModel.getQuestions(token)

        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(
                this,
                getString(R.string.logout_confirmation)
            )
        }

        binding.include.leftHeaderIcon.setOnClickListener {
            onBackPressed()
        }

        // Without a plant id no dates are requested, so the calendar does not become visible.
        if (selectedPlantId != 0) {
            showProgress(this)
            fetchSubmittedDates(selectedPlantId)
        }

        binding.calendarContainer.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
    }

    /**
     * Five observers link ViewModel results to the screen; every handler except the question list
     * one hides the progress dialog first.
     */
    private fun observeVM() {
        viewModel.submittedFeedbackLiveData.observe(this) { questionsWithAnswers ->
            hideProgress()
            // A null or empty edit-mode result leaves the screen as it was, apart from hiding
            // progress.
            if (!questionsWithAnswers.isNullOrEmpty()) {
                allQuestions = questionsWithAnswers
                // Prefill has to run before renderQuestions because setPrefilledValue reads
                // answersMap while each input is being built.
                prefillAllValuesFromApi(questionsWithAnswers)

                binding.calendarContainer.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
                renderQuestions(questionsWithAnswers)
                setupAutoCalculations()
            }
        }

        viewModel.submittedDates.observe(this) { response ->
            hideProgress()
            // The set is cleared and rebuilt, while submittedDateMap only gains or overwrites
            // entries from the response.
            submittedDates.clear()
            response.feedback_dates.forEach {
                submittedDates.add(it.submitted_date)
                submittedDateMap[it.submitted_date] = it.submission_date
            }
            Log.d("FeedbackScreen", "Submitted dates: $submittedDates")

            // Receiving dates is what reveals the calendar; setupCalendar attaches the day-click
            // rules.
            binding.calendarContainer.visibility = View.VISIBLE
            setupCalendar()
        }

        // Renders into the still hidden form right away, so handleDateSelection can later rebuild
        // from allQuestions without another request.
        viewModel.questionsLiveData.observe(this) { questions ->
            allQuestions = questions
            questions.forEach {
                Log.d(
                    "ALL_QUESTIONS",
                    "ID: ${it.id}, Question: ${it.question}, Type: ${it.questionType}, Required: ${it.isRequired()}"
                )
            }
            renderQuestions(questions)
            setupAutoCalculations()
        }

        // Any emitted submit result, whatever its content, shows the same finishing alert.
        viewModel.submitResult.observe(this) {
            hideProgress()
            Constants.conformationFinishedAlert(this, "Feedback submitted successfully")
        }

        // On an error the form is hidden and the calendar shown again, so the user goes back to
        // choosing a day.
        viewModel.error.observe(this) {
            hideProgress()
            Constants.conformationAlert(this, it)
            binding.scrollView.visibility = View.GONE
            binding.calendarContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the whole form from scratch: old rows and the focus order are discarded, each
     * question becomes a TextInputLayout row chosen by questionType, and existing answers are
     * pushed into the new inputs through setPrefilledValue. Dedicated field references are rebound
     * on the way, so setupAutoCalculations must run after this method to watch the new views.
     */
    private fun renderQuestions(questions: List<FeedbackQuestion>) {
        binding.containerQuestions.removeAllViews()
        focusableInputs.clear()

        for (question in questions) {

            // Question 1 is always a read-only plant field, whatever its type, and its answer is
            // set here to the plant name.
            if (question.id == 1) {
                val (til, plantField) = inflateTextInput()
                til.hint = question.question
                til.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE)
                plantField.setText(selectedPlantName)
                plantField.isFocusable = false
                plantField.isFocusableInTouchMode = false
                plantField.isCursorVisible = false
                plantField.isClickable = false
                plantField.inputType = InputType.TYPE_NULL
                plantField.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_drop_down_24, 0
                )
                plantField.compoundDrawableTintList =
                    ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
                plantField.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // getDimension returns pixels while textSize expects sp, so dividing by
                // scaledDensity converts; e.g. 22 px at a scaledDensity of 2.0 gives 11 sp.
                plantField.textSize =
                    resources.getDimension(R.dimen._11ssp) / resources.displayMetrics.scaledDensity
                viewMap[question.id] = plantField

                answersMap[question.id] = FeedbackAnswer(
                    question.id, selectedPlantId, selectedPlantName, answerByUserId
                )

                binding.containerQuestions.addView(til)
                addSpace()
                continue
            }

            // Question 14 gets no view and is also skipped by validation, prefill and
            // ensureAllAnswersPresent, so it gains no entry in answersMap.
            if (question.id == 14) continue

            // Types are compared in lower case; an unknown type adds no input but still gets a
            // spacer below.
            when (question.questionType.lowercase()) {
                "date" -> {
                    val (til, input) = inflateTextInput()
                    til.hint = question.question
                    // The date input shows selectedDate and has no watcher; its answer is put into
                    // answersMap by resetForNewFeedback or by prefill.
                    input.setText(selectedDate ?: "")
                    input.isFocusable = false
                    input.isClickable = true
                    input.isCursorVisible = false
                    input.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.calander_icon, 0
                    )
                    // Tapping the date input opens the full-screen calendar, which applies the
                    // same openDay rules as the main calendar.
                    input.setOnClickListener { openFullScreenDatePicker() }
                    viewMap[question.id] = input
                    binding.containerQuestions.addView(til)
                }

                "time" -> {
                    val (til, input) = inflateTextInput()
                    til.hint = question.question
                    viewMap[question.id] = input
                    focusableInputs.add(input)

                    // Time inputs cannot be typed into; openDurationPicker is the only way to
                    // change them and also writes their answer, and being unfocusable they are
                    // passed over by moveFocusToNext.
                    input.isFocusable = false
                    input.isClickable = true
                    input.isCursorVisible = false
                    setPrefilledValue(input, question.id)

                    if (question.id == 6) {
                        breakdownEt = input
                    } else if (question.id == 8) {
                        shutdownEt = input
                    }

                    input.setOnClickListener { openDurationPicker(input, question.id) }
                    binding.containerQuestions.addView(til)
                }

                "display_only" -> {
                    val (til, input) = inflateTextInput()
                    til.hint = question.question
                    // Display-only inputs are disabled and have no watcher; their text and answers
                    // come from the percentage and downtime calculations or from prefill.
                    input.isEnabled = false
                    viewMap[question.id] = input

                    setPrefilledValue(input, question.id)

                    if (question.id == 5) {
                        consumptionPercentEt = input
                    } else if (question.id == 10) {
                        downtimeEt = input
                    } else if (question.id == 11) {
                        uptimeEt = input
                    }

                    binding.containerQuestions.addView(til)
                }

                "numeric", "text", "numeric_decimal" -> {
                    val (til, input) = inflateTextInput()
                    til.hint = question.question
                    focusableInputs.add(input)
                    viewMap[question.id] = input
                    input.hint = question.questionHint ?: ""
                    // numeric allows digits only, numeric_decimal also allows a decimal point and
                    // is held to two places by DecimalDigitsInputFilter, and text is free text.
                    input.inputType = when {
                        question.questionType.lowercase() == "numeric" -> InputType.TYPE_CLASS_NUMBER
                        question.questionType.lowercase() == "numeric_decimal" -> {
                            input.filters = arrayOf(DecimalDigitsInputFilter(2))
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        }

                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    // Question 16 is locked to the fixed text 54, and its answer is overwritten
                    // before setPrefilledValue runs, so any earlier answer for 16 is replaced too.
                    if (question.id == 16) {
                        input.setText("54")
                        input.isEnabled = false
                        input.isFocusable = false
                        input.isClickable = false
                        answersMap[question.id] = FeedbackAnswer(
                            question.id,
                            selectedPlantId,
                            "54",
                            answerByUserId
                        )
                    }

                    // Prefill happens before the TextWatcher below is attached, so setting the
                    // text here does not rewrite answersMap.
                    setPrefilledValue(input, question.id)

                    // References are chosen by matching question text first and ids afterwards,
                    // and only the first matching branch applies, so a question whose text
                    // contains Generation is not treated as any of the id-based fields.
                    if (question.question.contains("Generation", true)) {
                        generationEt = input
                    } else if (question.question.contains("Consumption", true)
                        && !question.question.contains("%")
                    ) {
                        consumptionEt = input
                    } else if (question.question.contains("Breakdown", true)) {
                        breakdownEt = input
                    } else if (question.question.contains("Shutdown", true)) {
                        shutdownEt = input
                    } else if (question.id == 12) {
                        complaintsRaisedEt = input
                    } else if (question.id == 13) {
                        complaintsResolvedEt = input
                    } else if (question.id == 17) {
                        totalLmcEt = input
                    } else if (question.id == 18) {
                        totalLmcVerifiedEt = input
                    } else if (question.id == 19) {
                        totalTdEt = input
                    } else if (question.id == 20) {
                        totalTdVerifiedEt = input
                    } else if (question.id == 7 || question.id == 9) {
                        // Reason fields 7 and 9 start enabled only when the time answer for id 6
                        // or 8 in answersMap is non-zero; openDurationPicker updates this later.
                        input.isEnabled = !isZeroTime(answersMap[question.id - 1]?.answer)
                    }

                    // Every edit replaces the answer for this id, including an empty string when
                    // the field is cleared.
                    input.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?, start: Int, count: Int, after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?, start: Int, before: Int, count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            answersMap[question.id] = FeedbackAnswer(
                                question.id, selectedPlantId, s.toString(), answerByUserId
                            )
                        }
                    })
                    binding.containerQuestions.addView(til)
                }

                else -> {}
            }

            // Add vertical space after every field
            addSpace()
        }

        // Posted so the calculation runs after the new rows are attached, using the time texts
        // restored by prefill.
        binding.containerQuestions.post {
            calculateDowntimeAndUptime()
        }

        if (isDateSelected) {
            binding.containerQuestions.addView(createSubmitButton())
        }
        // Initially disable submit
        submitButton?.apply {
            // The button starts disabled and is then re-evaluated at once, ending enabled unless
            // some row already shows an error.
            isEnabled = false
            alpha = 0.5f
        }
        updateSubmitButtonState() // Run once to check current state
    }

    /**
     * Attaches watchers to the references bound by the latest renderQuestions, and a reference
     * left null just gets none. It is needed once per render, since each render creates new input
     * views that carry no watchers.
     */
    private fun setupAutoCalculations() {

        //--- COMPLAINTS: only reset RESOLVED when RAISED is intentionally cleared
        complaintsRaisedEt?.addTextChangedListener(object : TextWatcher {
            // Clearing raised also empties resolved, which in turn fires the resolved field's own
            // validation watcher.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    // User is clearing raised later.
                    // Relationship validation should NOT trigger on delete.
                    complaintsResolvedEt?.setText("")
                    clearRedBorder(complaintsResolvedEt)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //--- AUTO % CALCULATION
        val percentWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Shared by generation and consumption, so a change in either recomputes the
            // percentage.
            override fun afterTextChanged(s: Editable?) {

                if (selectedPlantId == 0) return

                if (generationEt == null || consumptionEt == null || consumptionPercentEt == null)
                    return

                val gen = generationEt?.let { numberValue(it) } ?: 0.0
                val con = consumptionEt?.let { numberValue(it) } ?: 0.0

                // Generation of zero, negative or unparsable text leaves the previous percentage
                // in place instead of dividing by zero.
                if (gen <= 0) return

                // Example: generation 250 and consumption 30 give 30 * 100 / 250 = 12.0, formatted
                // as 12.00 with Locale.US so the decimal mark is always a dot.
                val result = (con * 100 / gen)
                    .let { "%.2f".format(Locale.US, it) }

                // Writing only on change avoids needless text events on the percentage field.
                if (consumptionPercentEt?.text.toString() != result) {
                    consumptionPercentEt?.setText(result)
                }

                // Update answersMap so API submit will include last %
                answersMap[5] = FeedbackAnswer(
                    5,
                    selectedPlantId,
                    result,
                    answerByUserId
                )
            }

        }
        generationEt?.addTextChangedListener(percentWatcher)
        consumptionEt?.addTextChangedListener(percentWatcher)

        // Consumption and generation each carry two watchers, the percentage one above and this
        // validation one, run in the order added.
        consumptionEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateConsumptionLive()
            }
        })

        generationEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateConsumptionLive()
            }
        })


        // COMPLAINTS
        complaintsRaisedEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateComplaintsLive()
            }
        })

        complaintsResolvedEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateComplaintsLive()
            }
        })

        // ================= LMC =================
        totalLmcEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateLmcLive()
            }
        })

        totalLmcVerifiedEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateLmcLive()
            }
        })

// ================= T&D =================
        totalTdEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateTdLive()
            }
        })

        totalTdVerifiedEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateTdLive()
            }
        })
    }

    /**
     * Empty or unparsable text counts as 0.0; e.g. 12.5 gives 12.5 and abc gives 0.0.
     */
    private fun numberValue(et: EditText?): Double {
        return et?.text?.toString()?.toDoubleOrNull() ?: 0.0
    }

    // Convert HH:MM to decimal hours
    private fun parseTimeValue(et: EditText?): Double {
        // Text without a colon yields 0.0; otherwise minutes are scaled to hours, e.g. 7:30 gives
        // 7 + 30 / 60 = 7.5, and a non-numeric part counts as 0.
        val text = et?.text?.toString()?.trim()
        if (text.isNullOrEmpty() || !text.contains(":")) return 0.0
        val parts = text.split(":")
        val hrs = parts.getOrNull(0)?.toDoubleOrNull() ?: 0.0
        val min = parts.getOrNull(1)?.toDoubleOrNull() ?: 0.0
        return hrs + (min / 60.0)
    }

    // Convert HH:MM string to decimal hours
    private fun hhMmToDecimal(time: String): Double {
        // Unlike parseTimeValue this throws NumberFormatException when a part is not a number;
        // 2:45 gives 2.75 and a bare 3 gives 3.0.
        val parts = time.split(":")
        val hrs = parts[0].toDouble()
        val min = parts.getOrNull(1)?.toDouble() ?: 0.0
        return hrs + min / 60
    }

    // ──────────────────────────────────────────────────────────────
    //  SUBMIT → Check edit mode and call appropriate API
    // ──────────────────────────────────────────────────────────────
    private fun submit() {
        // Validation reads answersMap before the gaps are filled, so a question with no entry yet
        // counts as unanswered.
        if (!validateBeforeSubmit()) return

        // Plant data
        answersMap[1] = FeedbackAnswer(1, selectedPlantId, selectedPlantName, answerByUserId)

        // Missing questions get an empty answer, so every question except 14 has an entry in the
        // request.
        ensureAllAnswersPresent()

        val rawToken = sessionManager.token["key_token"]
        val token = "Bearer $rawToken"

        showProgress(this)

        // answersMap is a LinkedHashMap, so the sent list follows the order in which answers were
        // first stored.
        if (isEditMode) {
            // Edit mode - update existing feedback
            val submissionDate = selectedDate ?: ""
            // Edit mode sends the plant, selectedDate and user alongside the answers, where a new
            // submission wraps the list in FeedbackSubmitReq.
            viewModel.updateFeedback(token, selectedPlantId, submissionDate, answerByUserId, answersMap.values.toList())
        } else {
            // New submission
            val req = FeedbackSubmitReq(answersMap.values.toList())
            viewModel.submitFeedback(token, req)
        }
    }

    /**
     * Inflates the shared row layout without attaching it; the caller adds the returned layout to
     * containerQuestions, and the EditText inside must have the id etInput.
     */
    private fun inflateTextInput(): Pair<TextInputLayout, EditText> {
        val row =
            layoutInflater.inflate(R.layout.item_textinput, binding.containerQuestions, false)
        val til = row as TextInputLayout
        val editText = til.findViewById<EditText>(R.id.etInput)
        return Pair(til, editText)
    }

    // Builds the submit button and keeps a reference for enabling/disabling
    private fun createSubmitButton(): View {
        // Also stores itself in submitButton so the validators can enable or disable it; the
        // padding values are raw pixels.
        return AppCompatButton(this).apply {
            submitButton = this  // Save reference
            text = getString(R.string.submit_feedback)
            setTextColor(getColor(R.color.white))
            setBackgroundResource(R.drawable.background_gradient)
            setPadding(24, 16, 24, 16)
            textSize = 16f

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = resources.getDimensionPixelSize(R.dimen._8sdp)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen._16sdp)
            layoutParams = params
            setOnClickListener { submit() }
        }
    }

    private fun addSpace() {
        // minimumHeight is in pixels, so the gap between rows varies with screen density.
        val space = Space(this).apply { minimumHeight = 24 }
        binding.containerQuestions.addView(space)
    }

    private fun initViews() {
        binding.include.headerText.text =
            resources.getString(R.string.plant_data_validation)
        var str = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        str = "Android UDID:: $str"
        println(str)

    }

    /**
     * Runs its checks in order and stops at the first failure with an alert and a scroll: reasons
     * for non-zero breakdown and shutdown times first, then each required question in allQuestions
     * order, taking values only from answersMap.
     */
    private fun validateBeforeSubmit(): Boolean {

        // ===============================
        // 1) SPARE TIME RULE
        // ===============================
        val spareRaw = answersMap[6]?.answer
        val shutdownRaw = answersMap[8]?.answer

        // isZeroTime treats missing, blank, non-HH:MM and 00:00 answers as no time, e.g. 00:30
        // counts as entered.
        val spare = !isZeroTime(spareRaw)
        val shutdown = !isZeroTime(shutdownRaw)

        val reasonSpare = answersMap[7]?.answer?.trim()
        val reasonShutdown = answersMap[9]?.answer?.trim()

        if (spare && reasonSpare.isNullOrEmpty()) {
            Constants.conformationAlert(this, "Breakdown Reason is required when Breakdown time is entered")
            moveCursorToQuestion(7)
            return false
        }

        if (shutdown && reasonShutdown.isNullOrEmpty()) {
            Constants.conformationAlert(this, "Shutdown Reason is required when Shutdown time is entered")
            moveCursorToQuestion(9)
            return false
        }


        // ===============================
        // 2) VALIDATE REQUIRED FIELDS
        // ===============================

        val skipIds = setOf(
            1,  // plant name
            14,
            7, 9 // reason fields, checked above
        )

        for (q in allQuestions) {

            if (q.id in skipIds) continue

            // Fields 10 & 11 are only checked when both breakdown and shutdown times are entered
            if (q.id == 10 || q.id == 11) {
                if (!(spare && shutdown)) continue
            }

            // isRequired() is compared as text, so only a case-insensitive Yes makes a question
            // required.
            val required = q.isRequired().equals("Yes", true)

            if (required) {
                val ans = answersMap[q.id]?.answer?.trim()
                if (ans.isNullOrEmpty()) {

                    Constants.conformationAlert(this, "${q.question} is required")

                    // Focus is requested at once and the scroll is posted;
                    // scrollToViewInScrollView requests focus again after scrolling.
                    viewMap[q.id]?.let {
                        it.requestFocus()
                        binding.scrollView.post { scrollToViewInScrollView(it) }
                    }

                    return false
                }
            }
        }

        return true
    }

    /**
     * Sends the plant id with the session token; the result comes back through submittedDates in
     * observeVM.
     */
    private fun fetchSubmittedDates(plantId: Int) {
        val rawToken = sessionManager.token["key_token"]
        val token = "Bearer $rawToken"
        viewModel.getSubmittedDates(token, plantId)
    }

    /**
     * Builds the dot markers from submittedDateMap keys: past submitted days get a red dot,
     * today's submission a yellow one, and today without a submission a green one. Dates after now
     * are skipped, matching the calendar's maximum date.
     */
    private fun refreshCalendarDots(calendarView: CalendarView) {
        val days = mutableListOf<CalendarDay>()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = Calendar.getInstance()
        val todayStr = sdf.format(today.time)

        for ((dateStr, submissionDate) in submittedDateMap) {
            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(dateStr) ?: continue
            // Parsed dates fall at midnight, so today's own key is not after the current instant
            // and is kept.
            if (calendar.after(today)) continue

            val day = CalendarDay(calendar)
            day.imageDrawable =
                if (dateStr == todayStr)
                    ContextCompat.getDrawable(this, R.drawable.yellow_dot)  // Today - editable
                else
                    ContextCompat.getDrawable(this, R.drawable.red_dot)  // Past dates - no edit
            days.add(day)
        }

        // Today is marked green only when no key equals today's yyyy-MM-dd text.
        if (!submittedDateMap.containsKey(todayStr)) {
            val todayDay = CalendarDay(today)
            todayDay.imageDrawable = ContextCompat.getDrawable(this, R.drawable.green_dot)
            days.add(todayDay)
        }

        // The full list is rebuilt from submittedDateMap on every call, so each page change
        // recomputes all dots.
        calendarView.setCalendarDays(days)
    }

    /**
     * Shows a non-cancelable full-screen CalendarView dialog that only the close icon or a
     * successfully opened day dismisses.
     */
    private fun openFullScreenDatePicker() {
        val dialog = Dialog(this).apply {
            setCancelable(false)
            setContentView(R.layout.dialog_calendarview)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        val calendarView = dialog.findViewById<CalendarView>(R.id.calendarView)
        val closeBtn = dialog.findViewById<ImageView>(R.id.ivClose)

        val today = Calendar.getInstance()
        // Today is the latest selectable day, as on the main calendar.
        calendarView.setMaximumDate(today)
        refreshCalendarDots(calendarView)

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // The listener holds the dialog so it can dismiss it once openDay accepts the day.
        calendarView.setOnCalendarDayClickListener(FullScreenDayClickListener(dialog, this))

        closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun setupCalendar() {
        val calendarView = binding.calendarView
        val today = Calendar.getInstance()
        calendarView.setMaximumDate(today)

        // Posted so dots are applied after the view is laid out; the page-change listeners reapply
        // them when the month changes.
        calendarView.post { refreshCalendarDots(calendarView) }

        calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                refreshCalendarDots(calendarView)
            }
        })

        calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                refreshCalendarDots(calendarView)
            }
        })

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // The result of openDay is ignored here; the inline calendar is hidden by
        // handleDateSelection or by the edit-mode observer instead.
        calendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: CalendarDay) {
                openDay(calendarDay)
            }
        })
    }

    /**
     * Only today can be opened. Today with a submission opens in edit mode, any other submitted
     * day shows a notice, and any other day is refused. Returns whether the day was opened.
     */
    private fun openDay(calendarDay: CalendarDay): Boolean {
        // Both the clicked day and today are formatted as yyyy-MM-dd in the default locale, so
        // matching against submittedDateMap depends on the server's keys having the same text
        // form.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val selectedClickedDate = sdf.format(calendarDay.calendar.time)
        val today = sdf.format(Date())

        // Check if data exists for this date AND it's today
        if (submittedDateMap.containsKey(selectedClickedDate) && selectedClickedDate == today) {
            // Edit mode: set flag and fetch existing data
            isEditMode = true
            isDateSelected = true
            selectedDate = today
            // Answers arrive through submittedFeedbackLiveData, which prefills and renders the
            // form; the calendar stays visible until then.
            fetchFeedbackForEdit(selectedDate!!)
            return true
        }

        // If data exists but NOT for today → show "Data already submitted"
        if (submittedDateMap.containsKey(selectedClickedDate)) {
            Constants.conformationAlert(this@FeedbackScreen, "Data already submitted")
            return false
        }

        // Only today can be entered
        if (selectedClickedDate != today) {
            Constants.conformationAlert(
                this@FeedbackScreen, "You can not update data for this day"
            )
            return false
        }

        // New entry for today
        handleDateSelection(today)
        // A new entry resets and renders the form at once, with no request.
        return true
    }

    /**
     * While the form is showing, back returns to the calendar with the form state kept apart from
     * isDateSelected; from the calendar it finishes the activity.
     */
    override fun onBackPressed() {
        if (binding.scrollView.visibility == View.VISIBLE) {
            // Come back to calendar instead of activity finish
            binding.scrollView.visibility = View.GONE
            binding.calendarContainer.visibility = View.VISIBLE
            isDateSelected = false   // reset date selection
        } else {
            // if calendar already shown then exit activity
            finish()
        }
    }


    /**
     * A Material date picker constraint that rejects days after today and days close to any
     * timestamp in disabledDates.
     */
    class FeedbackDateValidator(private val disabledDates: Set<Long>) :
        CalendarConstraints.DateValidator {
        override fun isValid(date: Long): Boolean {
            // Dates are compared as UTC milliseconds, the form in which the Material date picker
            // passes them to isValid.
            if (date > MaterialDatePicker.todayInUtcMilliseconds()) return false

            // A date is refused when it is less than one day, 86,400,000 ms, from any disabled
            // timestamp on either side; two midnights a day apart differ by exactly that amount,
            // so the neighbouring days stay allowed.
            val isSubmitted = disabledDates.any { kotlin.math.abs(it - date) < 24 * 60 * 60 * 1000 }
            return !isSubmitted
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }


        companion object CREATOR : Parcelable.Creator<FeedbackDateValidator> {
             override fun createFromParcel(parcel: Parcel): FeedbackDateValidator {
                return FeedbackDateValidator(emptySet())
            }

             override fun newArray(size: Int): Array<FeedbackDateValidator?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shows an untitled progress dialog that neither touch nor back can cancel, so every path that
     * shows it has to reach hideProgress.
     */
    fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    fun hideProgress() {
        // Guards against a call before any progress dialog was created and against dismissing one
        // already hidden.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    // Helper functio to show red border
    private fun showRedBorder(et: EditText?, msg: String) {
        // The error goes on the TextInputLayout two parents up, since Material's TextInputLayout
        // holds its EditText inside an inner frame; when the cast fails no error is shown.
        val til = et?.parent?.parent as? TextInputLayout
        til?.isErrorEnabled = true
        til?.error = msg

        updateSubmitButtonState()   // Call this every time validation changes
    }

    // Helper functio to clear red border
    private fun clearRedBorder(et: EditText?) {
        val til = et?.parent?.parent as? TextInputLayout
        til?.isErrorEnabled = false
        til?.error = null

        updateSubmitButtonState()   // Re-check after user corrects input
    }

    /**
     * Clears the consumption error when either field is blank or unparsable or generation is zero;
     * when both parse and generation is non-zero it returns without touching the field, so this
     * method does not set an error itself.
     */
    private fun validateConsumptionLive() {
        val gen = generationEt?.text?.toString()?.trim()
        val con = consumptionEt?.text?.toString()?.trim()

        /* If any is empty → do NOT show error */
        if (gen.isNullOrEmpty() || con.isNullOrEmpty()) {
            clearRedBorder(consumptionEt)
            return
        }

        val genVal = gen.toDoubleOrNull()
        val conVal = con.toDoubleOrNull()

        if (genVal != null && conVal != null && genVal != 0.0) return

        clearRedBorder(consumptionEt)
    }

    /**
     * Compares resolved against raised only when both parse as whole numbers; e.g. raised 5 and
     * resolved 7 shows the error, while raised 5 and resolved 5 clears it.
     */
    private fun validateComplaintsLive() {
        val raisedStr = complaintsRaisedEt?.text?.toString()?.trim()
        val resolvedStr = complaintsResolvedEt?.text?.toString()?.trim()

        /* ✅ Do NOT validate unless BOTH fields are entered */
        if (raisedStr.isNullOrEmpty() || resolvedStr.isNullOrEmpty()) {
            clearRedBorder(complaintsResolvedEt)
            return
        }

        // toIntOrNull rejects decimals and overflowing text, which then count as not entered
        // rather than as invalid.
        val raised = raisedStr.toIntOrNull()
        val resolved = resolvedStr.toIntOrNull()

        if (raised == null || resolved == null) {
            clearRedBorder(complaintsResolvedEt)
            return
        }

        /* ❌ Resolved can never be more than Raised */
        if (resolved > raised) {
            showRedBorder(
                complaintsResolvedEt,
                "Resolved complaints cannot exceed Raised"
            )
        } else {
            clearRedBorder(complaintsResolvedEt)
        }
    }

    /**
     * Same rule as complaints for the LMC pair: only verified above total shows an error, so equal
     * values pass.
     */
    private fun validateLmcLive() {
        val totalStr = totalLmcEt?.text?.toString()?.trim()
        val verifiedStr = totalLmcVerifiedEt?.text?.toString()?.trim()

        /* ✅ Do NOT validate unless BOTH fields are entered */
        if (totalStr.isNullOrEmpty() || verifiedStr.isNullOrEmpty()) {
            clearRedBorder(totalLmcVerifiedEt)
            return
        }

        val total = totalStr.toIntOrNull()
        val verified = verifiedStr.toIntOrNull()

        if (total == null || verified == null) {
            clearRedBorder(totalLmcVerifiedEt)
            return
        }

        /* ❌ IF verified > total → show error */
        if (verified > total) {
            showRedBorder(
                totalLmcVerifiedEt,
                "Verified LMC must be less than Total LMC"
            )
        } else {
            clearRedBorder(totalLmcVerifiedEt)
        }
    }


    /**
     * Same rule for the T&D pair, with the error placed on the verified field.
     */
    private fun validateTdLive() {
        val totalStr = totalTdEt?.text?.toString()?.trim()
        val verifiedStr = totalTdVerifiedEt?.text?.toString()?.trim()

        /* ✅ Do NOT validate unless BOTH fields are entered */
        if (totalStr.isNullOrEmpty() || verifiedStr.isNullOrEmpty()) {
            clearRedBorder(totalTdVerifiedEt)
            return
        }

        val total = totalStr.toIntOrNull()
        val verified = verifiedStr.toIntOrNull()

        if (total == null || verified == null) {
            clearRedBorder(totalTdVerifiedEt)
            return
        }

        /* ❌ IF verified > total → show error */
        if (verified > total) {
            showRedBorder(
                totalTdVerifiedEt,
                "Verified T&D must be less than Total T&D"
            )
        } else {
            clearRedBorder(totalTdVerifiedEt)
        }
    }

    // Enable/disable submit button based on errors
    private fun updateSubmitButtonState() {
        // Runs after every showRedBorder and clearRedBorder call, so the button reflects all rows
        // rather than just the field that changed.
        val btn = submitButton ?: return

        // Enabled when no field shows an error
        btn.isEnabled = true
        btn.alpha = 1f

        // loop through all inputs to check any red border
        val container = binding.containerQuestions
        // Scans the whole question container, so an error on any row, time fields included,
        // disables the button.
        if (containsError(container)) {
            btn.isEnabled = false
            btn.alpha = 0.5f
        }
    }

    // Helper to check recursively if any red error exists
    private fun containsError(view: View): Boolean {
        // Depth-first walk in which a TextInputLayout with error enabled and non-empty error text
        // counts; the walk stops at the first one found.
        if (view is TextInputLayout) {
            if (view.isErrorEnabled && !view.error.isNullOrEmpty()) {
                return true
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (containsError(view.getChildAt(i))) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Scrolls to the question's input when it has one and focuses it through
     * scrollToViewInScrollView.
     */
    private fun moveCursorToQuestion(questionId: Int) {
        val view = viewMap[questionId] ?: return
        scrollToViewInScrollView(view)
    }

    /**
     * After a duration is picked, the first focus-order input showing an error takes priority;
     * otherwise the next later input in render order that is visible and focusable is scrolled to
     * and focused.
     */
    private fun moveFocusToNext(current: View) {

        val firstRedInput = focusableInputs.firstOrNull { hasRedError(it) }

        if (firstRedInput != null) {
            scrollAndFocusFirstRedError()
            return
        }

        // Time inputs are made unfocusable during rendering, so the search passes over them while
        // still finding the current one by index.
        val currentIndex = focusableInputs.indexOf(current)
        if (currentIndex == -1) return

        for (i in currentIndex + 1 until focusableInputs.size) {
            val next = focusableInputs[i]
            if (next.visibility == View.VISIBLE && next.isFocusable) {
                scrollToViewInScrollView(next)
                return
            }
        }
    }

    /**
     * Edits an HH:MM duration from 00:00 to 24:00 in a dialog; on OK it writes the text, the
     * answer and the dependent reason field state, then posts the downtime calculation and the
     * focus move.
     */
    private fun openDurationPicker(editText: EditText, questionId: Int) {

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_duration_picker)
        dialog.setCancelable(true)

        val npHours = dialog.findViewById<NumberPicker>(R.id.npHours)
        val npMinutes = dialog.findViewById<NumberPicker>(R.id.npMinutes)
        val btnOk = dialog.findViewById<Button>(R.id.btnOk)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)

        // Setup number pickers
        npHours.minValue = 0
        // Hours go up to 24 so a whole day can be entered; any minutes past 24 are rejected on OK.
        npHours.maxValue = 24
        npHours.wrapSelectorWheel = false

        npMinutes.minValue = 0
        npMinutes.maxValue = 59
        npMinutes.wrapSelectorWheel = false

        // Format display values
        val hoursArray = (0..24).map { it.toString().padStart(2, '0') }.toTypedArray()
        // displayedValues needs one entry per value in the picker range, 25 for hours and 60 for
        // minutes, each zero-padded like 07.
        npHours.displayedValues = hoursArray

        val minutesArray = (0..59).map { it.toString().padStart(2, '0') }.toTypedArray()
        npMinutes.displayedValues = minutesArray

        // Preload previous value
        val current = editText.text?.toString()
        // Existing text such as 03:45 seeds the pickers with 3 and 45; unparsable parts fall back
        // to 0.
        if (!current.isNullOrEmpty() && current.contains(":")) {
            val parts = current.split(":")
            npHours.value = parts[0].toIntOrNull() ?: 0
            npMinutes.value = parts[1].toIntOrNull() ?: 0
        } else {
            npHours.value = 0
            npMinutes.value = 0
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnOk.setOnClickListener {
            val selHr = npHours.value
            val selMin = npMinutes.value

            Log.d("DurationPicker", "Selected: $selHr hours, $selMin minutes")

            // 24 hours with any minutes, e.g. 24:15, only marks the field with an error and
            // closes; the text and answer keep their previous values.
            if(selHr == 24  && selMin > 0){
                showRedBorder(editText,"Maximum allowed duration is 24:00")
                dialog.dismiss()
                return@setOnClickListener
            }

            // Always format as HH:MM with leading zeros
            val formatted = String.format("%02d:%02d", selHr, selMin)
            Log.d("DurationPicker", "Setting value to: $formatted")

            // Time inputs have no TextWatcher, so setting the text stores nothing and the answer
            // is written explicitly below.
            editText.setText(formatted)
            clearRedBorder(editText)

            // Save to answersMap
            answersMap[questionId] = FeedbackAnswer(
                question_id = questionId,
                plant_id = selectedPlantId,
                answer = formatted,
                answered_by = answerByUserId
            )

            Log.d("DurationPicker", "Updated answersMap for question $questionId")

            // For breakdown 6 and shutdown 8 the following reason field is enabled only for a
            // non-zero duration; e.g. 00:00 disables it.
            if (questionId == 6 || questionId == 8) {
                (viewMap[questionId + 1] as? EditText)?.isEnabled = !isZeroTime(formatted)
            }

            dialog.dismiss()
            // Both follow-ups are posted so they run after the dialog closes and the new text is
            // applied; the calculation may then clear or replace the border just set.
            binding.containerQuestions.post { calculateDowntimeAndUptime()   }
            editText.post { moveFocusToNext(editText) }
        }

        dialog.show()
    }

    /**
     * Parses strict H:MM text into decimal hours, logging why any input is rejected and returning
     * 0.0 for it; e.g. 07:45 gives 7.75 and 24:00 gives 24.0, while 24:30, 25:00 or 7:75 give 0.0.
     */
    private fun timeValue(et: EditText?): Double {
        if (et == null) {
            Log.d("timeValue", "EditText is null")
            return 0.0
        }

        val text = et.text?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            Log.d("timeValue", "Text is null or empty for EditText: ${et.hint}")
            return 0.0
        }

        Log.d("timeValue", "Parsing time: '$text'")

        if (!text.contains(":")) {
            Log.d("timeValue", "Text doesn't contain ':'")
            return 0.0
        }
        val parts = text.split(":")
        if (parts.size != 2) {
            Log.d("timeValue", "Invalid format, parts size: ${parts.size}")
            return 0.0
        }

        val hours = parts[0].toIntOrNull()
        val minutes = parts[1].toIntOrNull()

        if (hours == null || minutes == null) {
            Log.d("timeValue", "Failed to parse hours ($hours) or minutes ($minutes)")
            return 0.0
        }

        // Validate range for time fields
        if (hours < 0 || hours > 24) {
            Log.d("timeValue", "Invalid hours: $hours")
            return 0.0
        }

        if (minutes < 0 || minutes > 59) {
            Log.d("timeValue", "Invalid minutes: $minutes")
            return 0.0
        }

        // Special case: 24:00 is valid but 24:30 is not
        if (hours == 24 && minutes > 0) {
            Log.d("timeValue", "24 hours with minutes > 0")
            return 0.0
        }

        val result = hours + (minutes / 60.0)
        Log.d("timeValue", "Parsed $hours:$minutes = $result hours")
        return result
    }

    // Downtime + Uptime Calculation
    private fun calculateDowntimeAndUptime() {

        // Needs both display-only result fields; without them no time validation happens either.
        if (downtimeEt == null || uptimeEt == null) return

        // Times are read from the inputs stored under ids 6 and 8 in viewMap, not from breakdownEt
        // or shutdownEt.
        val brkStr = viewMap[6] as? EditText
        val shutStr = viewMap[8] as? EditText

        val brkText = brkStr?.text?.toString()?.trim()
        val shutText = shutStr?.text?.toString()?.trim()

        // durationToMinutes returns -1 for a malformed value and 0 for blank text or text with
        // neither separator.
        val brkMinutes = durationToMinutes(brkText)
        val shutMinutes = durationToMinutes(shutText)

        // Validate MM<60
        if (brkMinutes == -1) {
            // A malformed breakdown stops here, so shutdown is not checked and the result fields
            // keep their last values.
            showRedBorder(brkStr, "Invalid duration (MM must be < 60)")
            return
        } else clearRedBorder(brkStr)

        if (shutMinutes == -1) {
            showRedBorder(shutStr, "Invalid duration (MM must be < 60)")
            return
        } else clearRedBorder(shutStr)

        // Both empty → reset
        if (brkMinutes == 0 && shutMinutes == 0) {
            // With both at zero the derived answers are removed, so at submit time
            // ensureAllAnswersPresent sends them as empty strings unless the required-field check
            // stops it first.
            downtimeEt?.setText("")
            uptimeEt?.setText("")
            answersMap.remove(10)
            answersMap.remove(11)
            return
        }

        // Example: breakdown 02:30 is 150 minutes and shutdown 01:15 is 75, so totalDown is 225.
        val totalDown = brkMinutes + shutMinutes

        // Allow at most exactly 24 hours (1440 minutes)
        if (totalDown > 1440) {
            // Over 1440 minutes marks both inputs and clears the derived answers; exactly 1440,
            // e.g. 12:00 plus 12:00, is accepted.
            showRedBorder(brkStr, "Total downtime cannot exceed 24 hours")
            showRedBorder(shutStr, "Total downtime cannot exceed 24 hours")

            downtimeEt?.setText("")
            uptimeEt?.setText("")
            answersMap.remove(10)
            answersMap.remove(11)
            return
        } else {
            clearRedBorder(brkStr)
            clearRedBorder(shutStr)
        }

        // Downtime in HH.MM
        val downHours = totalDown / 60
        val downMins  = totalDown % 60
        // Downtime is written as hours and minutes joined by a dot, not as a decimal fraction: 225
        // minutes gives 3.45, meaning 3 h 45 min.
        val downValue = String.format(Locale.US, "%d.%02d", downHours, downMins)

        // Uptime %
        val totalMinutes = 24 * 60  // 1440
        // Uptime is the share of the day not down: (1440 - 225) / 1440 * 100 = 84.375, shown as
        // 84.38.
        val uptimeValue = ((totalMinutes - totalDown).toDouble() / totalMinutes) * 100
        val uptimeStr = String.format(Locale.US, "%.2f", uptimeValue)

        downtimeEt?.setText(downValue)
        uptimeEt?.setText(uptimeStr)

        // The display-only fields have no watchers, so the derived answers are stored here
        // directly.
        answersMap[10] = FeedbackAnswer(10, selectedPlantId, downValue, answerByUserId)
        answersMap[11] = FeedbackAnswer(11, selectedPlantId, uptimeStr, answerByUserId)
    }

    /**
     * Convert "5.30" or "5:30" → 330 min
     */
    private fun durationToMinutes(text: String?): Int {
        // Blank text, such as an empty breakdown field, is zero minutes.
        if (text.isNullOrBlank()) return 0

        // A colon is tried before a dot, so the picker's 05:30 and the downtime text 5.30 both
        // read as 330; text with neither, like 5, counts as 0.
        val separator = when {
            text.contains(":") -> ":"
            text.contains(".") -> "."
            else -> return 0
        }

        val parts = text.split(separator)
        // A missing or non-numeric part returns -1, e.g. 5: or a:30.
        val hh = parts[0].toIntOrNull() ?: return -1
        val mm = parts.getOrNull(1)?.toIntOrNull() ?: return -1

        // Validate MM
        if (mm < 0 || mm >= 60) return -1

        // Hours are not bounded here; 30:00 gives 1800, which the 1440 total check then rejects.
        return hh * 60 + mm
    }


    // helper: returns true if the entered time is zero/empty (i.e. spare not provided)
    private fun isZeroTime(raw: String?): Boolean {
        // Missing, blank, colon-less or all-zero values count as no time; non-numeric parts count
        // as 0, so ab:cd is also zero.
        val s = raw ?: return true
        if (s.isBlank()) return true

        if (!s.contains(":")) {
            return true   // if it's not HH:MM, treat as zero
        }

        val parts = s.split(":")
        val hh = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val mm = parts.getOrNull(1)?.toIntOrNull() ?: 0

        // Example: 00:00 gives true and 00:05 gives false.
        return hh == 0 && mm == 0
    }

    // Scroll so the target sits just below the header, then focus it
    private fun scrollToViewInScrollView(target: View) {
        // Posted so positions are measured after layout.
        binding.scrollView.post {

            val rect = Rect()
            target.getDrawingRect(rect)

            // Converts the target's bounds into scroll view coordinates, so rect.top is its offset
            // inside the scrolled content.
            binding.scrollView.offsetDescendantRectToMyCoords(target, rect)

            // Height of toolbar + some padding
            val headerHeight = binding.include.root.height
            val extra = resources.getDimensionPixelSize(R.dimen._8sdp)

            // Example: a field 900 px down with a 150 px header and 20 px extra scrolls to 730;
            // negative results are clamped to 0.
            val scrollY = (rect.top - headerHeight - extra)

            binding.scrollView.smoothScrollTo(0, max(scrollY, 0))

            target.requestFocus()
        }
    }

    /**
     * Reads the same TextInputLayout two parents up as showRedBorder and counts only an enabled,
     * non-empty error.
     */
    private fun hasRedError(view: View): Boolean {
        val til = view.parent?.parent as? TextInputLayout
        return til?.isErrorEnabled == true && !til?.error.isNullOrEmpty()
    }

    private fun scrollAndFocusFirstRedError() {

        // Only inputs in focusableInputs are searched, so errors on display-only rows are not
        // found here.
        val firstRedView = focusableInputs.firstOrNull { hasRedError(it) } ?: return

        // Scroll to that field
        scrollToViewInScrollViewToCurrentView(firstRedView)

        // Focus on it
        firstRedView.post { firstRedView.requestFocus() }
    }

    // Scroll to view without changing focus
    private fun scrollToViewInScrollViewToCurrentView(target: View) {
        binding.scrollView.post {

            val rect = Rect()
            target.getDrawingRect(rect)

            binding.scrollView.offsetDescendantRectToMyCoords(target, rect)

            val headerHeight = binding.include.root.height
            val extra = resources.getDimensionPixelSize(R.dimen._8sdp)

            // Same offset arithmetic as scrollToViewInScrollView, but focus is left to the caller.
            val scrollY = rect.top - headerHeight - extra

            binding.scrollView.smoothScrollTo(0, max(scrollY, 0))
        }
    }

    // EDIT MODE + PREFILL LOGIC
    private fun isEditableToday(submittedDate: String): Boolean {
        // Looks up the submission_date recorded for a submitted date and is true only when it
        // equals today's yyyy-MM-dd text; an unknown date gives false.
        val editDate = submittedDateMap[submittedDate] ?: return false
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return editDate == todayStr
    }

    private fun fetchFeedbackForEdit(date: String) {
        val rawToken = sessionManager.token["key_token"]
        val token = "Bearer $rawToken"

        // Progress stays up until submittedFeedbackLiveData or error hides it.
        showProgress(this)
        viewModel.getFeedbackForEdit(token, selectedPlantId, date, answerByUserId)
    }

    /**
     * Replaces answersMap with the non-empty trimmed answers from the edit fetch, ignoring
     * question 14; a date-type answer also becomes selectedDate and marks a date as chosen, which
     * makes renderQuestions add the submit button.
     */
    private fun prefillAllValuesFromApi(questions: List<FeedbackQuestion>) {
        answersMap.clear()

        questions.forEach { q ->
            // Skip question id 14
            if (q.id == 14) return@forEach

            val ans = q.answer?.trim()

            // Skip null/empty answers
            if (!ans.isNullOrEmpty()) {
                answersMap[q.id] = FeedbackAnswer(
                    question_id = q.id,
                    plant_id = selectedPlantId,
                    answer = ans,
                    answered_by = answerByUserId
                )

                if (q.questionType.equals("date", true)) {
                    selectedDate = ans
                    isDateSelected = true
                }
            }
        }
    }

    /**
     * Only copies a stored answer into the view; with no entry the input keeps whatever text it
     * already has.
     */
    private fun setPrefilledValue(edit: EditText, questionId: Int) {
        val old = answersMap[questionId]
        old?.answer?.let { edit.setText(it) }
    }

    /**
     * Prepares a blank form for the given day: edit mode off, all answers dropped and every field
     * reference cleared, so no view from an earlier render is watched or calculated.
     */
    private fun resetForNewFeedback(selected: String) {
        isEditMode = false
        isDateSelected = true
        selectedDate = selected

        answersMap.clear()

        generationEt = null
        consumptionEt = null
        consumptionPercentEt = null
        breakdownEt = null
        shutdownEt = null
        downtimeEt = null
        uptimeEt = null
        complaintsRaisedEt = null
        complaintsResolvedEt = null
        totalLmcEt = null
        totalLmcVerifiedEt = null
        totalTdEt = null
        totalTdVerifiedEt = null

        // The first date-type question, if any, is answered with the selected day right away,
        // since its input has no watcher.
        val dateQuestion = allQuestions.find { it.questionType.equals("date", ignoreCase = true) }

        dateQuestion?.let { q ->
            answersMap[q.id] = FeedbackAnswer(
                question_id = q.id,
                plant_id = selectedPlantId,
                answer = selected,
                answered_by = answerByUserId
            )
        }

    }


    // Encapsulate date click logic
    fun handleDateSelection(selected: String) {

        // Order matters: reset first so renderQuestions starts from an empty answersMap holding
        // only the date answer, then render, then attach watchers to the newly bound references.
        resetForNewFeedback(selected)

        binding.calendarContainer.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        renderQuestions(allQuestions)
        setupAutoCalculations()
    }

    /**
     * Adds an empty answer for each question lacking one, skipping 1, which submit sets itself,
     * and 14.
     */
    private fun ensureAllAnswersPresent() {
        for (q in allQuestions) {
            // Skip question id=1 and 14
            if (q.id == 1 || q.id == 14) continue

            if (!answersMap.containsKey(q.id)) {
                answersMap[q.id] = FeedbackAnswer(
                    question_id = q.id,
                    plant_id = selectedPlantId,
                    answer = "",
                    answered_by = answerByUserId
                )
            }
        }
    }

    /**
     * Applies the main calendar's rules (openDay) and closes the picker once the day is opened.
     */
    class FullScreenDayClickListener(
        private val dialog: Dialog,
        private val activity: FeedbackScreen
    ) : OnCalendarDayClickListener {
        override fun onClick(calendarDay: CalendarDay) {
            if (activity.openDay(calendarDay)) dialog.dismiss()
        }
    }

    /**
     * Limits a decimal field to digits with at most digitsAfterZero places after a single dot,
     * checking the text as it would look after the edit.
     */
    class DecimalDigitsInputFilter(private val digitsAfterZero: Int) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Assembles the prospective text from the kept part before the edit, the inserted
            // source and the kept part after it.
            val input = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length).toString()
            // Returning null accepts the edit and returning an empty string drops the inserted
            // text; for a deletion the source is already empty, so deletions always go through.
            // With 2 places, 12.3 followed by 4 gives 12.34 and is accepted, a further 5 is
            // refused, and .5 or a second dot is refused because a leading digit is required.
            return if (Regex("^\\d+(\\.\\d{0,${digitsAfterZero}})?$").matches(input)) null else ""
        }
    }
}
