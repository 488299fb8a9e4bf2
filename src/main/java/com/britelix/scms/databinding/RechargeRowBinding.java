/*
 * Holds typed references to the views of one recharge_row card, whose root is a CardView. Both
 * inflate overloads end in bind, which resolves eight child views by id in a fixed order. If all
 * eight are present, bind passes them with the root to the private constructor; otherwise it
 * throws a NullPointerException naming the first id that was not found.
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

public final class RechargeRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dueDT;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView paidAmt;

  @NonNull
  public final TextView planAmt;

  @NonNull
  public final TextView planAmtLabel;

  @NonNull
  public final TextView rechargeDT;

  @NonNull
  public final TextView rechargeType;

  /**
   * The argument order must match the new call in bind. Most parameters share the TextView type,
   * so a swapped pair would still compile and bind the wrong view.
   */
  private RechargeRowBinding(@NonNull CardView rootView, @NonNull TextView dueDT,
      @NonNull AppCompatImageView icon, @NonNull TextView name, @NonNull TextView paidAmt,
      @NonNull TextView planAmt, @NonNull TextView planAmtLabel, @NonNull TextView rechargeDT,
      @NonNull TextView rechargeType) {
    this.rootView = rootView;
    this.dueDT = dueDT;
    this.icon = icon;
    this.name = name;
    this.paidAmt = paidAmt;
    this.planAmt = planAmt;
    this.planAmtLabel = planAmtLabel;
    this.rechargeDT = rechargeDT;
    this.rechargeType = rechargeType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated card rather than the
    // parent. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.recharge_row, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the first gap wins: if both dueDT and name are missing, the
      // message names dueDT only.
      id = R.id.dueDT;
      // findChildViewById searches only the views below rootView. A root that is not a ViewGroup
      // therefore yields null here, and bind throws naming dueDT.
      TextView dueDT = ViewBindings.findChildViewById(rootView, id);
      if (dueDT == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.planAmt;
      TextView planAmt = ViewBindings.findChildViewById(rootView, id);
      if (planAmt == null) {
        break missingId;
      }

      id = R.id.planAmtLabel;
      TextView planAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (planAmtLabel == null) {
        break missingId;
      }

      id = R.id.rechargeDT;
      TextView rechargeDT = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDT == null) {
        break missingId;
      }

      id = R.id.rechargeType;
      TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
        break missingId;
      }

      // The CardView cast runs only after all eight lookups pass. A root of another type with
      // every child present ends in a ClassCastException rather than the missing-view error.
      return new RechargeRowBinding((CardView) rootView, dueDT, icon, name, paidAmt, planAmt,
          planAmtLabel, rechargeDT, rechargeType);
    }
    // Turns the int id into its full resource name for the message, e.g.
    // "com.britelix.scms:id/paidAmt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
