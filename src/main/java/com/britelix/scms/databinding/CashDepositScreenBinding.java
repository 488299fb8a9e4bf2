/*
 * Binds the cash deposit layout to typed references. inflate builds the tree from
 * R.layout.cash_deposit_screen and passes its root to bind, which looks up eighteen required views
 * by id in a fixed order and hands them to the private constructor. The header is bound separately
 * through HeaderLayoutBinding, and the payment type control is a MaterialSpinner from the
 * materialspinner library. Callers use the public final fields and getRoot after a successful
 * bind; the first missing id ends bind with a NullPointerException instead of producing a partial
 * binding.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.materialspinner.MaterialSpinner;
import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

/**
 * Each instance is tied to a single inflated root, and its references never change after
 * construction.
 */
public final class CashDepositScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout ateLayout;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final EditText cashdepositDate;

  @NonNull
  public final ImageView changeBank;

  @NonNull
  public final FrameLayout changePlant;

  @NonNull
  public final EditText enterAmount;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final ImageView ivCashDate;

  @NonNull
  public final MaterialSpinner paymentType;

  @NonNull
  public final TextInputLayout rechargeDateLayout;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final EditText selectBank;

  @NonNull
  public final EditText selectPlant;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextInputLayout topupLayout;

  @NonNull
  public final EditText tvBranchName;

  /**
   * Private so that a binding only exists once bind has found every view; it stores the references
   * without checking them.
   */
  private CashDepositScreenBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout ateLayout,
      @NonNull TextInputLayout bankLayout, @NonNull EditText cashdepositDate,
      @NonNull ImageView changeBank, @NonNull FrameLayout changePlant,
      @NonNull EditText enterAmount, @NonNull FrameLayout flCamera, @NonNull ImageView icCamera,
      @NonNull HeaderLayoutBinding include, @NonNull ImageView ivCashDate,
      @NonNull MaterialSpinner paymentType, @NonNull TextInputLayout rechargeDateLayout,
      @NonNull EditText remarks, @NonNull EditText selectBank, @NonNull EditText selectPlant,
      @NonNull AppCompatButton submit, @NonNull TextInputLayout topupLayout,
      @NonNull EditText tvBranchName) {
    this.rootView = rootView;
    this.ateLayout = ateLayout;
    this.bankLayout = bankLayout;
    this.cashdepositDate = cashdepositDate;
    this.changeBank = changeBank;
    this.changePlant = changePlant;
    this.enterAmount = enterAmount;
    this.flCamera = flCamera;
    this.icCamera = icCamera;
    this.include = include;
    this.ivCashDate = ivCashDate;
    this.paymentType = paymentType;
    this.rechargeDateLayout = rechargeDateLayout;
    this.remarks = remarks;
    this.selectBank = selectBank;
    this.selectPlant = selectPlant;
    this.submit = submit;
    this.topupLayout = topupLayout;
    this.tvBranchName = tvBranchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDepositScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params and the view
    // is not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDepositScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind expects; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.cash_deposit_screen, parent, false);
    // parent must be non-null when attachToParent is true, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDepositScreenBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still holding the
    // failed id. Because lookups follow the order below, when ate_layout and submit are both
    // absent only ate_layout is reported.
    missingId: {
      id = R.id.ate_layout;
      TextInputLayout ateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ateLayout == null) {
        break missingId;
      }

      id = R.id.bank_layout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.cashdeposit_date;
      EditText cashdepositDate = ViewBindings.findChildViewById(rootView, id);
      if (cashdepositDate == null) {
        break missingId;
      }

      id = R.id.change_bank;
      ImageView changeBank = ViewBindings.findChildViewById(rootView, id);
      if (changeBank == null) {
        break missingId;
      }

      id = R.id.change_plant;
      FrameLayout changePlant = ViewBindings.findChildViewById(rootView, id);
      if (changePlant == null) {
        break missingId;
      }

      id = R.id.enter_amount;
      EditText enterAmount = ViewBindings.findChildViewById(rootView, id);
      if (enterAmount == null) {
        break missingId;
      }

      id = R.id.flCamera;
      FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.icCamera;
      ImageView icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header's own lookups run inside HeaderLayoutBinding.bind, after include is found and
      // before ivCashDate is checked.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ivCashDate;
      ImageView ivCashDate = ViewBindings.findChildViewById(rootView, id);
      if (ivCashDate == null) {
        break missingId;
      }

      id = R.id.paymentType;
      // The lookup is generic, so a view under this id that is not a MaterialSpinner fails with a
      // ClassCastException at this assignment rather than being reported as missing.
      MaterialSpinner paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.recharge_date_layout;
      TextInputLayout rechargeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDateLayout == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.select_bank;
      EditText selectBank = ViewBindings.findChildViewById(rootView, id);
      if (selectBank == null) {
        break missingId;
      }

      id = R.id.select_plant;
      EditText selectPlant = ViewBindings.findChildViewById(rootView, id);
      if (selectPlant == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.topup_layout;
      TextInputLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      EditText tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root given to bind
      // to be a LinearLayout.
      return new CashDepositScreenBinding((LinearLayout) rootView, ateLayout, bankLayout,
          cashdepositDate, changeBank, changePlant, enterAmount, flCamera, icCamera,
          binding_include, ivCashDate, paymentType, rechargeDateLayout, remarks, selectBank,
          selectPlant, submit, topupLayout, tvBranchName);
    }
    // For example, a missing submit button is reported as "com.britelix.scms:id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every binding callers receive has all its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
