/*
 * Orders customers by dueAmount from largest to smallest by passing p1 before p0.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenFilterOnDueAmountSortedByDescending : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p1!!.dueAmount, p0!!.dueAmount)
    }
}
