package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

/**
 * Orders Customer items by meterNo after converting it with toInt, smallest value first.
 */
class SortByMeterNoAsc18<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        compareValues((o1 as Customer).meterNo.toInt(),
            (o2 as Customer).meterNo.toInt())
}
