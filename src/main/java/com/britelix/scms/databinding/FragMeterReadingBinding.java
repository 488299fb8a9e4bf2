/*
 * Connects the frag_meter_reading layout to typed fields. inflate builds the tree and passes its
 * root to bind, which checks seven child ids in field order and only then calls the private
 * constructor. There is no included header; the fields are three TextViews, three EditTexts and
 * one AppCompatButton. An absent view makes bind throw a NullPointerException naming it.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

/**
 * Typed references to the views of frag_meter_reading. Here change_plan is a TextView that shows
 * the chosen plan and opens the plan list when tapped.
 */
public final class FragMeterReadingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the same view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePlan;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final EditText etLastMeterReading;

  @NonNull
  public final EditText etMeterReading;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final AppCompatButton saveRechargeBtn;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has passed.
   */
  private FragMeterReadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changePlan,
      @NonNull TextView currentPlan, @NonNull TextView customerName,
      @NonNull EditText etLastMeterReading, @NonNull EditText etMeterReading,
      @NonNull EditText remarks, @NonNull AppCompatButton saveRechargeBtn) {
    this.rootView = rootView;
    this.changePlan = changePlan;
    this.currentPlan = currentPlan;
    this.customerName = customerName;
    this.etLastMeterReading = etLastMeterReading;
    this.etMeterReading = etMeterReading;
    this.remarks = remarks;
    this.saveRechargeBtn = saveRechargeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMeterReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes get no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMeterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_meter_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so with attachToParent true an absent view throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragMeterReadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first missing one in field order.
    int id;
    // A failed check breaks to the throw after this block, so later lookups never run.
    missingId: {
      id = R.id.change_plan;
      // change_plan is typed TextView here, so a view under that id that is not a TextView throws
      // ClassCastException at this assignment.
      TextView changePlan = ViewBindings.findChildViewById(rootView, id);
      if (changePlan == null) {
        break missingId;
      }

      id = R.id.current_plan;
      TextView currentPlan = ViewBindings.findChildViewById(rootView, id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      // Worked case: with etLastMeterReading absent, the three TextView checks pass and id stays
      // at etLastMeterReading. The message names it even if remarks is also gone.
      id = R.id.etLastMeterReading;
      EditText etLastMeterReading = ViewBindings.findChildViewById(rootView, id);
      if (etLastMeterReading == null) {
        break missingId;
      }

      id = R.id.etMeterReading;
      EditText etMeterReading = ViewBindings.findChildViewById(rootView, id);
      if (etMeterReading == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.save_recharge_btn;
      AppCompatButton saveRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveRechargeBtn == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root throws ClassCastException here.
      return new FragMeterReadingBinding((ConstraintLayout) rootView, changePlan, currentPlan,
          customerName, etLastMeterReading, etMeterReading, remarks, saveRechargeBtn);
    }
    // Reached only by a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
