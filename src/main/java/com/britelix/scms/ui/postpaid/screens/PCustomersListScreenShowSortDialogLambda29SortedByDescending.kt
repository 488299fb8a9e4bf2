/*
 * Descending order of balanceSortAmount, with the largest balance first, by passing p1 ahead of
 * p0.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda29SortedByDescending :
        Comparator<Customer> {
        override fun compare(p0: Customer?, p1: Customer?): Int {
            return compareValues(p1!!.balanceSortAmount, p0!!.balanceSortAmount)
        }
    }
