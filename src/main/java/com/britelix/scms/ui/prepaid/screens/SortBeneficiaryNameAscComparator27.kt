/*
 * Sorts customers by beneficiary name from A to Z, with null names placed first by compareValues.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortBeneficiaryNameAscComparator27 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o1.beneficiaryName, o2.beneficiaryName)
    }
}
