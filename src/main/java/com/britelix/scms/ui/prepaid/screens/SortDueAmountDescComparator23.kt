/*
 * Sorts customers from largest to smallest due amount through swapped arguments, with null amounts
 * last.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortDueAmountDescComparator23 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.dueAmount, o1.dueAmount)
    }
}
