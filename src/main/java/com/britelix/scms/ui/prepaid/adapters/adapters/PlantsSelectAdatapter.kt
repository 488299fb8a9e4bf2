/*
 * Shows plants as a selectable list, with each row giving the plant name and block. A tap passes
 * that row's PlantData to onItemClick when it is set. filterList swaps the list, and taps always
 * read the current one.
 */
package com.britelix.scms.ui.prepaid.adapters.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PlantData

class PlantsSelectAdatapter(
    list: List<PlantData>

) :
    RecyclerView.Adapter<PlantsSelectAdatapter.PlansListViewHolder>() {
    private var mList: List<PlantData> = list
    var onItemClick: ((PlantData) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PlansListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.dialog_plans_list_adapter, parent, false
        )
        val evh = PlansListViewHolder(v)
        return evh
    }

    override fun onBindViewHolder(
        holder: PlansListViewHolder, position: Int
    ) {
        val currentItem: PlantData = mList[position]
        // Only name and block are bound; the third text view is never filled.
        holder.mPlantnmae.text = currentItem.plantName
        holder.mBlock.text = currentItem.block
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class PlansListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var mPlantnmae: TextView = itemView.findViewById(R.id.mNameTxt)
        var mBlock: TextView = itemView.findViewById(R.id.mDescTxt)
        var mDesc: TextView = itemView.findViewById(R.id.wattage)

        init {
            // Attached once per holder; adapterPosition picks the item shown right now, so this
            // works after filterList.
            itemView.setOnClickListener {
                onItemClick?.invoke(mList[adapterPosition])

            }
            // Hidden once when the holder is created; bind never shows it again, so it stays gone
            // on recycled rows.
            mDesc.visibility = View.GONE
        }
    }

    /**
     * Stores the given list as it is and rebinds every row without diffing.
     */
    fun filterList(filteredList: List<PlantData>) {
        mList = filteredList
        notifyDataSetChanged()
    }

}
