/*
 * Orders Customer items by beneficiaryName descending by passing b before a to compareValues, so
 * null names sort last.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class BeneficiaryNameDescending29Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Customer).beneficiaryName, (a as Customer).beneficiaryName)
}
