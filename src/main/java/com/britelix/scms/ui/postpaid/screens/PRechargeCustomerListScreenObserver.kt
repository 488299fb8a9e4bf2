/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each onChanged value straight to
 * that function.
 */
package com.britelix.scms.ui.postpaid.screens

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class PRechargeCustomerListScreenObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t);
    }

    override fun getFunctionDelegate(): Function<*> {
        return function;
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, and hashCode
     * uses the same delegate so that equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate();
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode();
    }
}
