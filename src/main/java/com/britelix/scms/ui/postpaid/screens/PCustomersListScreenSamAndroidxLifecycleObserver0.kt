/*
 * Wraps a function as a LiveData Observer: onChanged passes each value to it. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function are equal.
 */
package com.britelix.scms.ui.postpaid.screens

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PCustomersListScreenSamAndroidxLifecycleObserver0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> {
    return function
  }
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
  }
  override fun hashCode(): Int {
    return this.getFunctionDelegate().hashCode()
  }
  override fun onChanged(p0: Any?) {
    function.invoke(p0)
  }
}
