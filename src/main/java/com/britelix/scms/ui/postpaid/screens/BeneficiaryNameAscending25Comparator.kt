/*
 * Orders Customer items by beneficiaryName ascending through compareValues, so a null name sorts
 * first; a non-Customer item throws ClassCastException.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class BeneficiaryNameAscending25Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Customer).beneficiaryName, (b as Customer).beneficiaryName)
}
