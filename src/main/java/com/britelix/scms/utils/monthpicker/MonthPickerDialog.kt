package com.britelix.scms.utils.monthpicker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import com.britelix.scms.databinding.MonthPickerDialogBinding

/**
 * Dialog for picking a month and a year, made through Builder. Months are zero-based like
 * Calendar.MONTH. OK reports the selection to OnDateSetListener and closes; Cancel only closes.
 * While the dialog is open, every month or year tapped is reported to OnMonthChangedListener or
 * OnYearChangedListener.
 */
class MonthPickerDialog private constructor(context: Context, private val builder: Builder) :
    Dialog(context) {

    fun interface OnDateSetListener {
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    fun interface OnMonthChangedListener {
        fun onMonthChanged(selectedMonth: Int)
    }

    fun interface OnYearChangedListener {
        fun onYearChanged(selectedYear: Int)
    }

    private val binding = MonthPickerDialogBinding.inflate(LayoutInflater.from(getContext()))

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val picker = binding.monthPicker
        picker.setUp(
            builder.title, builder.activatedMonth, builder.activatedYear,
            builder.minMonth, builder.maxMonth, builder.minYear, builder.maxYear,
            builder.firstMonth, builder.lastMonth
        )
        picker.onMonthChanged = { builder.onMonthChangedListener?.onMonthChanged(it) }
        picker.onYearChanged = { builder.onYearChangedListener?.onYearChanged(it) }
        picker.onOk = {
            builder.onDateSetListener.onDateSet(picker.selectedMonth, picker.selectedYear)
            dismiss()
        }
        picker.onCancel = { cancel() }
    }

    /**
     * Collects the settings of a MonthPickerDialog. year and month are the first selection, which
     * setActivatedYear and setActivatedMonth replace. minMonth bounds the months of minYear and
     * maxMonth those of maxYear; setMonthRange bounds the months of every year.
     */
    class Builder(
        private val context: Context,
        internal val onDateSetListener: OnDateSetListener,
        year: Int,
        month: Int
    ) {
        internal var activatedYear = year
        internal var activatedMonth = month
        internal var minYear = DEFAULT_MIN_YEAR
        internal var maxYear = DEFAULT_MAX_YEAR
        internal var minMonth = 0
        internal var maxMonth = 11
        internal var firstMonth = 0
        internal var lastMonth = 11
        internal var title: String? = null
        internal var onMonthChangedListener: OnMonthChangedListener? = null
        internal var onYearChangedListener: OnYearChangedListener? = null

        fun setActivatedMonth(month: Int) = apply { activatedMonth = month }

        fun setActivatedYear(year: Int) = apply { activatedYear = year }

        fun setMinYear(year: Int) = apply { minYear = year }

        fun setMaxYear(year: Int) = apply { maxYear = year }

        fun setMinMonth(month: Int) = apply { minMonth = month }

        fun setMaxMonth(month: Int) = apply { maxMonth = month }

        fun setMonthRange(firstMonth: Int, lastMonth: Int) = apply {
            this.firstMonth = firstMonth
            this.lastMonth = lastMonth
        }

        fun setMonthAndYearRange(minMonth: Int, maxMonth: Int, minYear: Int, maxYear: Int) = apply {
            this.minMonth = minMonth
            this.maxMonth = maxMonth
            this.minYear = minYear
            this.maxYear = maxYear
        }

        fun setTitle(title: String?) = apply { this.title = title }

        fun setOnMonthChangedListener(listener: OnMonthChangedListener) =
            apply { onMonthChangedListener = listener }

        fun setOnYearChangedListener(listener: OnYearChangedListener) =
            apply { onYearChangedListener = listener }

        fun build(): MonthPickerDialog = MonthPickerDialog(context, this)

        private companion object {
            const val DEFAULT_MIN_YEAR = 1900
            const val DEFAULT_MAX_YEAR = 2100
        }
    }
}
