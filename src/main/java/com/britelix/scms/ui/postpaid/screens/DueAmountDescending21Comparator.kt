/*
 * Orders Customer items by dueAmount descending by comparing b before a, so null amounts end last.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class DueAmountDescending21Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Customer).dueAmount, (a as Customer).dueAmount)
}
