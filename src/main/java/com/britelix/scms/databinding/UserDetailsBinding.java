/*
 * Connects the user_details layout to typed references for twenty-two views: twenty-one text
 * fields and one picture. Both inflate overloads inflate the layout and hand its root to bind.
 * Bind looks up all twenty-two views in a fixed order and throws a NullPointerException naming the
 * first one that is missing. Unlike the status-change screen binding, it has no nested header
 * binding and no button. It adds tvHistory, tvLastMtrReading, tvMeterNo, tvPole and tvVillayaNo,
 * and uses tvMeterNo where that binding has meterNo.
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

public final class UserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Gender, Gp, State and Village drop the leading underscore of their ids R.id._Gender, R.id._Gp,
   * R.id._State and R.id._Village; the other fields follow their ids, with snake_case ids turned
   * into camelCase.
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
   * The only non-text view. If the view with id pic is not an ImageView, the assignment in bind
   * fails with ClassCastException rather than producing a null.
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
  public final TextView tvMeterNo;

  @NonNull
  public final TextView tvPole;

  @NonNull
  public final TextView tvVillayaNo;

  /**
   * Private, so bind is the only way to construct one; it passes the root plus the twenty-two
   * views in the same order they were looked up.
   */
  private UserDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Gender,
      @NonNull TextView Gp, @NonNull TextView State, @NonNull TextView Village,
      @NonNull TextView block, @NonNull TextView connDate, @NonNull TextView currentPlanVal,
      @NonNull TextView customerName, @NonNull TextView distt, @NonNull TextView dueAmount,
      @NonNull TextView dueDate, @NonNull TextView fatherName, @NonNull TextView hhCode,
      @NonNull ImageView pic, @NonNull TextView planName, @NonNull TextView plantId,
      @NonNull TextView samudayId, @NonNull TextView tvHistory,
      @NonNull TextView tvLastMtrReading, @NonNull TextView tvMeterNo, @NonNull TextView tvPole,
      @NonNull TextView tvVillayaNo) {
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
    this.tvMeterNo = tvMeterNo;
    this.tvPole = tvPole;
    this.tvVillayaNo = tvVillayaNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run from _Gender through tvVillayaNo and stop at the first null. For example, if
    // every view up to samudayId is present but tvHistory and tvPole are not, id holds
    // R.id.tvHistory at the break and tvPole is never checked.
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

      // Typed as ImageView, unlike its neighbours, so a text view placed under this id would not
      // satisfy the lookup.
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

      id = R.id.tvMeterNo;
      TextView tvMeterNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNo == null) {
        break missingId;
      }

      id = R.id.tvPole;
      TextView tvPole = ViewBindings.findChildViewById(rootView, id);
      if (tvPole == null) {
        break missingId;
      }

      id = R.id.tvVillayaNo;
      TextView tvVillayaNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVillayaNo == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the root cast to
      // ConstraintLayout can still fail with ClassCastException if the layout root is of another
      // type.
      return new UserDetailsBinding((ConstraintLayout) rootView, Gender, Gp, State, Village, block,
          connDate, currentPlanVal, customerName, distt, dueAmount, dueDate, fatherName, hhCode,
          pic, planName, plantId, samudayId, tvHistory, tvLastMtrReading, tvMeterNo, tvPole,
          tvVillayaNo);
    }
    // Turns the id of the lookup that broke out of the block into its resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
