package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Same ascending balanceSortAmount order as SortByBalanceAsc22; comparing non-Customer items
 * throws ClassCastException.
 */
class SortByBalanceAsc24<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues(
        (o1 as Customer).balanceSortAmount,
        (o2 as Customer).balanceSortAmount)
}
