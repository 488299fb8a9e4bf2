/*
 * Holds typed references to every view in one customer_row_new card, so code that fills a row can
 * set its text and its two icons without repeated lookups. inflate builds the card from the layout
 * and passes its root to bind. bind resolves fourteen child ids in a fixed order and returns a
 * binding only when all of them are present. Otherwise it throws on the first one that is missing,
 * so a returned binding never holds a null field.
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

public final class CustomerRowNewBinding implements ViewBinding {
  /**
   * The card that bind received. getRoot returns it so the caller can add or display the whole
   * row.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView dueAmount;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView fatherName;

  @NonNull
  public final TextView gp;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView lfeticon;

  @NonNull
  public final TextView meterNo;

  @NonNull
  public final TextView serviceStatus;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvPole;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvVilaya;

  @NonNull
  public final TextView village;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found.
   */
  private CustomerRowNewBinding(@NonNull CardView rootView, @NonNull TextView customerName,
      @NonNull TextView dueAmount, @NonNull TextView dueDate, @NonNull TextView fatherName,
      @NonNull TextView gp, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView lfeticon, @NonNull TextView meterNo,
      @NonNull TextView serviceStatus, @NonNull TextView status, @NonNull TextView tvPole,
      @NonNull TextView tvRecharge, @NonNull TextView tvVilaya, @NonNull TextView village) {
    this.rootView = rootView;
    this.customerName = customerName;
    this.dueAmount = dueAmount;
    this.dueDate = dueDate;
    this.fatherName = fatherName;
    this.gp = gp;
    this.icon = icon;
    this.lfeticon = lfeticon;
    this.meterNo = meterNo;
    this.serviceStatus = serviceStatus;
    this.status = status;
    this.tvPole = tvPole;
    this.tvRecharge = tvRecharge;
    this.tvVilaya = tvVilaya;
    this.village = village;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card comes back detached and the caller decides where it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself rather than the parent, so bind gets the
    // row's root. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.customer_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerRowNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customer_name;
      // Lookups run in this order and stop at the first null. If several views are absent, only
      // the earliest one in this sequence is reported.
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

      id = R.id.father_name;
      TextView fatherName = ViewBindings.findChildViewById(rootView, id);
      if (fatherName == null) {
        break missingId;
      }

      id = R.id.gp;
      TextView gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.icon;
      // Both image views are expected to be AppCompatImageView. A view with one of these ids but
      // of another class fails at this assignment with a ClassCastException rather than a
      // missing-view error.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lfeticon;
      AppCompatImageView lfeticon = ViewBindings.findChildViewById(rootView, id);
      if (lfeticon == null) {
        break missingId;
      }

      id = R.id.meter_no;
      TextView meterNo = ViewBindings.findChildViewById(rootView, id);
      if (meterNo == null) {
        break missingId;
      }

      id = R.id.service_status;
      TextView serviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatus == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvPole;
      TextView tvPole = ViewBindings.findChildViewById(rootView, id);
      if (tvPole == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvVilaya;
      TextView tvVilaya = ViewBindings.findChildViewById(rootView, id);
      if (tvVilaya == null) {
        break missingId;
      }

      id = R.id.village;
      TextView village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a CardView. Any other root type fails here
      // with a ClassCastException.
      return new CustomerRowNewBinding((CardView) rootView, customerName, dueAmount, dueDate,
          fatherName, gp, icon, lfeticon, meterNo, serviceStatus, status, tvPole, tvRecharge,
          tvVilaya, village);
    }
    // id holds the failed lookup's id, so the message reads, for example, "Missing required view
    // with ID: com.britelix.scms:id/due_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
