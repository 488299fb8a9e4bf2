/*
 * Shows a list of Customer records as p_customer_row rows in a RecyclerView, putting ": " before
 * most detail fields and colouring two status labels green or red. A tap on a whole row goes to
 * the optional onItemClick lambda. A tap on the recharge label goes to the hosting Activity
 * through OnItemClickListener. filterList swaps the list being shown, and both callbacks look up
 * the customer in whichever list is current when the tap happens.
 */
package com.britelix.scms.ui.postpaid.adapters

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.Customer
import com.britelix.scms.responses.RechargePlanData
import com.britelix.scms.utils.Constants

class PCustomersListAdapter(list: List<Customer>,plansList:List<RechargePlanData>, itemClickListener: Activity) : RecyclerView.Adapter<PCustomersListAdapter.CustomersViewHolder>() {
    var mListener:OnItemClickListener
    private var mList: List<Customer>
    private  var mPlansList:List<RechargePlanData>

    init {
        mList = list
        mPlansList = plansList
        // If the Activity does not implement OnItemClickListener, this cast throws
        // ClassCastException while the adapter is being constructed.
        mListener = itemClickListener as OnItemClickListener
    }
    inner class CustomersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.icon)
        var customer_name: TextView  = itemView.findViewById(R.id.customer_name)
        var father_name: TextView  = itemView.findViewById(R.id.father_name)
        var village: TextView = itemView.findViewById(R.id.village)
        var gp: TextView = itemView.findViewById(R.id.gp)
        var due_amount: TextView = itemView.findViewById(R.id.due_amount)
        var due_date: TextView = itemView.findViewById(R.id.due_date)
        /**
         * The field status is bound to the view with id service_status, and the field
         * service_status to the view with id status; onBindViewHolder fills each view by these
         * field names.
         */
        var status: TextView = itemView.findViewById(R.id.service_status)
        var tvRatedPower: TextView = itemView.findViewById(R.id.tvRatedPower)
        var service_status: TextView = itemView.findViewById(R.id.status)
        var tvMedsModeType: TextView = itemView.findViewById(R.id.tvMedsModeType)
        var tvPole: TextView = itemView.findViewById(R.id.tvPole)
        var tvRecharge: TextView = itemView.findViewById(R.id.tvRecharge)

        var tvSkylarkFixMonthlyCharge: TextView = itemView.findViewById(R.id.tvSkylarkFixMonthlyCharge)

        init {
            itemView.setOnClickListener {
                // The customer is read from mList when the tap happens, not when the row was
                // bound, so after filterList a tap maps to the filtered list's entry.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomersViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.p_customer_row, parent, false)
        return CustomersViewHolder(v)
    }

    override fun onBindViewHolder(holder: CustomersViewHolder, position: Int) {
        val customer = mList[position]
        holder.customer_name.text = customer.beneficiaryName
        // Kotlin string concatenation turns a null field into text, so a null fatherName shows ":
        // null".
        holder.father_name.text = ": " +customer.fatherName
        holder.village.text = ": " +customer.village
        holder.gp.text = ": " +customer.gP
        holder.due_date.text = ": " +customer.dueDate
        holder.due_amount.text = ": " +customer.dueAmount
        holder.tvPole.text = ": " +customer.poleNo
        holder.status.text = customer.status
        holder.service_status.text = customer.serviceStatus
        holder.tvMedsModeType.text = ": " +customer.medsModType
        holder.tvSkylarkFixMonthlyCharge.text=": " +customer.skylarkFixedCh
        holder.tvRatedPower.text =": " +customer.ratedPowerHpKw

        println("ADAPTER STATUS:" + customer.serviceStatus)
        // The match is exact and case-sensitive: only "active" gets green (#4CAF50), while
        // "Active", an empty string or null all get red.
        if(customer.status == "active"){
            holder.status.setTextColor(Color.parseColor("#4CAF50"))
        }else{
            holder.status.setTextColor(Color.RED)
        }
        // Same rule as status: only the exact value "connected" is green, and anything else is
        // red.
        if(customer.serviceStatus=="connected"){
            holder.service_status.setTextColor(Color.parseColor("#4CAF50"))
        }else{
            holder.service_status.setTextColor(Color.RED)
        }
        if(Constants.PLAN_TYPE=="POSTPAID"){
            holder.tvRecharge.visibility
        }
        // A new listener is set on every bind and replaces the one from the row this holder showed
        // before. The position is read when the click happens.
        holder.tvRecharge.setOnClickListener {
            Log.e(this.javaClass.simpleName, "onBindViewHolder: ", )
            mListener.onItemClicked(holder.adapterPosition,mList[holder.adapterPosition])
        }

    }
    override fun getItemCount(): Int {
        return mList.size
    }
    /**
     * The given list reference replaces mList without being copied, and notifyDataSetChanged
     * rebinds every visible row.
     */
    fun filterList(filteredList: List<Customer>) {
        mList = filteredList
        notifyDataSetChanged()
    }
    /**
     * Stays null until a caller assigns it, and while it is null row taps do nothing.
     */
    var onItemClick : ((Customer) -> Unit)? = null
    interface OnItemClickListener {
        fun onItemClicked(position: Int, customer: Customer)
    }

}
