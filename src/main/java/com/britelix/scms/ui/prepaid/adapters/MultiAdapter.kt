/*
 * Shows a list of PlantData rows, each with a name and an AnimatedCheckBox, and keeps each row's
 * selection in the item's own isChecked flag rather than in the adapter. setData swaps in a new
 * list, clears every flag in it through resetAllList and redraws. Row taps and checkbox taps
 * toggle the flag, update the checkbox and report the item through onItemClick. getSelected later
 * collects the items still checked.
 */
package com.britelix.scms.ui.prepaid.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.PlantData
import com.britelix.scms.utils.AnimatedCheckBox

class MultiAdapter(private val context: Context, var all: ArrayList<PlantData>) :RecyclerView.Adapter<MultiAdapter.MultiViewHolder>()
{

    /**
     * Receives the toggled item after each tap, with its flag already flipped; when null, taps
     * only change the selection.
     */
    var onItemClick: ((PlantData) -> Unit)? = null
    /**
     * The given list object itself is kept, and its items' flags are cleared, so any earlier
     * selection on those objects is lost.
     */
    fun setData(employees: ArrayList<PlantData>) {
        all = ArrayList()
        all = employees
        resetAllList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiViewHolder {
        val rowView: View =
            LayoutInflater.from(context).inflate(R.layout.multi_select_row, viewGroup, false)
        return MultiViewHolder(rowView)
    }

    override fun onBindViewHolder(multiViewHolder: MultiViewHolder, position: Int) {
        val data: PlantData =all[position]
        multiViewHolder.bind(data)
    }
    override fun getItemCount() = all.size


    /**
     * Returns the checked items in list order, or an empty list when none are checked.
     */
    fun getSelected(): ArrayList<PlantData> {
        val selected =
            ArrayList<PlantData>()
        for (i in all.indices) {
            if (all[i].isChecked) {
                selected.add(all[i])
            }
        }
        return selected
    }

    /**
     * Changes the PlantData objects themselves, so any other holder of them also sees the cleared
     * flags.
     */
    fun resetAllList() {
        for (i in all) {
            i.isChecked = false
        }
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Gives each position its own view type, so a holder is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class MultiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.name)
        private val imageView: AnimatedCheckBox = itemView.findViewById(R.id.imageView)

        init {
            imageView.setOnClickListener {
                onItemClick?.invoke(all[adapterPosition])
            }
        }

        fun bind(employee: PlantData) {
            textView.text = employee.plantName
            // Copies the item's flag onto the checkbox on every bind, so the view matches the
            // data.
            imageView.isChecked = employee.isChecked
            // Each bind replaces this listener and captures the bound item, so a tap on a row
            // whose flag is false sets it true, checks the box and passes the item to onItemClick.
            itemView.setOnClickListener {
                employee.isChecked = !employee.isChecked
                if (employee.isChecked)
                    imageView.isChecked = true
                else
                    imageView.isChecked = false
                onItemClick?.invoke(employee)
            }
            // Replaces the init listener; a checkbox tap toggles the flag and then calls
            // onItemClick.
            imageView.setOnClickListener {
                employee.isChecked = !employee.isChecked
                if (employee.isChecked)
                    imageView.isChecked = true
                else
                    imageView.isChecked = false
                onItemClick?.invoke(employee)
            }
        }
    }
}
