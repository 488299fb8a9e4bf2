/*
 * Adapts a one-argument function into a LiveData Observer by passing each changed value straight
 * to that function.
 */
package com.britelix.scms.ui.prepaid.screens

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RechargeCustomerListScreenObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and the hash both come from the wrapped function, so two wrappers around the same
     * function count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
