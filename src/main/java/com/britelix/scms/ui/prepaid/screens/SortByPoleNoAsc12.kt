package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Same ascending poleNo order as SortByPoleNoAsc10, converting both values with toInt on each
 * call.
 */
class SortByPoleNoAsc12<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        compareValues((o1 as Customer).poleNo.toInt(),
            (o2 as Customer).poleNo.toInt())
}
