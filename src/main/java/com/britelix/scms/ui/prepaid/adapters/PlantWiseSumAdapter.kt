/*
 * Shows one RecyclerView row per plant summary, with the plant name and its total, active and
 * inactive beneficiary counts, and alternating row backgrounds. Tapping a name or count cell
 * builds a PlantStatusData from the plant id plus that cell's value and passes it to the matching
 * callback property. Tapping elsewhere on the row passes the whole summary item. Click handlers
 * look up the row in mList when the tap happens, so after filterList swaps the list, taps resolve
 * against the new list.
 */
package com.britelix.scms.ui.prepaid.adapters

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

class PlantWiseSumAdapter(
    list: List<PlantWiseSummaryData>
) :
    RecyclerView.Adapter<PlantWiseSumAdapter.CustomersViewHolder>() {
    /**
     * Reassigned by filterList; the click handlers read it at tap time, not at bind time.
     */
    private var mList: List<PlantWiseSummaryData> = list
    /**
     * Optional callbacks assigned by the host; while one is null, a tap on its target does
     * nothing.
     */
    var onItemClick: ((PlantWiseSummaryData) -> Unit)? = null
    /**
     * The four cell callbacks each get a PlantStatusData whose first value is the plant id and
     * whose second is the tapped cell's value: the name, or a count as a string.
     */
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

    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CustomersViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row XML's layout params apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.plantwise_summary_adapter, parent, false)

        return CustomersViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(
        holder: CustomersViewHolder,
        position: Int
    ) {

        val item = mList[position]

        holder.plant_name_textview.text = item.plantName
        // Counts are turned into strings because TextView.setText with an Int treats it as a
        // string resource id.
        holder.no_of_cust_textview.text = item.totalBeneficiary.toString()
        holder.active_textview.text = item.activeBeneficiary.toString()
        holder.inactive_textview.text = item.inactiveBeneficiary.toString()

        // OR-ing adds the underline and keeps any other paint flags, so running this again on a
        // recycled holder changes nothing; the plant name cell is not underlined.
        holder.active_textview.paintFlags =
            holder.active_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.inactive_textview.paintFlags =
            holder.inactive_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.no_of_cust_textview.paintFlags =
            holder.no_of_cust_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Positions 0, 2, 4… get one drawable and 1, 3, 5… the alternate; both branches set a
        // background, so a recycled row never keeps the previous row's shade.
        if (position % 2 == 0) {
            holder.content_layout.setBackgroundResource(R.drawable.artists_list_backgroundcolor)
        } else {
            holder.content_layout.setBackgroundResource(R.drawable.artists_list_background_alternate)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class CustomersViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var plant_name_textview: TextView = itemView.findViewById(R.id.plant_name_textview)
        var no_of_cust_textview: TextView = itemView.findViewById(R.id.no_of_cust_textview)
        var active_textview: TextView = itemView.findViewById(R.id.active_textview)
        var inactive_textview: TextView = itemView.findViewById(R.id.inactive_textview)
        var content_layout: ConstraintLayout = itemView.findViewById(R.id.content_layout)

        init {
            // Listeners are attached once per holder here, not on every bind; adapterPosition
            // picks the item the holder currently shows.
            plant_name_textview.setOnClickListener {
                onPlantNameClicked?.invoke(
                    PlantStatusData(
                        mList[adapterPosition].plantId,
                        mList[adapterPosition].plantName
                    )
                )
            }
            no_of_cust_textview.setOnClickListener {
                onNuofCustClicked?.invoke(
                    PlantStatusData(
                        mList[adapterPosition].plantId,
                        mList[adapterPosition].totalBeneficiary.toString()
                    )
                )
            }
            active_textview.setOnClickListener {
                onActiveClicked?.invoke(
                    PlantStatusData(
                        mList[adapterPosition].plantId,
                        mList[adapterPosition].activeBeneficiary.toString()
                    )
                )
            }
            inactive_textview.setOnClickListener {
                onInActiveClicked?.invoke(
                    PlantStatusData(
                        mList[adapterPosition].plantId,
                        mList[adapterPosition].inactiveBeneficiary.toString()
                    )
                )
            }
            // A tap outside the four cells passes the full summary item.
            itemView.setOnClickListener {
                onItemClick?.invoke(mList[adapterPosition])
            }

        }
    }

    /**
     * Stores the given list as it is and rebinds every row; notifyDataSetChanged runs no diff, so
     * rows are not animated.
     */
    fun filterList(filteredList: List<PlantWiseSummaryData>) {
        mList = filteredList
        notifyDataSetChanged()
    }

}
