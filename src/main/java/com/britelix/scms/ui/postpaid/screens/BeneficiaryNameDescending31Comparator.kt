/*
 * Sorts Customer items by beneficiaryName from high to low by swapping the compareValues
 * arguments, which moves null names last.
 */
package com.britelix.scms.ui.postpaid.screens

import com.britelix.scms.responses.Customer

import java.util.Comparator

import kotlin.comparisons.compareValues

class BeneficiaryNameDescending31Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Customer).beneficiaryName, (a as Customer).beneficiaryName)
}
