/*
 * Lists per-plant recharge counts (recharged, not recharged and total beneficiaries) in striped
 * rows and sends taps to the OnItemClickListener given at construction. A tap on the recharged
 * count goes to onActiveUser, on the not-recharged count to onInActiveUser, and on the name, the
 * total or the rest of the row to onItemClicked, each with the row's position and item. filterList
 * replaces the shown list and redraws every row.
 */
package com.britelix.scms.ui.prepaid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PlantWiseRechargeItem

class PlantWiseRechargeAdapter(list: List<PlantWiseRechargeItem>, mListener: OnItemClickListener) : RecyclerView.Adapter<PlantWiseRechargeAdapter.CustomersViewHolder>() {

    private var mList: List<PlantWiseRechargeItem> = list

    /**
     * Set in init from the constructor argument, so it is assigned before any holder can use it.
     */
    private lateinit var mListener : OnItemClickListener


    init{
        this.mListener = mListener    }

    var onItemClick: ((PlantWiseRechargeItem) -> Unit)? = null

    /**
     * Each callback receives the adapter position and the item at that position in the current
     * list.
     */
    interface OnItemClickListener {
        fun onActiveUser(position: Int, data: PlantWiseRechargeItem)
        fun onInActiveUser(position: Int, data: PlantWiseRechargeItem)
        fun onItemClicked(position: Int, data: PlantWiseRechargeItem)
    }


    // create new views
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): CustomersViewHolder {
        // inflates the plant-wise recharge row view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.plantwise_recharge_adapter, parent, false)

        return CustomersViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: CustomersViewHolder,
                                  position: Int) {

        val ItemsViewModel = mList[position]
        holder.tvPlantName.text = ItemsViewModel.plantName
        // The counts are shown as plain numbers through toString.
        holder.tvRecharged.text = ItemsViewModel.rechargedBeneficiary.toString()
        holder.tvNotRecharged.text = ItemsViewModel.notRechargedBeneficiary.toString()
        holder.tvTotal.text = ItemsViewModel.totalBeneficiary.toString()

        // Even positions (0, 2, 4) get the first background and odd ones (1, 3) the alternate, so
        // the shade follows the position and a plant can change shade after filterList.
        if (position % 2 == 0){
            holder.content_layout.setBackgroundResource(R.drawable.artists_list_backgroundcolor)
        }else{
            holder.content_layout.setBackgroundResource(R.drawable.artists_list_background_alternate)
        }
    }



    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }


    // Holds the views of a plant-wise recharge row
    inner class CustomersViewHolder(ItemView: View) :
        RecyclerView.ViewHolder(ItemView){
        var tvPlantName: TextView
        var tvRecharged: TextView
        var tvNotRecharged: TextView
        var tvTotal: TextView
        var content_layout : LinearLayout

        // initialising views
        init {
            tvPlantName = ItemView.findViewById(R.id.tvPlantName)
            tvRecharged = ItemView.findViewById(R.id.tvRecharged)
            tvNotRecharged = ItemView.findViewById(R.id.tvNotRecharged)
            tvTotal = ItemView.findViewById(R.id.tvTotal)
            content_layout = ItemView.findViewById(R.id.content_layout)

            // These listeners are set once per holder but read adapterPosition at tap time, so
            // they reach the item bound at that moment.
            tvPlantName.setOnClickListener {
                mListener.onItemClicked(adapterPosition, mList[adapterPosition])
            }
            tvTotal.setOnClickListener {
                mListener.onItemClicked(adapterPosition, mList[adapterPosition])
            }

            // A recharged-count tap is reported as onActiveUser and a not-recharged-count tap as
            // onInActiveUser.
            tvRecharged.setOnClickListener {
                mListener.onActiveUser(adapterPosition, mList[adapterPosition])
            }
            tvNotRecharged.setOnClickListener {
                mListener.onInActiveUser(adapterPosition, mList[adapterPosition])
            }
            // The TextViews with their own listeners handle their own taps, so this fires only for
            // taps elsewhere in the row.
            ItemView.setOnClickListener {
                mListener.onItemClicked(adapterPosition, mList[adapterPosition])
            }
        }

    }
    /**
     * The given list is kept by reference, so later changes the caller makes to it show up on the
     * next bind.
     */
    fun filterList(filteredList: List<PlantWiseRechargeItem>) {
        mList = filteredList
        notifyDataSetChanged()
    }

}
