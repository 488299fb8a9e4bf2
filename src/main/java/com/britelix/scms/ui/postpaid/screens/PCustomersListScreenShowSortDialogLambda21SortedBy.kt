/*
 * Ascending integer order of meterNo; each meterNo must parse with toInt, or the sort throws.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda21SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.meterNo.toInt(), p1!!.meterNo.toInt())
    }
}
