/*
 * Orders customers by meter number ascending, comparing the toInt results, so 9 sorts before 10.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortMeterNoAscComparator13 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o1.meterNo.toInt(), o2.meterNo.toInt())
    }
}
