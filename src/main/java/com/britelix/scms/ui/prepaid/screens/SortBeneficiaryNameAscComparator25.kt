/*
 * Orders customers by beneficiary name ascending, and compareValues puts a null name before any
 * other.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortBeneficiaryNameAscComparator25 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o1.beneficiaryName, o2.beneficiaryName)
    }
}
