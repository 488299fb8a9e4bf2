/*
 * Callback contract for a clicked position and its possibly null view.
 */
package com.britelix.scms.ui.prepaid.adapters

import android.view.View

interface OnItemClickListener7 {
    fun onItemClicked(position: Int, view: View?)
}
