/*
 * Lists plants in RecyclerView rows showing name, village, GP, block, capacity and plant id.
 * Tapping a row passes that row's PlantData to onItemClick when it is set. filterList replaces the
 * backing list, and the next tap resolves against the new list.
 */
package com.britelix.scms.ui.prepaid.adapters.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PlantData

class PlantsListAdapter(
    list: List<PlantData>
) : RecyclerView.Adapter<PlantsListAdapter.ExampleViewHolder>() {
    /**
     * Replaced by filterList; the row click handler reads it at tap time.
     */
    private var mList: List<PlantData> = list
    var onItemClick: ((PlantData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.plants_row_new, parent, false)
        val evh = ExampleViewHolder(v)
        return evh
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        val currentItem: PlantData = mList[position]
        holder.mTextView1.text = currentItem.plantName
        // Village, GP, block and id get a ": " prefix, while capacity carries its own label; any
        // null field would show as "null" through string concatenation.
        holder.mTextView2.text = ": " + currentItem.village
        holder.gp.text = ": " + currentItem.gP
        holder.block.text = ": " + currentItem.block
        holder.capacity.text = "Capicity : " + currentItem.capacity
        holder.plant_id.text = ": " + currentItem.plantId
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.icon)
        var mTextView1: TextView = itemView.findViewById(R.id.name)
        var gp: TextView = itemView.findViewById(R.id.gp)
        var block: TextView = itemView.findViewById(R.id.block)
        var capacity: TextView = itemView.findViewById(R.id.capacity)
        var mTextView2: TextView = itemView.findViewById(R.id.village)
        var plant_id: TextView = itemView.findViewById(R.id.plant_id)


        init {
            // Attached once per holder; adapterPosition picks the item currently shown in this
            // row.
            itemView.setOnClickListener {
                onItemClick?.invoke(mList[adapterPosition])
            }

        }
    }

    /**
     * Stores the given list as it is and rebinds all rows without diffing.
     */
    fun filterList(filteredList: List<PlantData>) {
        mList = filteredList
        notifyDataSetChanged()
    }

}
