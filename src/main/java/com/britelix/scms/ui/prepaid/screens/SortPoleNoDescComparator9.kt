/*
 * Sorts customers by pole number as integers from toInt, highest first, so 10 comes before 9.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortPoleNoDescComparator9 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.poleNo.toInt(), o1.poleNo.toInt())
    }
}
