/*
 * Sorts Customer items by dueAmount from high to low; swapped compareValues arguments send null
 * amounts last.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class DueAmountDescending23Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Customer).dueAmount, (a as Customer).dueAmount)
}
