/*
 * Shows cash collection summary records as RecyclerView rows, one row per element of the current
 * list. The list passed in is held in mList, and binding, the item count and the row click handler
 * all read that one field. So after filterList swaps it, every later bind, count and click sees
 * the new list. Taps reach the caller only through the onItemClick lambda, which has to be
 * assigned after construction to have any effect.
 */
package com.britelix.scms.ui.prepaid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.CashCollectionSummaryData

class CashCollectionAdapter(
    list: List<CashCollectionSummaryData>
) : RecyclerView.Adapter<CashCollectionAdapter.CustomersViewHolder>() {
    private var mList: List<CashCollectionSummaryData> = list
    /**
     * Nullable callback. While it is null, a tap on a row does nothing, because the holder invokes
     * it with a safe call.
     */
    var onItemClick: ((CashCollectionSummaryData) -> Unit)? = null


    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomersViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.cash_collection_row_new, parent, false)
        return CustomersViewHolder(adapterLayout)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: CustomersViewHolder, position: Int) {

        // Name and recharge date are shown bare. The other fields get a ": " prefix, and the two
        // money fields get a rupee sign. Balance amount gets only the colon, so a balance of 120
        // shows as ": 120".
        holder.customer_name.text = mList[position].beneficiaryName
        holder.father_name.text = ": " + mList[position].rechargeType
        holder.village.text = ": " + mList[position].plantId
        holder.recharge_date.text = mList[position].rechargeDate
        holder.amount_recieved_text.text = "₹ " + mList[position].rechargeAmount
        holder.due_amount.text = ": ₹ " + mList[position].dueAmount
        holder.due_date.text = ": " + mList[position].dueDate
        holder.meter_no.text = ": " + mList[position].meterNo
        holder.balAmt.text = ": " + mList[position].balanceAmount

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views of one row
    inner class CustomersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.icon)
        var customer_name: TextView = itemView.findViewById(R.id.customer_name)
        var father_name: TextView = itemView.findViewById(R.id.father_name)
        var village: TextView = itemView.findViewById(R.id.village)
        var amount_recieved_text: TextView = itemView.findViewById(R.id.amount_recieved)
        var recharge_date: TextView = itemView.findViewById(R.id.recharge_date)
        var due_amount: TextView = itemView.findViewById(R.id.due_amount)
        var due_date: TextView = itemView.findViewById(R.id.due_date)
        var meter_no: TextView = itemView.findViewById(R.id.meter_no)
        var balAmt: TextView = itemView.findViewById(R.id.balAmt)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the holder is built. The
                // element looked up therefore matches the row's current position in whatever list
                // mList holds at that moment.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }

    interface CashCollectionOnItemClickListener {
        fun onItemClicked(position: Int, view: View)
    }

    fun filterList(filteredList: List<CashCollectionSummaryData>) {
        // Replaces the whole list rather than merging into it. notifyDataSetChanged then makes
        // every visible row rebind from the new list, so an empty list clears the view.
        mList = filteredList
        notifyDataSetChanged()
    }

}
