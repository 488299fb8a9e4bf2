/*
 * Lists customers as RecyclerView rows showing identity, location, meter and status details. Each
 * row also shows a due figure colored by whether the balance covers it, and a recharge action that
 * is hidden for postpaid plans. The Activity passed in is cast to OnItemClickListener when the
 * adapter is built, so an Activity that does not implement that interface fails with
 * ClassCastException at construction. Both click handlers report through that one listener. A tap
 * on the recharge text passes the row's position, while a tap anywhere else on the row passes
 * -100, which lets the listener tell the two apart. filterList swaps the list that binding and
 * clicks read from.
 */
package com.britelix.scms.ui.prepaid.adapters

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.Customer
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.utils.Constants

class CustomersListAdapter(
    list: List<Customer>,
    plansList: List<RechargePlanData>,
    itemClickListener: Activity
) : RecyclerView.Adapter<CustomersListAdapter.CustomersViewHolder>() {

    private var mList: List<Customer> = list
    private val mPlansList: List<RechargePlanData> = plansList

    var mListener: OnItemClickListener = itemClickListener as OnItemClickListener
    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomersViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_row_new, parent, false)
        return CustomersViewHolder(adapterLayout)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: CustomersViewHolder, position: Int) {

        val customer = mList[position]
        holder.customer_name.text = customer.beneficiaryName
        holder.father_name.text = ": " + customer.fatherName

        holder.village.text = ": " + customer.village
        holder.gp.text = ": " + customer.gP
        holder.due_date.text = ": " + customer.dueDate
        // The shown figure is dueAmount minus the integer form of balanceAmount, and its sign
        // picks the color. Zero uses dark_yellow. A negative value uses dark_green and gets an
        // "(Excess Balance)" suffix. A positive value uses the absent color. For example, due 500
        // with balance 200 shows ": 300", while due 200 with balance 500 shows ": -300 (Excess
        // Balance)".
        if((customer.dueAmount - customer.balanceAmount.toInt()) ==0) {
            holder.due_amount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dark_yellow))

            holder.due_amount.text = ": " + (customer.dueAmount - customer.balanceAmount.toInt())
        }else if((customer.dueAmount - customer.balanceAmount.toInt()) < 0) {


            holder.due_amount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dark_green))
            holder.due_amount.text = ": " + (customer.dueAmount - customer.balanceAmount.toInt())+" (Excess Balance)"
        }else{
            holder.due_amount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.absent))
            holder.due_amount.text = ": " + (customer.dueAmount - customer.balanceAmount.toInt())
        }
        holder.meter_no.text = ": " + customer.meterNo
        holder.tvVilaya.text = ": " + customer.villayaNo
        holder.tvPole.text = ": " + customer.poleNo
        holder.status.text = customer.status
        holder.service_status.text = customer.serviceStatus
        println("ADAPTER STATUS:" + customer.serviceStatus)



        // Set text based on status
        if (customer.status == "active") {
            // Only the exact, case-sensitive string "active" gives green. Any other value,
            // including a different casing, falls through to red.
            holder.status.setTextColor(Color.parseColor("#4CAF50")) // Green color
        } else {
            holder.status.setTextColor(Color.RED) // Red color
        }
        // Set text based on service_status
        if (customer.serviceStatus == "connected") {
            // The same exact match applies here: only "connected" is green, and everything else is
            // red.
            holder.service_status.setTextColor(Color.parseColor("#4CAF50")) // Green color
        } else {
            holder.service_status.setTextColor(Color.RED) // Red color
        }

        // PLAN_TYPE is read on every bind, so a change to it shows on a row only when that row is
        // next bound. Each branch sets visibility explicitly so that a recycled holder does not
        // keep the previous row's state.
        if (Constants.PLAN_TYPE == "POSTPAID") {
            holder.tvRecharge.visibility = View.GONE
        } else {
            holder.tvRecharge.visibility = View.VISIBLE
        }


        // Both listeners are set again on every bind, which replaces the ones left on a recycled
        // holder. They look up the customer through holder.adapterPosition at tap time, so a row
        // that has moved or been refiltered reports its current entry.
        holder.tvRecharge.setOnClickListener {
            Log.e(this.javaClass.simpleName, "onBindViewHolder: ")
            mListener.onItemClicked(holder.adapterPosition, mList[holder.adapterPosition])
        }

        holder.itemView.setOnClickListener {
            mListener.onItemClicked(-100, mList[holder.adapterPosition])
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views of one row
    inner class CustomersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.icon)
        var lfeticon: ImageView = itemView.findViewById(R.id.lfeticon)
        var customer_name: TextView = itemView.findViewById(R.id.customer_name)
        var father_name: TextView = itemView.findViewById(R.id.father_name)
        var village: TextView = itemView.findViewById(R.id.village)
        var gp: TextView = itemView.findViewById(R.id.gp)
        var due_amount: TextView = itemView.findViewById(R.id.due_amount)
        var due_date: TextView = itemView.findViewById(R.id.due_date)
        var status: TextView = itemView.findViewById(R.id.service_status)
        var meter_no: TextView = itemView.findViewById(R.id.meter_no)
        var service_status: TextView = itemView.findViewById(R.id.status)
        var tvVilaya: TextView = itemView.findViewById(R.id.tvVilaya)
        var tvPole: TextView = itemView.findViewById(R.id.tvPole)
        var tvRecharge: TextView = itemView.findViewById(R.id.tvRecharge)


    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, customer: Customer)
    }

    fun filterList(filteredList: List<Customer>) {
        // Only the customer list is replaced. The plans list given to the constructor stays the
        // same, and notifyDataSetChanged rebinds every visible row.
        mList = filteredList
        notifyDataSetChanged()
    }

}
