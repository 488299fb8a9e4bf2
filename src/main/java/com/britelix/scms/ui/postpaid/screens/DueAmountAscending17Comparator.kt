/*
 * Orders Customer items by dueAmount ascending; compareValues places a null amount before any
 * non-null one.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class DueAmountAscending17Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Customer).dueAmount, (b as Customer).dueAmount)
}
