/*
 * Orders customers by beneficiary name descending by swapping the arguments, so null names come
 * last.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class SortBeneficiaryNameDescComparator29 : Comparator<Customer> {
    override fun compare(o1: Customer, o2: Customer): Int {
        return compareValues(o2.beneficiaryName, o1.beneficiaryName)
    }
}
