/*
 * Sorts customers by beneficiary name from Z to A through swapped arguments, with null names last.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortBeneficiaryNameDescComparator31 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.beneficiaryName, o1.beneficiaryName)
    }
}
