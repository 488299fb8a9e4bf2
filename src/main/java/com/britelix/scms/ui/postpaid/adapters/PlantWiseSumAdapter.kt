/*
 * Shows plant summary rows in a RecyclerView, each with a plant name and three beneficiary counts,
 * and reports taps through nullable callback properties. The three count cells are underlined, and
 * rows alternate between two backgrounds. A tap on a cell builds a PlantStatusData from the row's
 * plantId plus the name or that count as text. A tap elsewhere on the row passes the whole item.
 * filterList swaps the backing list, and the click handlers read mList when tapped, so they always
 * act on the current list.
 */
package com.britelix.scms.ui.postpaid.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PlantStatusData
import com.britelix.scms.responses.PlantWiseSummaryData

/**
 * mList is a var so filterList can replace it; the adapter holds whatever list reference it is
 * given.
 */
class PlantWiseSumAdapter(private var mList: List<PlantWiseSummaryData>) : RecyclerView.Adapter<PlantWiseSumAdapter.CustomersViewHolder>() {
    /**
     * Each callback is optional; while it is null, tapping its view does nothing.
     */
    var onItemClick: ((PlantWiseSummaryData) -> Unit)? = null
    var onPlantNameClicked: ((PlantStatusData) -> Unit)? = null
    var onNuofCustClicked: ((PlantStatusData) -> Unit)? = null
    var onActiveClicked: ((PlantStatusData) -> Unit)? = null
    var onInActiveClicked: ((PlantStatusData) -> Unit)? = null
    interface PlantWiseSumOnItemClickListener {
        fun onItemClicked(position: Int, view: View)
    }
    interface PlantNameItemClickListener {
        fun onPlantNameClicked(position: Int, view: View)
    }
    interface NuofCustOnItemClickListener {
        fun onNuofCustClicked(position: Int, view: View)
    }
    interface ActiveOnItemClickListener {
        fun onActiveClicked(position: Int, view: View)
    }
    interface InActiveOnItemClickListener {
        fun onInActiveClicked(position: Int, view: View)
    }


    // create a new view
        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): CustomersViewHolder {
            // inflates the plantwise_summary_adapter view
            // that is used to hold list item
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.plantwise_summary_adapter, parent, false)

            return CustomersViewHolder(view)
        }

    // binds the list items to a view
        override fun onBindViewHolder(holder: CustomersViewHolder,
                                      position: Int) {
            val ItemsViewModel = mList[position]
            // sets the text to the textviews of the view holder
            holder.plant_name_textview.text = ItemsViewModel.plantName
            // Counts are turned into strings because passing an Int to setText would be read as a
            // string resource id.
            holder.no_of_cust_textview.text = ItemsViewModel.totalBeneficiary.toString()
            holder.active_textview.text = ItemsViewModel.rechargedBeneficiary.toString()
            holder.inactive_textview.text = ItemsViewModel.notRechargedBeneficiary.toString()

            // OR-ing the flag keeps other paint flags and is harmless on a recycled holder that
            // already has it, since every row underlines the same three cells.
            holder.active_textview.setPaintFlags(holder.active_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG);
            holder.inactive_textview.setPaintFlags(holder.inactive_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG);
            holder.no_of_cust_textview.setPaintFlags(holder.no_of_cust_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG);
            // Even positions (0, 2, 4) get the first drawable and odd ones the second; both
            // branches set a background so a recycled row never keeps its old stripe.
            if (position % 2 == 0) {
                holder.content_layout.setBackgroundResource(R.drawable.artists_list_backgroundcolor)
            } else
                holder.content_layout.setBackgroundResource(R.drawable.artists_list_background_alternate)
        }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces the list and redraws every row; item count and clicks follow the new list at once.
     */
    fun filterList(filteredList: List<PlantWiseSummaryData>) {
        mList = filteredList
        notifyDataSetChanged()
    }

    // Holds the text views of one row
    inner class CustomersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var plant_name_textview: TextView = itemView.findViewById(R.id.plant_name_textview)
        var no_of_cust_textview: TextView = itemView.findViewById(R.id.no_of_cust_textview)
        var active_textview: TextView = itemView.findViewById(R.id.active_textview)
        var inactive_textview: TextView = itemView.findViewById(R.id.inactive_textview)
        var content_layout : ConstraintLayout = itemView.findViewById(R.id.content_layout)

        /**
         * Listeners are attached once per holder and look up adapterPosition only when tapped, so
         * a recycled holder reports the row it currently shows.
         */
        init {
            // forwards clicks to the registered callbacks
            plant_name_textview.setOnClickListener {
                onPlantNameClicked?.invoke(PlantStatusData(mList[adapterPosition].plantId,mList[adapterPosition].plantName))
            }
            no_of_cust_textview.setOnClickListener {
                // The count travels as text, for example totalBeneficiary 12 is sent as "12" in
                // the second field.
                onNuofCustClicked?.invoke(PlantStatusData(mList[adapterPosition].plantId,mList[adapterPosition].totalBeneficiary.toString()))
            }
            active_textview.setOnClickListener {
                onActiveClicked?.invoke(PlantStatusData(mList[adapterPosition].plantId,mList[adapterPosition].rechargedBeneficiary.toString()))
            }
            inactive_textview.setOnClickListener {
                onInActiveClicked?.invoke(PlantStatusData(mList[adapterPosition].plantId,mList[adapterPosition].notRechargedBeneficiary.toString()))
            }

            // Fires for taps on the row outside the four text views, which consume their own
            // clicks.
            itemView.setOnClickListener {
                onItemClick?.invoke(mList[adapterPosition])
            }
        }
    }

}
