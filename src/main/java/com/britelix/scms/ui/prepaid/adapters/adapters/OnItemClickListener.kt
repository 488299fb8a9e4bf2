/*
 * Callback contract taking a clicked row's position and its view.
 */
package com.britelix.scms.ui.prepaid.adapters.adapters

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
