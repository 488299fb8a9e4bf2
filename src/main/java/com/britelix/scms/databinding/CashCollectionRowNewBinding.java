/*
 * Binds a cash_collection_row_new layout whose root is a CardView, exposing eleven TextViews and
 * one AppCompatImageView. The flow runs inflate, then bind, then the private constructor. bind
 * checks each id in order and throws a NullPointerException naming the first missing view instead
 * of returning a partial binding. It shares several id names, such as amount_recieved, with other
 * layouts, but each lookup is scoped to this layout's root.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class CashCollectionRowNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountRecieved;

  @NonNull
  public final TextView amountRecievedText;

  /**
   * balAmt is looked up by its own id like the other TextViews, and its absence makes bind fail
   * just as any other missing view would.
   */
  @NonNull
  public final TextView balAmt;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView dueAmount;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final TextView fatherName;

  /**
   * Declared as AppCompatImageView, narrower than ImageView. Because the lookup result is cast on
   * assignment, a plain ImageView at this id would throw ClassCastException inside bind rather
   * than produce a null.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView meterNo;

  @NonNull
  public final TextView rechargeDate;

  @NonNull
  public final TextView village;

  /**
   * Private, so instances are only built by bind with every view present. The eleven TextView
   * parameters share one type, so the argument order in bind's constructor call must follow this
   * list exactly.
   */
  private CashCollectionRowNewBinding(@NonNull CardView rootView, @NonNull TextView amountRecieved,
      @NonNull TextView amountRecievedText, @NonNull TextView balAmt,
      @NonNull TextView customerName, @NonNull TextView dueAmount, @NonNull TextView dueDate,
      @NonNull TextView dueDateText, @NonNull TextView fatherName,
      @NonNull AppCompatImageView icon, @NonNull TextView meterNo, @NonNull TextView rechargeDate,
      @NonNull TextView village) {
    this.rootView = rootView;
    this.amountRecieved = amountRecieved;
    this.amountRecievedText = amountRecievedText;
    this.balAmt = balAmt;
    this.customerName = customerName;
    this.dueAmount = dueAmount;
    this.dueDate = dueDate;
    this.dueDateText = dueDateText;
    this.fatherName = fatherName;
    this.icon = icon;
    this.meterNo = meterNo;
    this.rechargeDate = rechargeDate;
    this.village = village;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CashCollectionRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashCollectionRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams; attaching, if requested, is
    // the separate addView below.
    View root = inflater.inflate(R.layout.cash_collection_row_new, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashCollectionRowNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if balAmt is missing, the two amount lookups succeed, then id becomes R.id.balAmt,
    // the lookup returns null, and the exception names balAmt. The remaining ids, from
    // customer_name onward, are never looked up.
    missingId: {
      id = R.id.amount_recieved;
      TextView amountRecieved = ViewBindings.findChildViewById(rootView, id);
      if (amountRecieved == null) {
        break missingId;
      }

      id = R.id.amount_recieved_text;
      TextView amountRecievedText = ViewBindings.findChildViewById(rootView, id);
      if (amountRecievedText == null) {
        break missingId;
      }

      id = R.id.balAmt;
      TextView balAmt = ViewBindings.findChildViewById(rootView, id);
      if (balAmt == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.due_amount;
      TextView dueAmount = ViewBindings.findChildViewById(rootView, id);
      if (dueAmount == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_text;
      TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.father_name;
      TextView fatherName = ViewBindings.findChildViewById(rootView, id);
      if (fatherName == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.meter_no;
      TextView meterNo = ViewBindings.findChildViewById(rootView, id);
      if (meterNo == null) {
        break missingId;
      }

      id = R.id.recharge_date;
      TextView rechargeDate = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDate == null) {
        break missingId;
      }

      id = R.id.village;
      TextView village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a CardView.
      return new CashCollectionRowNewBinding((CardView) rootView, amountRecieved,
          amountRecievedText, balAmt, customerName, dueAmount, dueDate, dueDateText, fatherName,
          icon, meterNo, rechargeDate, village);
    }
    // Converts the int id to its package:type/name form, so the message identifies the missing
    // layout entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
