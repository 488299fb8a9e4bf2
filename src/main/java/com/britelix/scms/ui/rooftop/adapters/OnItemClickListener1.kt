/*
 * Callback that reports a clicked position together with the view that was clicked.
 */
package com.britelix.scms.ui.rooftop.adapters

import android.view.View

interface OnItemClickListener1 {
    fun onItemClicked(position: Int, view: View?)
}
