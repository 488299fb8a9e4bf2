/*
 * Binds the fragment_top_up layout. inflate creates the tree, and bind collects sixteen child
 * views by id under a ConstraintLayout root into final public fields, throwing at the first id it
 * cannot find. Callers inflate (or bind an existing tree), fill and read the form through the
 * fields, and hand getRoot() to the host. Several ids also appear in FragmentRechargeBinding, but
 * change_plan is an ImageView here and a FrameLayout there, so code that touches that field cannot
 * be shared between the two bindings.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

public final class FragmentTopUpBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; all sixteen child fields were found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changePlan;

  @NonNull
  public final FrameLayout changeTopup;

  @NonNull
  public final EditText currentPlan;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final AutoCompleteTextView etMonthYear;

  @NonNull
  public final EditText etReceiptNo;

  @NonNull
  public final TextInputLayout monthLayout;

  @NonNull
  public final TextInputLayout passowrdLayout;

  @NonNull
  public final EditText payAmount;

  @NonNull
  public final TextInputLayout payLayout;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final AppCompatButton saveRechargeBtn;

  @NonNull
  public final TextInputLayout topupLayout;

  @NonNull
  public final EditText topupPlan;

  @NonNull
  public final LinearLayout userContent;

  /**
   * Reachable only from bind, so every field it stores has already passed its null check.
   */
  private FragmentTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView changePlan,
      @NonNull FrameLayout changeTopup, @NonNull EditText currentPlan,
      @NonNull TextView customerName, @NonNull AutoCompleteTextView etMonthYear,
      @NonNull EditText etReceiptNo, @NonNull TextInputLayout monthLayout,
      @NonNull TextInputLayout passowrdLayout, @NonNull EditText payAmount,
      @NonNull TextInputLayout payLayout, @NonNull ImageView pic, @NonNull EditText remarks,
      @NonNull AppCompatButton saveRechargeBtn, @NonNull TextInputLayout topupLayout,
      @NonNull EditText topupPlan, @NonNull LinearLayout userContent) {
    this.rootView = rootView;
    this.changePlan = changePlan;
    this.changeTopup = changeTopup;
    this.currentPlan = currentPlan;
    this.customerName = customerName;
    this.etMonthYear = etMonthYear;
    this.etReceiptNo = etReceiptNo;
    this.monthLayout = monthLayout;
    this.passowrdLayout = passowrdLayout;
    this.payAmount = payAmount;
    this.payLayout = payLayout;
    this.pic = pic;
    this.remarks = remarks;
    this.saveRechargeBtn = saveRechargeBtn;
    this.topupLayout = topupLayout;
    this.topupPlan = topupPlan;
    this.userContent = userContent;
  }

  /**
   * Typed as ConstraintLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not resolved and nothing is attached.
   */
  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when it is given, but the inflater never attaches; with
   * attachToParent true and parent null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree is checked by bind, so a layout edit that drops an id shows up here at
    // once.
    return bind(root);
  }

  /**
   * Lookups follow field order, and the first miss decides the message. Example: if
   * passowrd_layout is absent, the seven earlier lookups succeed, id stays at
   * R.id.passowrd_layout, the break skips the return, and the exception names passowrd_layout even
   * if later ids are also missing.
   */
  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.change_plan;
      // findChildViewById takes its return type from this assignment, so a view that has this id
      // but is not an ImageView throws ClassCastException here instead of taking the break.
      ImageView changePlan = ViewBindings.findChildViewById(rootView, id);
      if (changePlan == null) {
        break missingId;
      }

      id = R.id.change_topup;
      FrameLayout changeTopup = ViewBindings.findChildViewById(rootView, id);
      if (changeTopup == null) {
        break missingId;
      }

      id = R.id.current_plan;
      EditText currentPlan = ViewBindings.findChildViewById(rootView, id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.etMonthYear;
      AutoCompleteTextView etMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (etMonthYear == null) {
        break missingId;
      }

      id = R.id.etReceiptNo;
      EditText etReceiptNo = ViewBindings.findChildViewById(rootView, id);
      if (etReceiptNo == null) {
        break missingId;
      }

      id = R.id.month_layout;
      TextInputLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.passowrd_layout;
      TextInputLayout passowrdLayout = ViewBindings.findChildViewById(rootView, id);
      if (passowrdLayout == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      EditText payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      TextInputLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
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

      id = R.id.topup_layout;
      TextInputLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      id = R.id.topup_plan;
      EditText topupPlan = ViewBindings.findChildViewById(rootView, id);
      if (topupPlan == null) {
        break missingId;
      }

      id = R.id.user_content;
      LinearLayout userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise, even
      // after every lookup has succeeded.
      return new FragmentTopUpBinding((ConstraintLayout) rootView, changePlan, changeTopup,
          currentPlan, customerName, etMonthYear, etReceiptNo, monthLayout, passowrdLayout,
          payAmount, payLayout, pic, remarks, saveRechargeBtn, topupLayout, topupPlan, userContent);
    }
    // Only a break reaches here, so id holds the missing view's id, which getResourceName renders
    // as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
