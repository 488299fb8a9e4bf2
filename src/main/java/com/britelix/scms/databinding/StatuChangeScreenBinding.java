/*
 * Connects the statu_change_screen layout to typed references for a set of text fields, a picture,
 * a change-status button and a nested header binding. Instances come only from bind, which both
 * inflate overloads call after inflating. Bind looks up twenty child views in a fixed order and
 * throws a NullPointerException naming the first one that is missing. The header is not stored as
 * a plain view but is wrapped in its own binding during that lookup. It is wrapped only after the
 * views before it in the order have been found.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class StatuChangeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names Gender, Gp, State and Village drop the leading underscore of their ids:
   * R.id._Gender, R.id._Gp, R.id._State and R.id._Village.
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
  public final AppCompatButton btnChangeStatus;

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
   * Wraps the view with id include; its own child lookups happen inside HeaderLayoutBinding.bind
   * while this binding is being built.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final TextView meterNo;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView plantId;

  @NonNull
  public final TextView samudayId;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked all
   * twenty-one arguments for null.
   */
  private StatuChangeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Gender,
      @NonNull TextView Gp, @NonNull TextView State, @NonNull TextView Village,
      @NonNull TextView block, @NonNull AppCompatButton btnChangeStatus,
      @NonNull TextView connDate, @NonNull TextView currentPlanVal, @NonNull TextView customerName,
      @NonNull TextView distt, @NonNull TextView dueAmount, @NonNull TextView dueDate,
      @NonNull TextView fatherName, @NonNull TextView hhCode, @NonNull HeaderLayoutBinding include,
      @NonNull TextView meterNo, @NonNull ImageView pic, @NonNull TextView planName,
      @NonNull TextView plantId, @NonNull TextView samudayId) {
    this.rootView = rootView;
    this.Gender = Gender;
    this.Gp = Gp;
    this.State = State;
    this.Village = Village;
    this.block = block;
    this.btnChangeStatus = btnChangeStatus;
    this.connDate = connDate;
    this.currentPlanVal = currentPlanVal;
    this.customerName = customerName;
    this.distt = distt;
    this.dueAmount = dueAmount;
    this.dueDate = dueDate;
    this.fatherName = fatherName;
    this.hhCode = hhCode;
    this.include = include;
    this.meterNo = meterNo;
    this.pic = pic;
    this.planName = planName;
    this.plantId = plantId;
    this.samudayId = samudayId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatuChangeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatuChangeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching happens below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.statu_change_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatuChangeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order matters for reporting: among the views that are missing, the exception names
    // whichever comes first in this sequence. For example, when only connDate and meterNo are
    // absent, the message names R.id.connDate.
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

      id = R.id.btnChangeStatus;
      AppCompatButton btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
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

      id = R.id.include;
      // The header root is fetched as a plain View because only its presence is checked here; its
      // typed contents are resolved by the nested bind call that follows.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.meterNo;
      TextView meterNo = ViewBindings.findChildViewById(rootView, id);
      if (meterNo == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout only after all twenty lookups succeed; a root of
      // another type fails here with ClassCastException.
      return new StatuChangeScreenBinding((ConstraintLayout) rootView, Gender, Gp, State, Village,
          block, btnChangeStatus, connDate, currentPlanVal, customerName, distt, dueAmount, dueDate,
          fatherName, hhCode, binding_include, meterNo, pic, planName, plantId, samudayId);
    }
    // Converts the int held in id, which belongs to the lookup that just returned null, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
