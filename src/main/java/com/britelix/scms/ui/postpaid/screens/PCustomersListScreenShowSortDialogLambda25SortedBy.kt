/*
 * Ascending order of balanceSortAmount; the smallest balances come first in the sorted list.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda25SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.balanceSortAmount, p1!!.balanceSortAmount)
    }
}
