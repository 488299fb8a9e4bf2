/*
 * Connects the frag_bill_payment layout to typed fields. inflate builds the tree and passes its
 * root to bind, which checks nine child ids in field order and then calls the private constructor.
 * There is no included header, so every field is a plain view: two TextViews, six EditTexts and
 * one AppCompatButton. An absent view makes bind throw a NullPointerException naming the first
 * absent id.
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
 * Typed references to the views of frag_bill_payment. Every field is set once, from a bind where
 * all lookups succeeded, so none is ever null.
 */
public final class FragBillPaymentBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts it to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final EditText dueAmount;

  @NonNull
  public final EditText etDisc;

  @NonNull
  public final EditText etLastDate;

  @NonNull
  public final EditText etReceiptNo;

  @NonNull
  public final EditText paidAmount;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final AppCompatButton saveRechargeBtn;

  private FragBillPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull TextView customerName, @NonNull EditText dueAmount, @NonNull EditText etDisc,
      @NonNull EditText etLastDate, @NonNull EditText etReceiptNo, @NonNull EditText paidAmount,
      @NonNull EditText remarks, @NonNull AppCompatButton saveRechargeBtn) {
    this.rootView = rootView;
    this.balance = balance;
    this.customerName = customerName;
    this.dueAmount = dueAmount;
    this.etDisc = etDisc;
    this.etLastDate = etLastDate;
    this.etReceiptNo = etReceiptNo;
    this.paidAmount = paidAmount;
    this.remarks = remarks;
    this.saveRechargeBtn = saveRechargeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBillPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no layout params; pass a parent when
    // they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBillPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_bill_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an absent view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragBillPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first missing one in field order.
    int id;
    // Every failed check breaks out of this block to the throw; reaching its return means all nine
    // views were found.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // Layout ids with underscores map to camelCase fields: customer_name to customerName, and
      // likewise due_amount, paid_amount and save_recharge_btn.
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

      id = R.id.etDisc;
      EditText etDisc = ViewBindings.findChildViewById(rootView, id);
      if (etDisc == null) {
        break missingId;
      }

      id = R.id.etLastDate;
      EditText etLastDate = ViewBindings.findChildViewById(rootView, id);
      if (etLastDate == null) {
        break missingId;
      }

      id = R.id.etReceiptNo;
      EditText etReceiptNo = ViewBindings.findChildViewById(rootView, id);
      if (etReceiptNo == null) {
        break missingId;
      }

      id = R.id.paid_amount;
      // Each assignment casts to the field's type, so a paid_amount that is not an EditText throws
      // ClassCastException, not the missing-view error.
      EditText paidAmount = ViewBindings.findChildViewById(rootView, id);
      if (paidAmount == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      // Checked last: if remarks and save_recharge_btn are both absent, id stops at remarks and
      // the message names only remarks.
      id = R.id.save_recharge_btn;
      AppCompatButton saveRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveRechargeBtn == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast with ClassCastException after all
      // lookups pass.
      return new FragBillPaymentBinding((ConstraintLayout) rootView, balance, customerName,
          dueAmount, etDisc, etLastDate, etReceiptNo, paidAmount, remarks, saveRechargeBtn);
    }
    // Only a break reaches here; getResourceName gives the full name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
