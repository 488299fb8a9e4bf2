/*
 * Shows meter history records in a RecyclerView, one history_row card per GetMtrDataItem.
 * onCreateViewHolder inflates the row, and BindViewHolder looks up its child views once.
 * onBindViewHolder then fills in the text, reformats dates and picks which detail rows to show
 * from the record's status. Records with status "Bill Payment" or "Discount Payment" show payment
 * details on a green border; all others show meter readings on a grey border. filterList swaps the
 * backing list, and a tap on a row reports that row's item through onItemClick.
 */
package com.britelix.scms.ui.postpaid.adapters

import android.icu.text.SimpleDateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.responses.GetMtrDataItem

/**
 * mList is a var so filterList can replace it; the click handler, onBindViewHolder and
 * getItemCount all read whichever list is current.
 */
class HistoryAdapter(private var mList: List<GetMtrDataItem>) :
    RecyclerView.Adapter<HistoryAdapter.BindViewHolder>() {
    /**
     * Optional tap callback set by the owner; while it is null, taps are ignored.
     */
    var onItemClick: ((GetMtrDataItem) -> Unit)? = null
    inner class BindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created, so
                // after recycling or filterList the callback gets the item the row shows now.
                onItemClick?.invoke(mList[adapterPosition])
            }
        }

        /**
         * Every field looks up its view once per holder, so R.layout.history_row must contain each
         * of these ids or creating the holder fails.
         */
        var mImageView: ImageView = itemView.findViewById(R.id.icon)
        var name: TextView = itemView.findViewById(R.id.name)
        var tvBillingMonthValue: TextView = itemView.findViewById(R.id.tvBillingMonthValue)
        var tvBillingMonth: TextView = itemView.findViewById(R.id.tvBillingMonth)
        var planName: TextView = itemView.findViewById(R.id.planName)
        var planAmtLabel: TextView = itemView.findViewById(R.id.planAmtLabel)
        var dueDT: TextView = itemView.findViewById(R.id.dueDT)
        var dueDTLabel: TextView = itemView.findViewById(R.id.dueDTLabel)
        var rechargeDT: TextView = itemView.findViewById(R.id.rechargeDT)
        var rechargeDTLabel: TextView = itemView.findViewById(R.id.rechargeDTLabel)
        var paidAmt: TextView = itemView.findViewById(R.id.paidAmt)
        var paidAmtLabel: TextView = itemView.findViewById(R.id.paidAmtLabel)
        var tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        var tvStatusLabel: TextView = itemView.findViewById(R.id.tvStatusLabel)

        var tvPrevReading: TextView = itemView.findViewById(R.id.tvPrevReading)
        var tvPrevReadingValue: TextView = itemView.findViewById(R.id.tvPrevReadingValue)
        var tvCurrReading: TextView = itemView.findViewById(R.id.tvCurrReading)
        var tvCurrReadingValue: TextView = itemView.findViewById(R.id.tvCurrReadingValue)
        var tvConsumption: TextView = itemView.findViewById(R.id.tvConsumption)
        var tvConsumptionValue: TextView = itemView.findViewById(R.id.tvConsumptionValue)
        var tvDiscountValue: TextView = itemView.findViewById(R.id.tvDiscountValue)
        var tvDueAmtValue: TextView = itemView.findViewById(R.id.tvDueAmtValue)


        var cvRoot: LinearLayout = itemView.findViewById(R.id.cvRoot)
        var llPaidAmt: LinearLayout = itemView.findViewById(R.id.llPaidAmt)
        var llRechargeDt: LinearLayout = itemView.findViewById(R.id.llRechargeDt)
        var llPrevReading: LinearLayout = itemView.findViewById(R.id.llPrevReading)
        var llCurrReading: LinearLayout = itemView.findViewById(R.id.llCurrReading)
        var llConsumption: LinearLayout = itemView.findViewById(R.id.llConsumption)
        var llDiscount: LinearLayout = itemView.findViewById(R.id.llDiscount)
        var llDueAmt: LinearLayout = itemView.findViewById(R.id.llDueAmt)


        var tvBillAmt: TextView = itemView.findViewById(R.id.tvBillAmt)

    }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {

            val mView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.history_row,
                parent, false
            )
            // The row is inflated with attachToRoot false, because RecyclerView attaches the view
            // itself.
            return BindViewHolder(mView)
        }


        override fun onBindViewHolder(holder: BindViewHolder, position: Int) {


            val ItemsViewModel: GetMtrDataItem = mList[position]

             // Builds the plan summary, for example planAmount 500, freeUnit 100 and unitPrice 5
             // give "(₹500/100 Free Units /5 Rate/Unit)".
             holder.name.text = "(\u20B9${ItemsViewModel.planAmount}" +
                     "/${ItemsViewModel.freeUnit} Free Units" +
                     " /${ItemsViewModel.unitPrice} Rate/Unit)"

            // Each value text gets a ": " prefix so it lines up after its label in the row layout.
            holder.planName.text = ": (" + ItemsViewModel.planName.toString() + ")"
            holder.paidAmt.text = ": " + ItemsViewModel.paidAmount.toString()
            holder.tvDiscountValue.text = ": " + ItemsViewModel.discount.toString()
            holder.tvDueAmtValue.text = ": " + ItemsViewModel.dueAmount.toString()
            holder.planAmtLabel.text = "Plan Name"

            holder.tvBillingMonthValue.text = ": " + ItemsViewModel.month.toString()
            holder.tvBillAmt.text = ": " + ItemsViewModel.totalCharge.toString()
            val paymentLastDate = ItemsViewModel.paymentLastDate

            // The two input patterns hold date-only and date-time strings; both are rendered
            // through targetFormat as day-month-year.
            val originalFormat = SimpleDateFormat("yyyy-MM-dd")
            val originalFormat2 = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val targetFormat = SimpleDateFormat("dd-MM-yyyy")

            // paymentLastDate must be in the yyyy-MM-dd form; a string that does not match makes
            // parse throw while the row is being bound.
            val dueDate = targetFormat.format(originalFormat.parse(paymentLastDate))

            Log.e(this::class.java.simpleName,"onBindViewHolder dateRequired : $dueDate")
            holder.dueDT.text = ": " + dueDate
            holder.tvStatus.text = ": " + ItemsViewModel.status.toString()
            holder.tvPrevReadingValue.text = ": " + ItemsViewModel.meterReadingAtMonthStart.toString()
            holder.tvCurrReadingValue.text = ": " + ItemsViewModel.meterReadingAtMonthEnd.toString()
            holder.tvConsumptionValue.text = ": " + ItemsViewModel.consumption.toString()


            // Only the two payment statuses take the else branch; any other status, including
            // null, is treated as a meter reading record.
            if(ItemsViewModel.status!="Bill Payment" && ItemsViewModel.status!="Discount Payment"){
                // Reading records take their date from meterReadingDate, which must match the
                // date-time pattern in originalFormat2.
                val dateRequired2 = targetFormat.format(originalFormat2.parse(ItemsViewModel.meterReadingDate))

                Log.e(this::class.java.simpleName,"onBindViewHolder dateRequired2 : $dateRequired2")

                holder.rechargeDT.text = ": " + dateRequired2
                ContextCompat.getColor(holder.itemView.context, R.color.white)

                // Set the background with border to the root view
                holder.cvRoot.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.round_border_grey)


                // Both branches set every optional row explicitly, because a recycled holder keeps
                // the visibility left by its previous item.
                holder.llCurrReading.visibility = View.VISIBLE
                holder.llPrevReading.visibility = View.VISIBLE
                holder.llConsumption.visibility = View.VISIBLE
                holder.llPaidAmt.visibility = View.GONE
                holder.llRechargeDt.visibility = View.GONE
                holder.llDiscount.visibility = View.GONE
                holder.llDueAmt.visibility = View.GONE

            }else{
                // Payment records take their date from meterReadingRechargeDate instead, and it is
                // parsed with the same date-time pattern.
                val dateRequired2 = targetFormat.format(originalFormat2.parse(ItemsViewModel.meterReadingRechargeDate))

                Log.e(this::class.java.simpleName,"onBindViewHolder dateRequired2 : $dateRequired2")

                holder.rechargeDT.text = ": " + dateRequired2

                // Set the background with border to the root view
                holder.cvRoot.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.round_border_green)



                // Payment records hide the reading rows and show the paid amount, recharge date,
                // discount and due amount rows.
                holder.llCurrReading.visibility = View.GONE
                holder.llPrevReading.visibility = View.GONE
                holder.llConsumption.visibility = View.GONE
                holder.llPaidAmt.visibility = View.VISIBLE
                holder.llRechargeDt.visibility = View.VISIBLE
                holder.llDiscount.visibility = View.VISIBLE
                holder.llDueAmt.visibility = View.VISIBLE
            }


        }


        override fun getItemCount(): Int {
            // The count follows the current mList, so it changes as soon as filterList swaps the
            // list.
            return mList.size
        }


    /**
     * The given list itself becomes the backing list. notifyDataSetChanged then rebinds every
     * visible row, since no per-item change is computed.
     */
    fun filterList(filteredList: List<GetMtrDataItem>) {
        mList = filteredList
        notifyDataSetChanged()
    }



}
