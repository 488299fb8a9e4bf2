package com.britelix.scms.utils.monthpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Scrolling list of the years from minYear to maxYear, one row each, with the selected year
 * checked. Tapping a row selects that year and reports it through onYearSelected.
 */
class YearPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    private var minYear = 0

    internal var onYearSelected: ((Int) -> Unit)? = null

    init {
        choiceMode = AbsListView.CHOICE_MODE_SINGLE
        setOnItemClickListener { _, _, position, _ ->
            onYearSelected?.invoke(minYear + position)
        }
    }

    /** Lists minYear..maxYear and checks selectedYear, scrolled into view. */
    internal fun setYears(minYear: Int, maxYear: Int, selectedYear: Int) {
        this.minYear = minYear
        val years = (minYear..maxYear).map { it.toString() }
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_activated_1, years)
        setSelectedYear(selectedYear)
    }

    internal fun setSelectedYear(year: Int) {
        val position = year - minYear
        setItemChecked(position, true)
        setSelection(position)
    }
}
