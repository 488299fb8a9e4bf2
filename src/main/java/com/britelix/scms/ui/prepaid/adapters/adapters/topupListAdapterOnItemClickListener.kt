/*
 * Callback contract that receives a clicked row's position and view.
 */
package com.britelix.scms.ui.prepaid.adapters.adapters

import android.view.View

open interface topupListAdapterOnItemClickListener {
    open fun onItemClicked(position: Int, view: View)
}
