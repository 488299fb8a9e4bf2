/*
 * Shows recharge records in a RecyclerView, one recharge_row per item. onBindViewHolder picks the
 * wording by rechargeType: "topup" items show top-up amount and units, while every other type
 * shows plan amount, wattage and hours. filterList swaps the whole backing list and redraws. A row
 * click passes the item at that holder's position to onItemClick.
 */
package com.britelix.scms.ui.prepaid.adapters.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britelix.scms.R
import com.britelix.scms.responses.RechargesItem

class RechargeAdapter (list: List<RechargesItem>)
    : RecyclerView.Adapter<RechargeAdapter.BindViewHolder>() {

    /**
     * mList is read by binding, item count and the click handler, so replacing it in filterList
     * changes all three together.
     */
    private var mList: List<RechargesItem> = list

    /**
     * Optional callback set by the caller after construction; while it is null, row clicks do
     * nothing.
     */
    var onItemClick: ((RechargesItem) -> Unit)? = null

    // create new binder
// which inflates the 'recharge row'
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.recharge_row, parent, false)

        return BindViewHolder(v)

    }

    // binds each item
// for a given position
    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        // The branch test below is an exact, case-sensitive string match, so a value such as
        // "Topup" takes the plan branch.
        val ItemsViewModel = mList[position]
        // sets the text to the textview from our itemHolder class
        if(ItemsViewModel.rechargeType.equals("topup")){
            // Example: topupAmount 100 and topupUnit 20 give "(₹100/20Units)".
            holder.name.text = "(₹"+ItemsViewModel.topupAmount+"/"+ItemsViewModel.topupUnit+"Units)"
            holder.planAmt.text=": ${ItemsViewModel.topupAmount}"
            holder.paidAmt.text=": ${ItemsViewModel.rechargeAmount}"
            holder.planAmtLabel.text = "Topup Amount"
        }
        else
        {
            // Example: amount 500, wattage 60 and hours 24 give "(₹500/60W/24)".
            holder.name.text = "(₹"+ItemsViewModel.amount+"/"+ItemsViewModel.wattage+"W/"+ItemsViewModel.hours+")"
            holder.planAmt.text=": ${ItemsViewModel.amount}"
            holder.paidAmt.text=": ${ItemsViewModel.rechargeAmount}"
            holder.planAmtLabel.text = "Plan Amount"
        }
        // These three fields are set the same way for both branches, each prefixed with ": ".
        holder.rechargeType.text = ": ${ItemsViewModel.rechargeType}"
        holder.dueDT.text = ": ${ItemsViewModel.dueDate}"
        holder.rechargeDT.text = ": ${ItemsViewModel.rechargeDate}"

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {

        return mList.size

    }

    // replaces the displayed list
    fun filterList(filteredList: List<RechargesItem>) {
        // No diff is computed, so every visible row is rebound.
        mList = filteredList

        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()

    }

    /**
     * Inner, so the click listener can read the adapter's mList and onItemClick.
     */
    inner class BindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView =itemView.findViewById(R.id.icon)
        var name: TextView =itemView.findViewById(R.id.name)
        var rechargeType: TextView =itemView.findViewById(R.id.rechargeType)
        var planAmt: TextView =itemView.findViewById(R.id.planAmt)
        var dueDT: TextView =itemView.findViewById(R.id.dueDT)
        var rechargeDT: TextView =itemView.findViewById(R.id.rechargeDT)
        var planAmtLabel: TextView =itemView.findViewById(R.id.planAmtLabel)
        var paidAmt: TextView =itemView.findViewById(R.id.paidAmt)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it indexes the list as it is
                // at that moment.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }
}
