/*
 * Sorts Customer items by poleNo from low to high, comparing toInt values numerically, so 9 comes
 * before 10.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class PoleNoAscending7Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as Customer).poleNo.toInt(), (b as Customer).poleNo.toInt())
}
