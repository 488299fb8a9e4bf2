/*
 * Sorts Customer items by beneficiaryName from low to high with compareValues, placing null names
 * before any non-null name.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class BeneficiaryNameAscending27Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Customer).beneficiaryName, (b as Customer).beneficiaryName)
}
