/*
 * Orders Customer items by meterNo ascending after toInt conversion, so the comparison is numeric,
 * for example 9 before 10.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class MeterNoAscending13Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as Customer).meterNo.toInt(), (b as Customer).meterNo.toInt())
}
