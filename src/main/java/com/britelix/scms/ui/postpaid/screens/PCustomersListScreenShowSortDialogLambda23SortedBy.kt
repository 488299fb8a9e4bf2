/*
 * Orders customers by balanceSortAmount in ascending order, using its natural comparison.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda23SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.balanceSortAmount, p1!!.balanceSortAmount)
    }

}
