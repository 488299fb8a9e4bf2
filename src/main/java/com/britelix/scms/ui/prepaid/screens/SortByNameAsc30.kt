package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Orders Customer items by beneficiaryName in ascending natural order, using compareValues.
 */
class SortByNameAsc30<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        compareValues((o1 as Customer).beneficiaryName,
            (o2 as Customer).beneficiaryName)
}
