/*
 * Descending order of beneficiaryName: p1 is compared before p0, which reverses the ascending
 * ordering.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda37SortedByDescending :
        Comparator<Customer> {
        override fun compare(p0: Customer?, p1: Customer?): Int {
            return compareValues(p1!!.beneficiaryName, p0!!.beneficiaryName)
        }
    }
