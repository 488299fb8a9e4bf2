/*
 * Wraps the recharge_dialog layout, whose root is a LinearLayout, in an object holding typed
 * references to thirteen child views. These are the entry fields for date, month-year, receipt
 * number and remarks, their two TextInputLayouts, a date frame, header text and icons, a
 * RecyclerView, a subtitle and the save button. inflate builds the tree and hands the root to
 * bind. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first absent ID. Only when all thirteen are found does it call the private constructor, so every
 * field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDate;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so the month-year field can take a
   * suggestion adapter.
   */
  @NonNull
  public final AutoCompleteTextView etMonthYear;

  @NonNull
  public final EditText etReceiptNo;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final FrameLayout flDate;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView leftHeaderIcon;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final ImageView rightHeaderIcon;

  @NonNull
  public final AppCompatButton saveRechargeBtn;

  @NonNull
  public final TextView subtitile;

  /**
   * Held as its own reference alongside etDate; bind requires both IDs to be present.
   */
  @NonNull
  public final TextInputLayout tilDate;

  /**
   * Held as its own reference alongside etMonthYear; bind requires both IDs to be present.
   */
  @NonNull
  public final TextInputLayout tilMonthYear;

  /**
   * Called only from bind, and only after all thirteen lookups have succeeded.
   */
  private RechargeDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etDate,
      @NonNull AutoCompleteTextView etMonthYear, @NonNull EditText etReceiptNo,
      @NonNull EditText etRemarks, @NonNull FrameLayout flDate, @NonNull TextView headerText,
      @NonNull ImageView leftHeaderIcon, @NonNull RecyclerView rcView,
      @NonNull ImageView rightHeaderIcon, @NonNull AppCompatButton saveRechargeBtn,
      @NonNull TextView subtitile, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilMonthYear) {
    this.rootView = rootView;
    this.etDate = etDate;
    this.etMonthYear = etMonthYear;
    this.etReceiptNo = etReceiptNo;
    this.etRemarks = etRemarks;
    this.flDate = flDate;
    this.headerText = headerText;
    this.leftHeaderIcon = leftHeaderIcon;
    this.rcView = rcView;
    this.rightHeaderIcon = rightHeaderIcon;
    this.saveRechargeBtn = saveRechargeBtn;
    this.subtitile = subtitile;
    this.tilDate = tilDate;
    this.tilMonthYear = tilMonthYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes get no parent layout params
    // until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; addView then attaches the root, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if only tilMonthYear is missing, all twelve earlier lookups succeed and id holds
    // tilMonthYear's ID at the break. The tree is therefore searched thirteen times before the
    // failure is reported.
    missingId: {
      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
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

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.flDate;
      FrameLayout flDate = ViewBindings.findChildViewById(rootView, id);
      if (flDate == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.left_header_icon;
      ImageView leftHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderIcon == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.right_header_icon;
      ImageView rightHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderIcon == null) {
        break missingId;
      }

      id = R.id.save_recharge_btn;
      AppCompatButton saveRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveRechargeBtn == null) {
        break missingId;
      }

      id = R.id.subtitile;
      TextView subtitile = ViewBindings.findChildViewById(rootView, id);
      if (subtitile == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.tilMonthYear;
      TextInputLayout tilMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tilMonthYear == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException here instead of reaching the missing-ID path.
      return new RechargeDialogBinding((LinearLayout) rootView, etDate, etMonthYear, etReceiptNo,
          etRemarks, flDate, headerText, leftHeaderIcon, rcView, rightHeaderIcon, saveRechargeBtn,
          subtitile, tilDate, tilMonthYear);
    }
    // id keeps the value set just before the failed check, so the message names the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
