/*
 * Orders Customer items by poleNo ascending after toInt conversion, so the comparison is numeric,
 * for example 9 before 10.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class PoleNoAscending5Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as Customer).poleNo.toInt(), (b as Customer).poleNo.toInt())
}
