/*
 * Ascending integer order of poleNo; every poleNo must parse with toInt, or the sort throws.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda13SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.poleNo.toInt(), p1!!.poleNo.toInt())
    }
}
