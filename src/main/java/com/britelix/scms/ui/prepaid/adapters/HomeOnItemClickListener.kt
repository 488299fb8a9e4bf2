package com.britelix.scms.ui.prepaid.adapters

import android.view.View

/**
 * The implementer gives meaning to the position and the clicked row view.
 */
interface HomeOnItemClickListener {
    /**
     * This will be invoked when an item in the list is clicked
     *
     * @param position Position of the item clicked
     */
    fun onItemClicked(position: Int, view: View)
}
