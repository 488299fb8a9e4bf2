/*
 * Gives typed, final references to the views of the p_customer_row layout, with a CardView as its
 * root. An instance comes either from inflate, which builds the layout and passes its root to
 * bind, or straight from bind when the caller already has the view tree. bind looks up fifteen
 * child views by id in a fixed order. It builds the object only when every one is found; otherwise
 * it throws, naming the first id it could not find. All references are set once in the private
 * constructor and never change after bind returns.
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

public final class PCustomerRowBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever view it receives to CardView
   * to fill this, so a root of any other type fails with ClassCastException.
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
  public final TextView serviceStatus;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvMedsModeType;

  @NonNull
  public final TextView tvPole;

  @NonNull
  public final TextView tvRatedPower;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSkylarkFixMonthlyCharge;

  @NonNull
  public final TextView village;

  /**
   * Private, so bind is the only way to build an instance; it stores each reference as given and
   * checks nothing, relying on bind to pass only views it has already found.
   */
  private PCustomerRowBinding(@NonNull CardView rootView, @NonNull TextView customerName,
      @NonNull TextView dueAmount, @NonNull TextView dueDate, @NonNull TextView fatherName,
      @NonNull TextView gp, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView lfeticon,
      @NonNull TextView serviceStatus, @NonNull TextView status, @NonNull TextView tvMedsModeType,
      @NonNull TextView tvPole, @NonNull TextView tvRatedPower, @NonNull TextView tvRecharge,
      @NonNull TextView tvSkylarkFixMonthlyCharge, @NonNull TextView village) {
    this.rootView = rootView;
    this.customerName = customerName;
    this.dueAmount = dueAmount;
    this.dueDate = dueDate;
    this.fatherName = fatherName;
    this.gp = gp;
    this.icon = icon;
    this.lfeticon = lfeticon;
    this.serviceStatus = serviceStatus;
    this.status = status;
    this.tvMedsModeType = tvMedsModeType;
    this.tvPole = tvPole;
    this.tvRatedPower = tvRatedPower;
    this.tvRecharge = tvRecharge;
    this.tvSkylarkFixMonthlyCharge = tvSkylarkFixMonthlyCharge;
    this.village = village;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the row comes back detached and the root's layout
   * attributes from the XML are not turned into layout params for any parent.
   */
  @NonNull
  public static PCustomerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PCustomerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // passed only so the root gets layout params suited to it, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.p_customer_row, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown after the row
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PCustomerRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so id is already correct when the block is left.
    // For example, if customer_name and due_amount are found but due_date is not, the block exits
    // with id equal to R.id.due_date, and the two views already found are dropped.
    missingId: {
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
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lfeticon;
      AppCompatImageView lfeticon = ViewBindings.findChildViewById(rootView, id);
      if (lfeticon == null) {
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

      id = R.id.tvMedsModeType;
      TextView tvMedsModeType = ViewBindings.findChildViewById(rootView, id);
      if (tvMedsModeType == null) {
        break missingId;
      }

      id = R.id.tvPole;
      TextView tvPole = ViewBindings.findChildViewById(rootView, id);
      if (tvPole == null) {
        break missingId;
      }

      id = R.id.tvRatedPower;
      TextView tvRatedPower = ViewBindings.findChildViewById(rootView, id);
      if (tvRatedPower == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvSkylarkFixMonthlyCharge;
      TextView tvSkylarkFixMonthlyCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSkylarkFixMonthlyCharge == null) {
        break missingId;
      }

      id = R.id.village;
      TextView village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the children are already typed by their
      // local variables, but the root needs this cast.
      return new PCustomerRowBinding((CardView) rootView, customerName, dueAmount, dueDate,
          fatherName, gp, icon, lfeticon, serviceStatus, status, tvMedsModeType, tvPole,
          tvRatedPower, tvRecharge, tvSkylarkFixMonthlyCharge, village);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives an object with some references unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
