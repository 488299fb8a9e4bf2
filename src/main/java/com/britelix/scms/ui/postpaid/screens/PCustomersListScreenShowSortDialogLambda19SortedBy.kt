/*
 * Orders customers by meterNo as integers, ascending, so "9" comes before "10".
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda19SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.meterNo.toInt(), p1!!.meterNo.toInt())
    }
}
