/*
 * Shows each complaint as a row in a RecyclerView and sends the tapped complaint to a listener.
 * The list and the listener are both set in the init block at the end of the class.
 * onCreateViewHolder inflates a row, and its holder looks up every view once. onBindViewHolder
 * fills those views from the item at the position, and filterList swaps in a new list and asks for
 * a full redraw. A tap on the resolved view reads the list at the holder's current adapter
 * position, so the item comes from whichever list is current.
 */
package com.britelix.scms.ui.rooftop.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.ComplaintDataItem

class ComplaintsListAdapter(list: MutableList<ComplaintDataItem>, itemClickListener: OnItemClickListener) : RecyclerView.Adapter<ComplaintsListAdapter.ExampleViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, and filterList replaces it.
     */
    private var mList: MutableList<ComplaintDataItem>
    /**
     * Receives the complaint whose resolved view was tapped.
     */
    var onItemClick: OnItemClickListener


    inner class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvSiteName: TextView = itemView.findViewById(R.id.tvSiteName)
        var tvReason: TextView = itemView.findViewById(R.id.tvReason)
        var tvRemarks: TextView = itemView.findViewById(R.id.tvRemarks)
        var tvBreakdownAt: TextView = itemView.findViewById(R.id.tvBreakdownAt)
        var tvReceivedAt: TextView = itemView.findViewById(R.id.tvReceivedAt)
        var tvResumeAt: TextView = itemView.findViewById(R.id.tvResumeAt)
        var tvResolved: TextView = itemView.findViewById(R.id.tvResolved)
        var tvCreatedBy: TextView = itemView.findViewById(R.id.tvCreatedBy)
        var tvUpdatedBy: TextView = itemView.findViewById(R.id.tvUpdatedBy)
        var llCreatedBy: LinearLayout = itemView.findViewById(R.id.llCreatedBy)
        var llUpdatedBy: LinearLayout = itemView.findViewById(R.id.llUpdatedBy)
        var llResume: LinearLayout = itemView.findViewById(R.id.llResume)

        init {
            tvResolved.setOnClickListener {
                // The item is looked up when tapped, not when bound, so after filterList it comes
                // from the new list.
                onItemClick.onItemClicked(mList[adapterPosition])
            }
        }
    }


    interface OnItemClickListener {
        fun onItemClicked(position: ComplaintDataItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {              // to inflate the item layout and create the holder
        val v = LayoutInflater.from(parent.context).inflate(R.layout.coplaint_row, parent, false)
        return ExampleViewHolder(v)
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {                          // responsible for displaying data at the specified position
        val currentItem = mList[position]
        // Adding a value to a String turns any value into text, null included; for example, a
        // breakdownTime of 10:30 shows as ": 10:30".
        holder.tvBreakdownAt.text=": "+currentItem.breakdownTime
        holder.tvReceivedAt.text=": "+currentItem.complaintReceived
        holder.tvResumeAt.text=": "+currentItem.servicesResumed
        holder.tvSiteName.text=""+currentItem.siteName
        holder.tvRemarks.text=": "+currentItem.remarks
        holder.tvReason.text=": "+currentItem.errorType
        holder.tvCreatedBy.text=": "+currentItem.createdName
        holder.tvUpdatedBy.text=": "+currentItem.updatedName
        // Each branch sets visibility both ways because holders are reused; a row hidden for one
        // item would otherwise stay hidden for the next.
        if (currentItem.createdName.isNullOrEmpty()) {
            holder.llCreatedBy.visibility=View.GONE
        } else {
            holder.llCreatedBy.visibility=View.VISIBLE
        }
        if (currentItem.updatedName.isNullOrEmpty()) {
            holder.llUpdatedBy.visibility=View.GONE
        } else {
            holder.llUpdatedBy.visibility=View.VISIBLE
        }
        // This is an exact, case-sensitive match, so only Pending shows the resolved control and
        // hides the resume row; any other status, including null, shows the resume row instead.
        if(currentItem.issueStatus == "Pending"){
            holder.tvResolved.visibility=View.VISIBLE
            holder.llResume.visibility=View.GONE
        }else{
            holder.llResume.visibility=View.VISIBLE
            holder.tvResolved.visibility=View.GONE
        }
    }

    override fun getItemCount(): Int {                                                       // specify the number of items in the dataset
        return mList.size
    }

    /**
     * Takes over the given list and redraws every row, since the adapter is not told which items
     * changed.
     */
    fun filterList(filteredList: MutableList<ComplaintDataItem>) {
        mList = filteredList
        notifyDataSetChanged()
    }

    init {
        mList = list
        onItemClick = itemClickListener
    }
}
