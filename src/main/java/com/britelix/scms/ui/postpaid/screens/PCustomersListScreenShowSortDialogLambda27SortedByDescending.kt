/*
 * Orders customers by balanceSortAmount, largest first, because p1 is compared before p0.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda27SortedByDescending :
        Comparator<Customer> {
        override fun compare(p0: Customer?, p1: Customer?): Int {
            return compareValues(p1!!.balanceSortAmount, p0!!.balanceSortAmount)
        }
    }
