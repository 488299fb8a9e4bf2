package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Same descending balanceSortAmount order as SortByBalanceDesc26, built by swapping o1 and o2.
 */
class SortByBalanceDesc28<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues(
        (o2 as Customer).balanceSortAmount,
        (o1 as Customer).balanceSortAmount)
}
