/*
 * Gives typed access to the recharge screen's views. inflate turns the fragment_recharge layout
 * into a view tree and hands the root to bind, which looks up eighteen child views by id. bind
 * then wraps them, together with the root, in one object with final fields. Callers either inflate
 * from a fragment or call bind on a tree they already have, then read the public fields and give
 * getRoot() to the host. bind needs every listed id to be present and the root to be a
 * ConstraintLayout; otherwise it throws rather than returning a partial binding.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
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

public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; every child field below was found beneath it, so all of
   * them belong to this one tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final FrameLayout changePlan;

  @NonNull
  public final EditText currentPlan;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final EditText dueAmount;

  @NonNull
  public final TextInputLayout dueLayout;

  @NonNull
  public final CheckBox dueOptionChechbox;

  @NonNull
  public final EditText etDisc;

  @NonNull
  public final AutoCompleteTextView etMonthYear;

  @NonNull
  public final EditText etReceiptNo;

  @NonNull
  public final TextInputLayout monthLayout;

  @NonNull
  public final EditText paidAmount;

  @NonNull
  public final TextInputLayout payLayout;

  @NonNull
  public final EditText payableAmount;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final AppCompatButton saveRechargeBtn;

  @NonNull
  public final LinearLayout userContent;

  /**
   * Private so that instances come only from bind, after every view has been found; it stores
   * references and checks nothing itself.
   */
  private FragmentRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull FrameLayout changePlan, @NonNull EditText currentPlan,
      @NonNull TextView customerName, @NonNull EditText dueAmount,
      @NonNull TextInputLayout dueLayout, @NonNull CheckBox dueOptionChechbox,
      @NonNull EditText etDisc, @NonNull AutoCompleteTextView etMonthYear,
      @NonNull EditText etReceiptNo, @NonNull TextInputLayout monthLayout,
      @NonNull EditText paidAmount, @NonNull TextInputLayout payLayout,
      @NonNull EditText payableAmount, @NonNull ImageView pic, @NonNull EditText remarks,
      @NonNull AppCompatButton saveRechargeBtn, @NonNull LinearLayout userContent) {
    this.rootView = rootView;
    this.balance = balance;
    this.changePlan = changePlan;
    this.currentPlan = currentPlan;
    this.customerName = customerName;
    this.dueAmount = dueAmount;
    this.dueLayout = dueLayout;
    this.dueOptionChechbox = dueOptionChechbox;
    this.etDisc = etDisc;
    this.etMonthYear = etMonthYear;
    this.etReceiptNo = etReceiptNo;
    this.monthLayout = monthLayout;
    this.paidAmount = paidAmount;
    this.payLayout = payLayout;
    this.payableAmount = payableAmount;
    this.pic = pic;
    this.remarks = remarks;
    this.saveRechargeBtn = saveRechargeBtn;
    this.userContent = userContent;
  }

  /**
   * Returns the ConstraintLayout given to bind, typed narrower than View so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the XML root have no container to resolve against, and
   * the new tree stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from the parent's type, while
   * the false argument stops the inflater from attaching it; attaching, if asked, happens here
   * through addView. With attachToParent true, parent must not be null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even on a freshly inflated tree, so a layout that lacks one of the ids fails at
    // once with the named exception.
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order and breaks out of the labelled block at the first null,
   * leaving id set to that view's resource id; only when all are found does it build the binding.
   * Example: if due_layout is absent, the first five lookups succeed, id becomes R.id.due_layout,
   * the break skips the return, and the message names due_layout even if later ids are missing
   * too.
   */
  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.change_plan;
      FrameLayout changePlan = ViewBindings.findChildViewById(rootView, id);
      if (changePlan == null) {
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

      id = R.id.due_amount;
      EditText dueAmount = ViewBindings.findChildViewById(rootView, id);
      if (dueAmount == null) {
        break missingId;
      }

      id = R.id.due_layout;
      TextInputLayout dueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueLayout == null) {
        break missingId;
      }

      id = R.id.due_option_chechbox;
      CheckBox dueOptionChechbox = ViewBindings.findChildViewById(rootView, id);
      if (dueOptionChechbox == null) {
        break missingId;
      }

      id = R.id.etDisc;
      EditText etDisc = ViewBindings.findChildViewById(rootView, id);
      if (etDisc == null) {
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

      id = R.id.paid_amount;
      EditText paidAmount = ViewBindings.findChildViewById(rootView, id);
      if (paidAmount == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      TextInputLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.payable_amount;
      EditText payableAmount = ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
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

      id = R.id.user_content;
      LinearLayout userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a tree with another root type
      // throws ClassCastException here, after all lookups have passed.
      return new FragmentRechargeBinding((ConstraintLayout) rootView, balance, changePlan,
          currentPlan, customerName, dueAmount, dueLayout, dueOptionChechbox, etDisc, etMonthYear,
          etReceiptNo, monthLayout, paidAmount, payLayout, payableAmount, pic, remarks,
          saveRechargeBtn, userContent);
    }
    // Reached only through a break, so id is the first id that was not found; getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
