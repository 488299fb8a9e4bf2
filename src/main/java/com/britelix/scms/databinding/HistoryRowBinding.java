/*
 * Holds typed references to the views of the history_row layout, so callers can reach them without
 * looking each one up again. Callers get an instance from inflate, which inflates the layout and
 * passes the new view tree to bind, or from bind directly on a tree they already have. bind
 * resolves every required child id in a fixed order. It stops at the first one it cannot find and
 * throws, naming that id's resource. Only when all of them resolve does it call the private
 * constructor, which stores each view in a final field and keeps no other state.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

/**
 * Implements ViewBinding so code written against that interface can get the row through getRoot,
 * while callers of this class get the concrete CardView type.
 */
public final class HistoryRowBinding implements ViewBinding {
  /**
   * The top view of the row; it is reached only through getRoot, and bind fills it by casting the
   * view it was given to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A LinearLayout found beneath the root under R.id.cvRoot; it is a different object from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout cvRoot;

  @NonNull
  public final TextView dueDT;

  @NonNull
  public final TextView dueDTLabel;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This field and the other LinearLayout fields through llRechargeType each hold a container that
   * bind found under its own id; none can be null, because any missing one makes bind throw.
   */
  @NonNull
  public final LinearLayout llBillAmt;

  @NonNull
  public final LinearLayout llConsumption;

  @NonNull
  public final LinearLayout llCurrReading;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDueAmt;

  @NonNull
  public final LinearLayout llDueDt;

  @NonNull
  public final LinearLayout llPaidAmt;

  @NonNull
  public final LinearLayout llPlanAmt;

  @NonNull
  public final LinearLayout llPrevReading;

  @NonNull
  public final LinearLayout llRechargeDt;

  @NonNull
  public final LinearLayout llRechargeType;

  /**
   * The TextView fields from here down are filled in the same order as the constructor parameters;
   * each must stay a TextView in the layout, or the matching assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView paidAmt;

  @NonNull
  public final TextView paidAmtLabel;

  @NonNull
  public final TextView planAmtLabel;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView rechargeDT;

  @NonNull
  public final TextView rechargeDTLabel;

  @NonNull
  public final TextView tvBillAmt;

  @NonNull
  public final TextView tvBillingMonth;

  @NonNull
  public final TextView tvBillingMonthValue;

  @NonNull
  public final TextView tvConsumption;

  @NonNull
  public final TextView tvConsumptionValue;

  @NonNull
  public final TextView tvCurrReading;

  @NonNull
  public final TextView tvCurrReadingValue;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvDueAmtLabel;

  @NonNull
  public final TextView tvDueAmtValue;

  @NonNull
  public final TextView tvPrevReading;

  @NonNull
  public final TextView tvPrevReadingValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing and only copies the 38 references into their fields.
   */
  private HistoryRowBinding(@NonNull CardView rootView, @NonNull LinearLayout cvRoot,
      @NonNull TextView dueDT, @NonNull TextView dueDTLabel, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout llBillAmt, @NonNull LinearLayout llConsumption,
      @NonNull LinearLayout llCurrReading, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llDueAmt, @NonNull LinearLayout llDueDt,
      @NonNull LinearLayout llPaidAmt, @NonNull LinearLayout llPlanAmt,
      @NonNull LinearLayout llPrevReading, @NonNull LinearLayout llRechargeDt,
      @NonNull LinearLayout llRechargeType, @NonNull TextView name, @NonNull TextView paidAmt,
      @NonNull TextView paidAmtLabel, @NonNull TextView planAmtLabel, @NonNull TextView planName,
      @NonNull TextView rechargeDT, @NonNull TextView rechargeDTLabel, @NonNull TextView tvBillAmt,
      @NonNull TextView tvBillingMonth, @NonNull TextView tvBillingMonthValue,
      @NonNull TextView tvConsumption, @NonNull TextView tvConsumptionValue,
      @NonNull TextView tvCurrReading, @NonNull TextView tvCurrReadingValue,
      @NonNull TextView tvDiscountLabel, @NonNull TextView tvDiscountValue,
      @NonNull TextView tvDueAmtLabel, @NonNull TextView tvDueAmtValue,
      @NonNull TextView tvPrevReading, @NonNull TextView tvPrevReadingValue,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel) {
    // Every field is final and set once here, so a binding keeps pointing at the view tree it was
    // built from for its whole life.
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.dueDT = dueDT;
    this.dueDTLabel = dueDTLabel;
    this.icon = icon;
    this.llBillAmt = llBillAmt;
    this.llConsumption = llConsumption;
    this.llCurrReading = llCurrReading;
    this.llDiscount = llDiscount;
    this.llDueAmt = llDueAmt;
    this.llDueDt = llDueDt;
    this.llPaidAmt = llPaidAmt;
    this.llPlanAmt = llPlanAmt;
    this.llPrevReading = llPrevReading;
    this.llRechargeDt = llRechargeDt;
    this.llRechargeType = llRechargeType;
    this.name = name;
    this.paidAmt = paidAmt;
    this.paidAmtLabel = paidAmtLabel;
    this.planAmtLabel = planAmtLabel;
    this.planName = planName;
    this.rechargeDT = rechargeDT;
    this.rechargeDTLabel = rechargeDTLabel;
    this.tvBillAmt = tvBillAmt;
    this.tvBillingMonth = tvBillingMonth;
    this.tvBillingMonthValue = tvBillingMonthValue;
    this.tvConsumption = tvConsumption;
    this.tvConsumptionValue = tvConsumptionValue;
    this.tvCurrReading = tvCurrReading;
    this.tvCurrReadingValue = tvCurrReadingValue;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountValue = tvDiscountValue;
    this.tvDueAmtLabel = tvDueAmtLabel;
    this.tvDueAmtValue = tvDueAmtValue;
    this.tvPrevReading = tvPrevReading;
    this.tvPrevReadingValue = tvPrevReadingValue;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
  }

  /**
   * Returns the same CardView that bind received, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout parameters for the row's root from
   * any container, and the row is left unattached.
   */
  @NonNull
  public static HistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when the caller asked to attach: the parent is used only to
    // build layout parameters for the root. LayoutInflater returns the parent instead of the new
    // view when it attaches, so attaching by hand below keeps root pointing at the row itself.
    View root = inflater.inflate(R.layout.history_row, parent, false);
    // When attachToParent is true the parent must be non-null, since the addView call below would
    // otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the row already added to parent.
    return bind(root);
  }

  /**
   * Accepts any View, but the view must be a CardView, because it is cast at the end, and all 37
   * required children must be found beneath it.
   */
  @NonNull
  public static HistoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup leave through one shared error path with a plain
    // break, while id keeps whichever resource id was being looked up at that moment.
    missingId: {
      // id is set before each lookup rather than after, so when a lookup returns null the variable
      // already holds the missing view's id. For example, if cvRoot and dueDT resolve but
      // dueDTLabel does not, id equals R.id.dueDTLabel at the break and the message names that
      // resource.
      id = R.id.cvRoot;
      // findChildViewById searches the root's children and their descendants but not rootView
      // itself, and it returns null when rootView is not a ViewGroup.
      LinearLayout cvRoot = ViewBindings.findChildViewById(rootView, id);
      // Every lookup is required: a null here or below ends binding instead of leaving a field
      // null, which is what lets every field carry @NonNull.
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.dueDT;
      TextView dueDT = ViewBindings.findChildViewById(rootView, id);
      if (dueDT == null) {
        break missingId;
      }

      id = R.id.dueDTLabel;
      TextView dueDTLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDTLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      // The element type comes from the declared local, so a view under R.id.icon that is not an
      // AppCompatImageView throws ClassCastException here instead of taking the missing-id path.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llBillAmt;
      LinearLayout llBillAmt = ViewBindings.findChildViewById(rootView, id);
      if (llBillAmt == null) {
        break missingId;
      }

      id = R.id.llConsumption;
      LinearLayout llConsumption = ViewBindings.findChildViewById(rootView, id);
      if (llConsumption == null) {
        break missingId;
      }

      id = R.id.llCurrReading;
      LinearLayout llCurrReading = ViewBindings.findChildViewById(rootView, id);
      if (llCurrReading == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llDueAmt;
      LinearLayout llDueAmt = ViewBindings.findChildViewById(rootView, id);
      if (llDueAmt == null) {
        break missingId;
      }

      id = R.id.llDueDt;
      LinearLayout llDueDt = ViewBindings.findChildViewById(rootView, id);
      if (llDueDt == null) {
        break missingId;
      }

      id = R.id.llPaidAmt;
      LinearLayout llPaidAmt = ViewBindings.findChildViewById(rootView, id);
      if (llPaidAmt == null) {
        break missingId;
      }

      id = R.id.llPlanAmt;
      LinearLayout llPlanAmt = ViewBindings.findChildViewById(rootView, id);
      if (llPlanAmt == null) {
        break missingId;
      }

      id = R.id.llPrevReading;
      LinearLayout llPrevReading = ViewBindings.findChildViewById(rootView, id);
      if (llPrevReading == null) {
        break missingId;
      }

      id = R.id.llRechargeDt;
      LinearLayout llRechargeDt = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeDt == null) {
        break missingId;
      }

      id = R.id.llRechargeType;
      LinearLayout llRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeType == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are absent:
      // only the first one in this sequence is named.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.paidAmt;
      TextView paidAmt = ViewBindings.findChildViewById(rootView, id);
      if (paidAmt == null) {
        break missingId;
      }

      id = R.id.paidAmtLabel;
      TextView paidAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidAmtLabel == null) {
        break missingId;
      }

      id = R.id.planAmtLabel;
      TextView planAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (planAmtLabel == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.rechargeDT;
      TextView rechargeDT = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDT == null) {
        break missingId;
      }

      id = R.id.rechargeDTLabel;
      TextView rechargeDTLabel = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDTLabel == null) {
        break missingId;
      }

      id = R.id.tvBillAmt;
      TextView tvBillAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmt == null) {
        break missingId;
      }

      id = R.id.tvBillingMonth;
      TextView tvBillingMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingMonth == null) {
        break missingId;
      }

      id = R.id.tvBillingMonthValue;
      TextView tvBillingMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingMonthValue == null) {
        break missingId;
      }

      id = R.id.tvConsumption;
      TextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tvConsumptionValue;
      TextView tvConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tvCurrReading;
      TextView tvCurrReading = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrReading == null) {
        break missingId;
      }

      id = R.id.tvCurrReadingValue;
      TextView tvCurrReadingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrReadingValue == null) {
        break missingId;
      }

      id = R.id.tvDiscountLabel;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvDueAmtLabel;
      TextView tvDueAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmtLabel == null) {
        break missingId;
      }

      id = R.id.tvDueAmtValue;
      TextView tvDueAmtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmtValue == null) {
        break missingId;
      }

      id = R.id.tvPrevReading;
      TextView tvPrevReading = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevReading == null) {
        break missingId;
      }

      id = R.id.tvPrevReadingValue;
      TextView tvPrevReadingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevReadingValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeeded; the CardView cast is done last, so a root of
      // another type fails with ClassCastException only after its children were found.
      return new HistoryRowBinding((CardView) rootView, cvRoot, dueDT, dueDTLabel, icon, llBillAmt,
          llConsumption, llCurrReading, llDiscount, llDueAmt, llDueDt, llPaidAmt, llPlanAmt,
          llPrevReading, llRechargeDt, llRechargeType, name, paidAmt, paidAmtLabel, planAmtLabel,
          planName, rechargeDT, rechargeDTLabel, tvBillAmt, tvBillingMonth, tvBillingMonthValue,
          tvConsumption, tvConsumptionValue, tvCurrReading, tvCurrReadingValue, tvDiscountLabel,
          tvDiscountValue, tvDueAmtLabel, tvDueAmtValue, tvPrevReading, tvPrevReadingValue,
          tvStatus, tvStatusLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
