/*
 * Lists reasons by their error type, one text row per item, and reports the tapped reason through
 * an optional function. Each holder sets its click listener once, when it is created, and reads
 * the list at its adapter position when tapped. filterList swaps the list and redraws all rows,
 * which changes which item a tap delivers.
 */
package com.britelix.scms.ui.rooftop.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.ReasonItem

class ReasonsListAdapter(list: MutableList<ReasonItem>) :
    RecyclerView.Adapter<ReasonsListAdapter.ExampleViewHolder>() {
    private var mList: MutableList<ReasonItem> = list
    /**
     * Stays null until the caller sets it, and taps are ignored while it is null.
     */
    var onItemClick: ((ReasonItem) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonsListAdapter.ExampleViewHolder { // to inflate the item layout and create the holder
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.state_row, parent, false)
        return ExampleViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ReasonsListAdapter.ExampleViewHolder,
        position: Int
    ) {     // responsible for displaying data at the specified position
        val currentItem = mList[position]
        holder.name.text = currentItem.errorType
    }

    override fun getItemCount(): Int {   // specify the number of items in the dataset
        return mList.size
    }

    fun filterList(filteredList: MutableList<ReasonItem>) {
        // Keeps the given list itself, not a copy, so later changes the caller makes to it appear
        // on the next bind.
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
