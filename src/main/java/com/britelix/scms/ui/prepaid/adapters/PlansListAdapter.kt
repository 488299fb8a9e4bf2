package com.britelix.scms.ui.prepaid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.RechargePlanData

class PlansListAdapter(list: List<RechargePlanData>) : RecyclerView.Adapter<PlansListAdapter.PlansListViewHolder>() {

    /**
     * Held by reference; filterList swaps it for another list without copying.
     */
    private var mList: List<RechargePlanData> = list

    var onItemClick: ((RechargePlanData) -> Unit)? = null

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlansListViewHolder {
        // inflates the plan row view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_plans_row_adapter, parent, false)

        return PlansListViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: PlansListViewHolder, position: Int) {

        val ItemsViewModel = mList[position]
        // Labels are prefixed to the raw values, e.g. amount 100 shows "Amount : 100".
        holder.mAmount.text = "Amount : "+ItemsViewModel.amount
        holder.mhours.text = "Hours : "+ItemsViewModel.hours
        holder.mwattage.text = "Wattage : "+ItemsViewModel.wattage

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the text views of a plan row
    inner class PlansListViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        var mAmount: TextView = ItemView.findViewById(R.id.mNameTxt)
        var mhours: TextView = ItemView.findViewById(R.id.mDescTxt)
        var mwattage: TextView = ItemView.findViewById(R.id.wattage)

        init {
            itemView.setOnClickListener {
                // Looks up the plan by the holder's current position in mList, so after filterList
                // it reports the filtered item.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }


    }
     /**
      * Replaces the whole list and redraws every row; pass the filtered subset, not a delta.
      */
     fun filterList(filteredList: List<RechargePlanData>) {
        mList = filteredList
        notifyDataSetChanged()
    }
}
