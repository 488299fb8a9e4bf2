/*
 * Lists sites by name in the same single-text row layout used for reasons, and reports the tapped
 * site through an optional function. Holders set their click listener once and look up the item by
 * adapter position at tap time. filterList replaces the list reference and redraws every row, so
 * taps after a filter deliver items from the new list.
 */
package com.britelix.scms.ui.rooftop.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.GetSiteItemm

class SitesListAdapter(list: MutableList<GetSiteItemm>) :
    RecyclerView.Adapter<SitesListAdapter.ExampleViewHolder>() {
    private var mList: MutableList<GetSiteItemm> = list

    /**
     * Null by default, in which case taps do nothing.
     */
    var onItemClick: ((GetSiteItemm) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        // to inflate the item layout and create the holder
        val v = LayoutInflater.from(parent.context).inflate(R.layout.state_row, parent, false)
        return ExampleViewHolder(v)
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        // responsible for displaying data at the specified position

        val currentItemm = mList[position]
        holder.name.text = currentItemm.siteName
    }

    override fun getItemCount(): Int {   // specify the number of items in the dataset
        return mList.size
    }

    fun filterList(filteredList: MutableList<GetSiteItemm>) {
        // The adapter then shares the caller's list, so later changes to it show up on the next
        // bind.
        mList = filteredList
        notifyDataSetChanged()
    }

    inner class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView

        init {
            name = itemView.findViewById<TextView>(R.id.name)

            itemView.setOnClickListener {
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }

    interface OnItemClickListener1 {
        fun onItemClicked(position: Int, view: View)
    }
}
