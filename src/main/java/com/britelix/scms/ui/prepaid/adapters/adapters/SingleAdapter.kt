/*
 * Single-choice list of recharge plans, each row showing the plan amount and a check image.
 * checkedPosition holds the selected row and starts at 0. bind shows the image only on that row,
 * and a value of -1 hides it on every row. A click marks the clicked row and asks the previously
 * checked row to rebind. selected returns the plan at checkedPosition.
 */
package com.britelix.scms.ui.prepaid.adapters.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britelix.scms.R
import com.britelix.scms.responses.RechargePlanData

import java.util.ArrayList

class SingleAdapter(mContext: Context, mEmployees: List<RechargePlanData>) :
    RecyclerView.Adapter<SingleAdapter.SingleViewHolder>() {
    /**
     * Assigned in init and used to get the inflater for new rows.
     */
    lateinit var context: Context
    private var employees: List<RechargePlanData>

    /**
     * Redraws all rows; checkedPosition is kept as it is.
     */
    fun setEmployees(employees: ArrayList<RechargePlanData>) {
        this.employees = ArrayList<RechargePlanData>()
        this.employees = employees
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SingleViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.item_single_plan, viewGroup, false)
        return SingleViewHolder(view)
    }

    override fun onBindViewHolder(singleViewHolder: SingleViewHolder, position: Int) {
        singleViewHolder.bind(employees[position])
    }

    override fun getItemCount(): Int {
        return employees.size
    }

    inner class SingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView
        private val imageView: ImageView
        fun bind(employee: RechargePlanData) {
            if (checkedPosition == -1) {
                imageView.setVisibility(View.GONE)
            } else {
                if (checkedPosition == adapterPosition) {
                    imageView.setVisibility(View.VISIBLE)
                } else {
                    imageView.setVisibility(View.GONE)
                }
            }
            // Prefixing "" turns amount into a String whatever its type.
            textView.setText("" + employee.amount)
            // Example: with row 0 checked, a click on row 2 shows row 2's image at once. Row 0 is
            // then notified and, when it rebinds, sees checkedPosition 2 and hides its image.
            itemView.setOnClickListener(View.OnClickListener { view ->
                imageView.setVisibility(View.VISIBLE)
                // A click on the row that is already checked changes nothing further.
                if (checkedPosition != adapterPosition) {
                    notifyItemChanged(checkedPosition)
                    checkedPosition = adapterPosition
                }
            })
        }

        init {
            textView = itemView.findViewById(R.id.textView)
            imageView = itemView.findViewById(R.id.imageView)
        }
    }

    /**
     * Starting at 0 means the first plan counts as selected before any click.
     */
    private var checkedPosition = 0
    /**
     * Returns null only when checkedPosition is -1.
     */
    val selected: RechargePlanData?
        get() = if (checkedPosition != -1) {
            employees[checkedPosition]
        } else null

    init {
        employees = mEmployees
        context = mContext
    }
}
