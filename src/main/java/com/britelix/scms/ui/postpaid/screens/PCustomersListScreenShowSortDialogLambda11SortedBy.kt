/*
 * Orders customers by poleNo as integers, ascending, so "9" sorts before "10".
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda11SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.poleNo.toInt(), p1!!.poleNo.toInt())
    }
}
