/*
 * Returns the activity's ViewModelStore, read on each invocation rather than captured at
 * construction.
 */
package com.britelix.scms.ui.rooftop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
