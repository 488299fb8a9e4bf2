/*
 * Orders Customer items by poleNo descending by comparing b's toInt value before a's, for example
 * 10 before 9.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class PoleNoDescending11Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Customer).poleNo.toInt(), (a as Customer).poleNo.toInt())
}
