/*
 * Sorts customers from smallest to largest due amount, with any null amount placed first.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortDueAmountAscComparator19 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o1.dueAmount, o2.dueAmount)
    }
}
