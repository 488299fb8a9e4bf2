package com.britelix.scms.ui.postpaid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PostpaidCashCollectionSummItem
import com.britelix.scms.utils.PathUtil

/**
 * Shows one cash deposit per row, with its receipt image decoded from Base64.
 */
class PostpaidCashCollectionAdapter(private var mList: List<PostpaidCashCollectionSummItem>) : RecyclerView.Adapter<PostpaidCashCollectionAdapter.CustomersViewHolder>() {

    var onItemClick: ((PostpaidCashCollectionSummItem) -> Unit)? = null
    interface CashCollectionOnItemClickListener {
        fun onItemClicked(position: Int, view: View)
    }

    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): CustomersViewHolder {
        // inflates the post_cash_collection view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.post_cash_collection, parent, false)

        return CustomersViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: CustomersViewHolder,
                                  position: Int) {

        val ItemsViewModel = mList[position]
        // sets the text to the textviews of the view holder
        holder.tvPlantName.text = ItemsViewModel.plantName
        // Labelled fields get a ": " prefix, e.g. an amount of 1500 shows as ": 1500".
        // tvAmtReceived shows the bare value "1500".
        holder.tvBank.text = ": "+ItemsViewModel.bank
        holder.tvDepositAmt.text = ": "+ItemsViewModel.depositeAmount.toString()
        holder.tvDepositDt.text = ": "+  ItemsViewModel.depositeDate
        holder.tvAmtReceived.text = "" + ItemsViewModel.depositeAmount

        // cashReceipt must be non-null, or the !! throws. The image is decoded again on every
        // bind, and setting it each time replaces whatever a recycled view showed.
        val bitmap = PathUtil.base64ToBitmap(ItemsViewModel.cashReceipt!!)
        holder.mImageView.setImageBitmap(bitmap)

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces the list wholesale and rebinds all visible rows.
     */
    fun filterList(filteredList: List<PostpaidCashCollectionSummItem>) {
        mList = filteredList
        notifyDataSetChanged()
    }

    // Holds the views for adding it to image and text
    inner class CustomersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mImageView: ImageView = itemView.findViewById(R.id.ivReceipt)
        var tvPlantName: TextView = itemView.findViewById(R.id.tvPlantName)
        var tvBank: TextView = itemView.findViewById(R.id.tvBank)
        var tvDepositAmt: TextView = itemView.findViewById(R.id.tvDepositAmt)
        var tvDepositDt: TextView = itemView.findViewById(R.id.tvDepositDt)
        var tvAmtReceived: TextView = itemView.findViewById(R.id.tvAmtReceived)



        init {
            // forwards item clicks to the registered callback
            itemView.setOnClickListener {
                // The item is looked up at tap time, so it matches the list currently set by
                // filterList.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }
}
