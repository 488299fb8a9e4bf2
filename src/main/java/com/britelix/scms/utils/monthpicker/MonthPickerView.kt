package com.britelix.scms.utils.monthpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.britelix.scms.databinding.MonthPickerViewBinding
import com.britelix.scms.databinding.MonthViewHeaderBinding
import java.text.DateFormatSymbols

/**
 * The body of MonthPickerDialog: a header (title, selected month, selected year) over either the
 * month list or the year list, and Cancel/OK. Tapping the header's month or year switches lists.
 * Months are zero-based like Calendar.MONTH. A month is offered when it lies within the month range
 * and, in minYear, is not before minMonth and, in maxYear, not after maxMonth.
 */
class MonthPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MonthPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val header =
        MonthViewHeaderBinding.inflate(LayoutInflater.from(context), binding.root, false)
    private val monthNames = DateFormatSymbols.getInstance().shortMonths.take(12)

    private var minYear = 0
    private var maxYear = 0
    private var minMonth = 0
    private var maxMonth = 11
    private var firstMonth = 0
    private var lastMonth = 11

    internal var selectedMonth = 0
        private set
    internal var selectedYear = 0
        private set

    internal var onMonthChanged: ((Int) -> Unit)? = null
    internal var onYearChanged: ((Int) -> Unit)? = null
    internal var onOk: (() -> Unit)? = null
    internal var onCancel: (() -> Unit)? = null

    private val monthAdapter = object :
        ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, monthNames) {
        override fun areAllItemsEnabled() = false
        override fun isEnabled(position: Int) = isMonthEnabled(position, selectedYear)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            view.isEnabled = isEnabled(position)
            view.alpha = if (view.isEnabled) 1f else 0.4f
            return view
        }
    }

    init {
        binding.root.addView(header.root, 0)
        binding.listview.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        binding.listview.adapter = monthAdapter
        binding.listview.setOnItemClickListener { _, _, position, _ ->
            selectMonth(position)
        }
        binding.yearView.onYearSelected = { year ->
            if (year != selectedYear) {
                selectedYear = year
                header.year.text = year.toString()
                onYearChanged?.invoke(year)
                // A month that the new year does not offer moves to the nearest one it does.
                val offered = offeredMonths(year)
                if (!offered.isEmpty() && selectedMonth !in offered) {
                    selectMonth(selectedMonth.coerceIn(offered))
                }
            }
            showMonths()
        }
        header.month.setOnClickListener { showMonths() }
        header.year.setOnClickListener { showYears() }
        binding.okAction.setOnClickListener { onOk?.invoke() }
        binding.cancelAction.setOnClickListener { onCancel?.invoke() }
    }

    /** Sets the title (hidden when null), the offered range and the first selection. */
    internal fun setUp(
        title: String?,
        month: Int,
        year: Int,
        minMonth: Int,
        maxMonth: Int,
        minYear: Int,
        maxYear: Int,
        firstMonth: Int,
        lastMonth: Int
    ) {
        this.minMonth = minMonth
        this.maxMonth = maxMonth
        this.minYear = minYear
        this.maxYear = maxYear
        this.firstMonth = firstMonth
        this.lastMonth = lastMonth
        header.title.text = title
        header.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        selectedYear = year.coerceIn(minYear, maxYear)
        val offered = offeredMonths(selectedYear)
        selectedMonth = if (offered.isEmpty()) month.coerceIn(0, 11) else month.coerceIn(offered)
        header.year.text = selectedYear.toString()
        header.month.text = monthNames[selectedMonth]
        binding.yearView.setYears(minYear, maxYear, selectedYear)
        showMonths()
    }

    /**
     * The months offered in year: within the month range, from minMonth in minYear, up to maxMonth
     * in maxYear. Empty when none is.
     */
    private fun offeredMonths(year: Int): IntRange =
        maxOf(firstMonth, if (year == minYear) minMonth else 0)..
                minOf(lastMonth, if (year == maxYear) maxMonth else 11)

    private fun isMonthEnabled(month: Int, year: Int): Boolean = month in offeredMonths(year)

    private fun selectMonth(month: Int) {
        selectedMonth = month
        header.month.text = monthNames[month]
        binding.listview.setItemChecked(month, true)
        onMonthChanged?.invoke(month)
    }

    private fun showMonths() {
        binding.yearView.visibility = View.GONE
        binding.listview.visibility = View.VISIBLE
        monthAdapter.notifyDataSetChanged()
        binding.listview.setItemChecked(selectedMonth, true)
        binding.listview.setSelection(selectedMonth)
        header.month.alpha = 1f
        header.year.alpha = 0.6f
    }

    private fun showYears() {
        binding.listview.visibility = View.GONE
        binding.yearView.visibility = View.VISIBLE
        binding.yearView.setSelectedYear(selectedYear)
        header.month.alpha = 0.6f
        header.year.alpha = 1f
    }
}
