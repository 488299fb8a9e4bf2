/*
 * Binds the customers_row_adapter card, a row layout whose text views and two image views are
 * exposed as public fields for code that fills a customer row. A row is built either through
 * inflate, which hands the new card to bind, or by calling bind on a card that is already
 * inflated. bind finds thirteen ids in a fixed order. It either returns a binding holding all of
 * them or throws on the first that is absent.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class CustomersRowAdapterBinding implements ViewBinding {
  /**
   * The card passed to bind. getRoot returns it, and that is the view a list holder or container
   * works with.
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
  public final ImageView icon;

  @NonNull
  public final TextView meterNo;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView seriveStatusText;

  @NonNull
  public final TextView serviceStatus;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView village;

  /**
   * Stores each view once in a final field, so a binding always refers to the views of the card it
   * was built from.
   */
  private CustomersRowAdapterBinding(@NonNull CardView rootView, @NonNull TextView customerName,
      @NonNull TextView dueAmount, @NonNull TextView dueDate, @NonNull TextView fatherName,
      @NonNull TextView gp, @NonNull ImageView icon, @NonNull TextView meterNo,
      @NonNull ImageView rightArrow, @NonNull TextView seriveStatusText,
      @NonNull TextView serviceStatus, @NonNull TextView status, @NonNull TextView statusText,
      @NonNull TextView village) {
    this.rootView = rootView;
    this.customerName = customerName;
    this.dueAmount = dueAmount;
    this.dueDate = dueDate;
    this.fatherName = fatherName;
    this.gp = gp;
    this.icon = icon;
    this.meterNo = meterNo;
    this.rightArrow = rightArrow;
    this.seriveStatusText = seriveStatusText;
    this.serviceStatus = serviceStatus;
    this.status = status;
    this.statusText = statusText;
    this.village = village;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomersRowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomersRowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the card itself, not the parent, so bind receives the
    // row root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.customers_row_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomersRowAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customer_name;
      // The lookups stop at the first null. When several views are missing, only the earliest in
      // this order appears in the exception.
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
      // The field is typed as ImageView, so any subclass found under this id, such as an
      // AppCompatImageView, is accepted.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.meter_no;
      TextView meterNo = ViewBindings.findChildViewById(rootView, id);
      if (meterNo == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.serive_status_text;
      TextView seriveStatusText = ViewBindings.findChildViewById(rootView, id);
      if (seriveStatusText == null) {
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

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.village;
      TextView village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // The cast requires the row's root to be a CardView. Any other root type fails with a
      // ClassCastException.
      return new CustomersRowAdapterBinding((CardView) rootView, customerName, dueAmount, dueDate,
          fatherName, gp, icon, meterNo, rightArrow, seriveStatusText, serviceStatus, status,
          statusText, village);
    }
    // id still holds the lookup that failed. For example, a missing status_text yields "Missing
    // required view with ID: com.britelix.scms:id/status_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
