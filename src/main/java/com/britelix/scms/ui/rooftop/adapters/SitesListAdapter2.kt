/*
 * Shows each site as a detailed card with its capacity, activation date, battery capacity, an
 * optional mobile number and a comma-joined location, and hands the tapped site to a listener. The
 * listener type is the nested OnItemClickListener1, which shadows the package-level interface of
 * the same name and receives the site itself rather than a position. Unlike the holders of the
 * other adapters here, the click handler is set in onBindViewHolder on every bind, replacing the
 * one left on the reused row view.
 */
package com.britelix.scms.ui.rooftop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.GetSiteItemm

class SitesListAdapter2(list: MutableList<GetSiteItemm>, context: Context, listener: OnItemClickListener1) :
    RecyclerView.Adapter<SitesListAdapter2.ExampleViewHolder>() {
    private var mList: MutableList<GetSiteItemm> = list
    /**
     * Set once from the constructor, in the init block below.
     */
    var onItemClick: OnItemClickListener1

    init {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder { // to inflate the item layout and create the holder
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.sites_row_2, parent, false)
        return ExampleViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ExampleViewHolder,
        position: Int
    ) { // responsible for displaying data at the specified position
        val currentItemm = mList[position]
        // Prefixing an empty string converts any value to text, null included.
        holder.name.text = ""+currentItemm.siteName
        holder.tvCapacityKwp.text=""+currentItemm.capacity
        holder.tvActivationDt.text=""+currentItemm.activationDate
        holder.tvBatteryCapacityAh.text=""+currentItemm.batteryCapacityAh
        // A null or empty mobile hides the whole mobile row, and both branches run so that a
        // reused row is reset.
        if (!currentItemm.mobile.isNullOrEmpty()) {
            holder.tvNumber.text=""+currentItemm.mobile
            holder.llMobile.visibility= View.VISIBLE
        } else {
            holder.llMobile.visibility= View.GONE
        }
            // Joins five parts with commas in a fixed order; for example, state A, district B,
            // block C, gP D and village E give "A, B, C, D, E".
            holder.tvLocation.text=currentItemm.state+", "+currentItemm.district+", "+currentItemm.block+", "+currentItemm.gP+", "+currentItemm.village

        // mList is read when tapped, not at bind time, so the site comes from whichever list is
        // current.
        holder.itemView.setOnClickListener { onItemClick.onItemClicked(mList[position]) }
    }

    override fun getItemCount(): Int { // specify the number of items in the dataset
        return mList.size
    }

    fun filterList(filteredList: MutableList<GetSiteItemm>) {
        mList = filteredList
        notifyDataSetChanged()
    }

    inner class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var tvCapacityKwp: TextView
        var tvActivationDt: TextView
        var tvBatteryCapacityAh: TextView
        var tvNumber: TextView
        var tvLocation: TextView
        var llMobile: LinearLayout

        init {
            name = itemView.findViewById<TextView>(R.id.tvSiteName)
            tvCapacityKwp=itemView.findViewById(R.id.tvCapacityKwp)
            tvActivationDt=itemView.findViewById(R.id.tvActivationDt)
            tvBatteryCapacityAh=itemView.findViewById(R.id.tvBatteryCapacityAh)
            tvNumber=itemView.findViewById(R.id.tvNumber)
            tvLocation=itemView.findViewById(R.id.tvLocation)
            llMobile=itemView.findViewById(R.id.llMobile)
        }
    }

    interface OnItemClickListener1 {
        fun onItemClicked(data: GetSiteItemm)
    }
}
