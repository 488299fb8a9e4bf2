/*
 * Ascending natural order of beneficiaryName; both customers passed in must be non-null.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda33SortedBy : Comparator<Customer> {
    override fun compare(p0: Customer?, p1: Customer?): Int {
        return compareValues(p0!!.beneficiaryName, p1!!.beneficiaryName)
    }
}
