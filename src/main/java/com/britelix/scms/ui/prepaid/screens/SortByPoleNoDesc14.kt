package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Orders Customer items by the toInt value of poleNo, largest first, since o2 is compared first.
 */
class SortByPoleNoDesc14<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        compareValues((o2 as Customer).poleNo.toInt(),
            (o1 as Customer).poleNo.toInt())
}
