package com.britelix.scms.ui.rooftop.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R

/**
 * A list of names to pick one from (states, districts, blocks, GPs, villages, building types).
 */
class StatesListAdapter(list: List<String>) :
    RecyclerView.Adapter<StatesListAdapter.ExampleViewHolder>() {
    private var mList: List<String> = list
    /**
     * Stays null until a caller assigns it. While it is null, row clicks do nothing.
     */
    var onItemClick: ((String) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatesListAdapter.ExampleViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.state_row, parent, false)
        return ExampleViewHolder(v)
    }

    override fun onBindViewHolder(holder: StatesListAdapter.ExampleViewHolder, position: Int) {
        holder.name.text = mList[position]
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)

        init {
            itemView.setOnClickListener {
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }
}
