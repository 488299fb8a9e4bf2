/*
 * Shows home menu entries as RecyclerView rows, each with a title and an image taken from a
 * HomeIteam. A tap on a row is forwarded to the onItemClick lambda along with the tapped item. The
 * ArrayList passed in is kept by reference, so the caller's later edits to it show only after the
 * caller notifies the adapter.
 */
package com.britelix.scms.ui.prepaid.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.HomeIteam

class HomeItemsAdapter(
    recyclerDataArrayList: ArrayList<HomeIteam>,
    private val mcontext: Context
) : RecyclerView.Adapter<HomeItemsAdapter.RecyclerViewHolder>() {

private val courseDataArrayList: ArrayList<HomeIteam>

    init {
        this.courseDataArrayList = recyclerDataArrayList
    }
    var onItemClick: ((HomeIteam) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeItemsAdapter.RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_row_adapter, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val iteam = courseDataArrayList[position]
        holder.tvTitle.text = iteam.title
        // imgid is passed straight to setImageResource, so it must hold a drawable resource id.
        holder.ivLogo.setImageResource(iteam.imgid)
    }

    override fun getItemCount(): Int {
        return courseDataArrayList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var ivLogo: ImageView

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
            ivLogo = itemView.findViewById(R.id.ivLogo)

            // The listener is set once per holder and reads adapterPosition when the tap happens.
            // While onItemClick is null, a tap does nothing.
            itemView.setOnClickListener {  onItemClick?.invoke(courseDataArrayList[adapterPosition]) }
        }
    }
}
