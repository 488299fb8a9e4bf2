/*
 * Orders customers by beneficiaryName in the name's natural ascending order.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda31SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.beneficiaryName, p1!!.beneficiaryName)
    }
}
