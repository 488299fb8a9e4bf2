/*
 * Shows postpaid plan entries as dialog_plans_row_adapter rows, each with a fixed label for the
 * plan amount, free units and rate per unit. A tap on a row passes the plan at that position to
 * onItemClick, if one is set. filterList replaces the list being shown and redraws it.
 */
package com.britelix.scms.ui.postpaid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PostpaidPlanDataItem

class PPlansListAdapter(list: List<PostpaidPlanDataItem>) : RecyclerView.Adapter<PPlansListAdapter.PlansListViewHolder>() {
    private var mList: List<PostpaidPlanDataItem>

    init {
        mList = list

    }
    inner class PlansListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mAmount: TextView = itemView.findViewById(R.id.mNameTxt)
        /**
         * mhours shows the free units and mwattage shows the unit price, as set in
         * onBindViewHolder.
         */
        var mhours:TextView = itemView.findViewById(R.id.mDescTxt)
        var mwattage: TextView = itemView.findViewById(R.id.wattage)

        init {
            itemView.setOnClickListener {
                // Looks up the plan in mList when the tap happens, so after filterList the tapped
                // row maps into the new list.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlansListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.dialog_plans_row_adapter, parent, false)
        return PlansListViewHolder(v)
    }

    override fun onBindViewHolder(holder: PlansListViewHolder, position: Int) {
        val plan = mList[position]
        // A null field prints as text, for example "Amount : null".
        holder.mAmount.text = "Amount : " + plan.planAmount
        holder.mhours.text = "Free Units : " + plan.freeUnit
        holder.mwattage.text = "Rate/Unit : " + plan.unitPrice
    }
    override fun getItemCount(): Int {
        return mList.size
    }

    fun filterList(filteredList: List<PostpaidPlanDataItem>) {
        // The reference is replaced without a copy, and every visible row is rebound.
        mList = filteredList
        notifyDataSetChanged()
    }
    /**
     * Null by default, in which case row taps are ignored.
     */
    var onItemClick : ((PostpaidPlanDataItem) -> Unit)? = null

}
