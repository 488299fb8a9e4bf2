package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Same descending beneficiaryName order as SortByNameDesc34, through swapped arguments to
 * compareValues.
 */
class SortByNameDesc36<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        compareValues((o2 as Customer).beneficiaryName,
            (o1 as Customer).beneficiaryName)
}
