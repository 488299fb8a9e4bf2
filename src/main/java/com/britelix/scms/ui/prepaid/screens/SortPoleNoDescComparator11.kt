/*
 * Orders customers by pole number descending, comparing the toInt results with swapped arguments,
 * so 10 precedes 9.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortPoleNoDescComparator11 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.poleNo.toInt(), o1.poleNo.toInt())
    }
}
