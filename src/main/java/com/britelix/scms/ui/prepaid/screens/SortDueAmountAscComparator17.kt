/*
 * Orders customers by due amount ascending, and compareValues sorts a null amount ahead of the
 * rest.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortDueAmountAscComparator17 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o1.dueAmount, o2.dueAmount)
    }
}
