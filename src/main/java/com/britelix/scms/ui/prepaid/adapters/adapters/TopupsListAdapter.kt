package com.britelix.scms.ui.prepaid.adapters.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britelix.scms.R
import com.britelix.scms.responses.TopUpData

/**
 * Lists top-ups; a tapped row's item goes to onItemClick.
 */
class TopupsListAdapter constructor(list: List<TopUpData>) : RecyclerView.Adapter<TopupsListAdapter.PlansListViewHolder>() {

    private var mList: List<TopUpData> = list

    /**
     * Left null, row clicks do nothing.
     */
    var onItemClick: ((TopUpData) -> Unit)? = null
    inner class PlansListViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mAmount: TextView = itemView.findViewById(R.id.mNameTxt)
        var mwattage: TextView =itemView.findViewById(R.id.wattage)
        var desc: TextView =itemView.findViewById(R.id.mDescTxt)
        init {
           itemView.setOnClickListener{
               // The item is read from mList at click time, so after filterList it comes from the
               // new list.
               if (adapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(mList[adapterPosition])
           }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlansListViewHolder {
        // inflates the row layout
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_topup_row_adapter, parent, false)

        return PlansListViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlansListViewHolder, position: Int) {
        // sets the text to the textview from our itemHolder class
        val data = mList[position]
        // E.g. amount 50 shows "Amount : 50".
        holder.mAmount.text =  "Amount : "+data.amount
        holder.mwattage.text = "Units : ${data.unit}"
        holder.desc.text = "Date : ${data.createdAt}"
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    // replaces the displayed list
    fun filterList(filteredList: List<TopUpData>) {

        // The given list is kept as is, not copied, and every row is redrawn.
        mList  = filteredList

        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()

    }
}
