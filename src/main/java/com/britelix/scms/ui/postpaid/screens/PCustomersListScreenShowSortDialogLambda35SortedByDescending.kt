/*
 * Orders customers by beneficiaryName in reverse natural order, by swapping the compared
 * arguments.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda35SortedByDescending :
        Comparator<Customer> {
        override fun compare(p0: Customer?, p1: Customer?): Int {
            return compareValues(p1!!.beneficiaryName, p0!!.beneficiaryName)
        }
    }
