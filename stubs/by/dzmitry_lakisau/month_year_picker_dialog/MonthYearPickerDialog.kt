// Stands in for by.dzmitry_lakisau.month_year_picker_dialog.MonthYearPickerDialog, a third-party
// month and year picker dialog that Maven Central does not serve. The app only hands one to
// MonthPickerDialogFragment as the Dialog it shows; this one lets the user pick a month and a year
// and reports them to its listener on OK.
package by.dzmitry_lakisau.month_year_picker_dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols

/**
 * Month (zero-based, like Calendar.MONTH) and year wheels; OK calls onDateSet with both.
 */
class MonthYearPickerDialog(
    context: Context,
    private val onDateSetListener: OnDateSetListener,
    year: Int,
    month: Int
) : AlertDialog(context) {

    fun interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int)
    }

    private val monthPicker = NumberPicker(context).apply {
        minValue = 0
        maxValue = 11
        displayedValues = DateFormatSymbols.getInstance().shortMonths.take(12).toTypedArray()
        value = month.coerceIn(0, 11)
    }

    private val yearPicker = NumberPicker(context).apply {
        minValue = MIN_YEAR
        maxValue = MAX_YEAR
        value = year.coerceIn(MIN_YEAR, MAX_YEAR)
        wrapSelectorWheel = false
    }

    init {
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(monthPicker)
            addView(yearPicker)
        })
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            onDateSetListener.onDateSet(yearPicker.value, monthPicker.value)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }

    private companion object {
        const val MIN_YEAR = 1900
        const val MAX_YEAR = 2100
    }
}
