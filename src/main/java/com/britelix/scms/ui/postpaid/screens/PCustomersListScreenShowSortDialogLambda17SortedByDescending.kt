/*
 * Descending integer order of poleNo; p1 comes first, so "10" sorts ahead of "9".
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

object PCustomersListScreenShowSortDialogLambda17SortedByDescending :
        Comparator<Customer> {
        override fun compare(p0: Customer?, p1: Customer?): Int {
            return compareValues(p1!!.poleNo.toInt(), p0!!.poleNo.toInt())
        }
    }
