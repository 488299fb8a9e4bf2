/*
 * Orders customers by due amount descending by swapping the arguments, so null amounts come last.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortDueAmountDescComparator21 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.dueAmount, o1.dueAmount)
    }
}
