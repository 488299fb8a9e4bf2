/*
 * Sorts customers by meter number as integers from toInt, lowest first, so 9 precedes 10.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortMeterNoAscComparator15 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o1.meterNo.toInt(), o2.meterNo.toInt())
    }
}
