/*
 * Orders customers by due amount from largest to smallest, and compareValues puts null amounts
 * last.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class FilterDueAmountDescComparator : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.dueAmount, o1.dueAmount)
    }
}
