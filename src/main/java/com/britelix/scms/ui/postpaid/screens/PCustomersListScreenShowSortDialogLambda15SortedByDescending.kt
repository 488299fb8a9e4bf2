/*
 * Orders customers by poleNo as integers, highest first, by swapping the arguments to
 * compareValues.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda15SortedByDescending :
    Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p1!!.poleNo.toInt(), p0!!.poleNo.toInt())
    }
}
