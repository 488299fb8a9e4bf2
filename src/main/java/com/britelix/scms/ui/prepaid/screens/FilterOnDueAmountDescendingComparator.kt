/*
 * Orders Customer items by dueAmount, largest first, by swapping the arguments to compareValues.
 */
package com.britelix.scms.ui.prepaid.screens

import com.britelix.scms.responses.Customer

class FilterOnDueAmountDescendingComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        compareValues((o2 as Customer).dueAmount, (o1 as Customer).dueAmount)
}
