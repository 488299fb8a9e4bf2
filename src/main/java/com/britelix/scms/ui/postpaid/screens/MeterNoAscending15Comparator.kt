/*
 * Sorts Customer items by meterNo from low to high, comparing toInt values numerically, so 9 comes
 * before 10.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class MeterNoAscending15Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as Customer).meterNo.toInt(), (b as Customer).meterNo.toInt())
}
