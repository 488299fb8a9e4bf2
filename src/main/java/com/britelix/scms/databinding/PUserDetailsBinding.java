/*
 * Gives typed, final references to the twenty-three child views of the p_user_details layout,
 * whose root must be a ConstraintLayout. inflate builds the layout without attaching it through
 * the inflater and then passes the root to bind. bind looks up each child by id in a fixed order
 * and builds the object only when all are present; otherwise it throws, naming the first missing
 * id. Every child except pic is a TextView, so callers set text on them and load the picture into
 * pic.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class PUserDetailsBinding implements ViewBinding {
  /**
   * The top view returned by getRoot; bind fills it by casting the view it was given, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names here have no leading underscore, but their ids do: Gender, Gp, State and
   * Village are found under _Gender, _Gp, _State and _Village, so a search by id must include the
   * underscore.
   */
  @NonNull
  public final TextView Gender;

  @NonNull
  public final TextView Gp;

  @NonNull
  public final TextView State;

  @NonNull
  public final TextView Village;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView connDate;

  @NonNull
  public final TextView currentPlanVal;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView distt;

  @NonNull
  public final TextView dueAmount;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView fatherName;

  @NonNull
  public final TextView hhCode;

  /**
   * The only image view in this binding; the lookup for it is the one place where the view found
   * must be an ImageView rather than a TextView.
   */
  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView plantId;

  @NonNull
  public final TextView samudayId;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLastMtrReading;

  @NonNull
  public final TextView tvMedsModeType;

  @NonNull
  public final TextView tvPole;

  @NonNull
  public final TextView tvRatedPower;

  @NonNull
  public final TextView tvSkylarkFixMonthlyCharge;

  /**
   * Private and check-free: bind is the only caller, and it passes only references it has already
   * confirmed are non-null.
   */
  private PUserDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Gender,
      @NonNull TextView Gp, @NonNull TextView State, @NonNull TextView Village,
      @NonNull TextView block, @NonNull TextView connDate, @NonNull TextView currentPlanVal,
      @NonNull TextView customerName, @NonNull TextView distt, @NonNull TextView dueAmount,
      @NonNull TextView dueDate, @NonNull TextView fatherName, @NonNull TextView hhCode,
      @NonNull ImageView pic, @NonNull TextView planName, @NonNull TextView plantId,
      @NonNull TextView samudayId, @NonNull TextView tvHistory,
      @NonNull TextView tvLastMtrReading, @NonNull TextView tvMedsModeType,
      @NonNull TextView tvPole, @NonNull TextView tvRatedPower,
      @NonNull TextView tvSkylarkFixMonthlyCharge) {
    this.rootView = rootView;
    this.Gender = Gender;
    this.Gp = Gp;
    this.State = State;
    this.Village = Village;
    this.block = block;
    this.connDate = connDate;
    this.currentPlanVal = currentPlanVal;
    this.customerName = customerName;
    this.distt = distt;
    this.dueAmount = dueAmount;
    this.dueDate = dueDate;
    this.fatherName = fatherName;
    this.hhCode = hhCode;
    this.pic = pic;
    this.planName = planName;
    this.plantId = plantId;
    this.samudayId = samudayId;
    this.tvHistory = tvHistory;
    this.tvLastMtrReading = tvLastMtrReading;
    this.tvMedsModeType = tvMedsModeType;
    this.tvPole = tvPole;
    this.tvRatedPower = tvRatedPower;
    this.tvSkylarkFixMonthlyCharge = tvSkylarkFixMonthlyCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root returned is detached, and its XML layout attributes are
    // not turned into layout params for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is passed only so it can shape the root's
    // layout params, and the attach, if asked for, is done next.
    View root = inflater.inflate(R.layout.p_user_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a missing view throws only after the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static PUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the same order as the constructor's parameters, and the id is stored before
    // each lookup, so when several views are missing only the earliest in this order is reported.
    // For example, if tvPole and block are both missing, the block exits at block, with id equal
    // to R.id.block, because block is checked first.
    missingId: {
      id = R.id._Gender;
      TextView Gender = ViewBindings.findChildViewById(rootView, id);
      if (Gender == null) {
        break missingId;
      }

      id = R.id._Gp;
      TextView Gp = ViewBindings.findChildViewById(rootView, id);
      if (Gp == null) {
        break missingId;
      }

      id = R.id._State;
      TextView State = ViewBindings.findChildViewById(rootView, id);
      if (State == null) {
        break missingId;
      }

      id = R.id._Village;
      TextView Village = ViewBindings.findChildViewById(rootView, id);
      if (Village == null) {
        break missingId;
      }

      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.connDate;
      TextView connDate = ViewBindings.findChildViewById(rootView, id);
      if (connDate == null) {
        break missingId;
      }

      id = R.id.current_plan_val;
      TextView currentPlanVal = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanVal == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.distt;
      TextView distt = ViewBindings.findChildViewById(rootView, id);
      if (distt == null) {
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

      id = R.id.hhCode;
      TextView hhCode = ViewBindings.findChildViewById(rootView, id);
      if (hhCode == null) {
        break missingId;
      }

      // The view found under pic must be an ImageView or a subclass. Otherwise the assignment
      // fails with ClassCastException instead of reaching the missing-view error, and the same
      // holds for each TextView lookup.
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plant_id;
      TextView plantId = ViewBindings.findChildViewById(rootView, id);
      if (plantId == null) {
        break missingId;
      }

      id = R.id.samudayId;
      TextView samudayId = ViewBindings.findChildViewById(rootView, id);
      if (samudayId == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLastMtrReading;
      TextView tvLastMtrReading = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMtrReading == null) {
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

      id = R.id.tvSkylarkFixMonthlyCharge;
      TextView tvSkylarkFixMonthlyCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSkylarkFixMonthlyCharge == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups found a view; the root is cast here, so a
      // wrong root type is caught last, after every child check.
      return new PUserDetailsBinding((ConstraintLayout) rootView, Gender, Gp, State, Village, block,
          connDate, currentPlanVal, customerName, distt, dueAmount, dueDate, fatherName, hhCode,
          pic, planName, plantId, samudayId, tvHistory, tvLastMtrReading, tvMedsModeType, tvPole,
          tvRatedPower, tvSkylarkFixMonthlyCharge);
    }
    // The id left in place by the break is turned into its resource name, which makes the message
    // name the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
