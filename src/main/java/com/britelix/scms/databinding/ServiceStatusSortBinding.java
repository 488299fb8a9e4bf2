/*
 * Gives typed access to the views of the service_status_sort layout, whose root is a CardView
 * holding three header views, seven radio buttons that each have a RelativeLayout with a matching
 * suffix, and four more text views. Both inflate methods build the view tree and pass its root to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves all 21 child ids in
 * one fixed order and calls the private constructor only after that, so an instance exists only
 * with every field filled. A missing view instead raises a NullPointerException that names the
 * first id not found.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class ServiceStatusSortBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast to CardView in bind; getRoot returns this same object so
   * callers can place it in their own hierarchy.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView leftHeaderIcon;

  /**
   * Each of the seven rb fields has an rl field with the same suffix, such as rbCustNameAsc and
   * rlCustNameAsc; this class only stores both and sets no listeners or checked state on either.
   */
  @NonNull
  public final RadioButton rbCustNameAsc;

  @NonNull
  public final RadioButton rbCustNameDesc;

  @NonNull
  public final RadioButton rbDueAmt;

  @NonNull
  public final RadioButton rbDueAmtDesc;

  @NonNull
  public final RadioButton rbMeterNo;

  @NonNull
  public final RadioButton rbPoleNo;

  @NonNull
  public final RadioButton rbPoleNoDesc;

  @NonNull
  public final ImageView rightHeaderIcon;

  @NonNull
  public final RelativeLayout rlCustNameAsc;

  @NonNull
  public final RelativeLayout rlCustNameDesc;

  @NonNull
  public final RelativeLayout rlDueAmt;

  @NonNull
  public final RelativeLayout rlDueAmtDesc;

  @NonNull
  public final RelativeLayout rlMeterNo;

  @NonNull
  public final RelativeLayout rlPoleNo;

  @NonNull
  public final RelativeLayout rlPoleNoDesc;

  @NonNull
  public final TextView subtitile;

  @NonNull
  public final TextView tvDueAmount;

  @NonNull
  public final TextView tvMeterNo;

  @NonNull
  public final TextView tvPoleNo;

  /**
   * Private so that only bind can create instances, after it has checked every argument for null.
   * Many parameters share a type, so swapping two here would still compile yet point a field at
   * the wrong view; their order must match the lookups in bind.
   */
  private ServiceStatusSortBinding(@NonNull CardView rootView, @NonNull TextView headerText,
      @NonNull ImageView leftHeaderIcon, @NonNull RadioButton rbCustNameAsc,
      @NonNull RadioButton rbCustNameDesc, @NonNull RadioButton rbDueAmt,
      @NonNull RadioButton rbDueAmtDesc, @NonNull RadioButton rbMeterNo,
      @NonNull RadioButton rbPoleNo, @NonNull RadioButton rbPoleNoDesc,
      @NonNull ImageView rightHeaderIcon, @NonNull RelativeLayout rlCustNameAsc,
      @NonNull RelativeLayout rlCustNameDesc, @NonNull RelativeLayout rlDueAmt,
      @NonNull RelativeLayout rlDueAmtDesc, @NonNull RelativeLayout rlMeterNo,
      @NonNull RelativeLayout rlPoleNo, @NonNull RelativeLayout rlPoleNoDesc,
      @NonNull TextView subtitile, @NonNull TextView tvDueAmount, @NonNull TextView tvMeterNo,
      @NonNull TextView tvPoleNo) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.leftHeaderIcon = leftHeaderIcon;
    this.rbCustNameAsc = rbCustNameAsc;
    this.rbCustNameDesc = rbCustNameDesc;
    this.rbDueAmt = rbDueAmt;
    this.rbDueAmtDesc = rbDueAmtDesc;
    this.rbMeterNo = rbMeterNo;
    this.rbPoleNo = rbPoleNo;
    this.rbPoleNoDesc = rbPoleNoDesc;
    this.rightHeaderIcon = rightHeaderIcon;
    this.rlCustNameAsc = rlCustNameAsc;
    this.rlCustNameDesc = rlCustNameDesc;
    this.rlDueAmt = rlDueAmt;
    this.rlDueAmtDesc = rlDueAmtDesc;
    this.rlMeterNo = rlMeterNo;
    this.rlPoleNo = rlPoleNo;
    this.rlPoleNoDesc = rlPoleNoDesc;
    this.subtitile = subtitile;
    this.tvDueAmount = tvDueAmount;
    this.tvMeterNo = tvMeterNo;
    this.tvPoleNo = tvPoleNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ServiceStatusSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is then called on
   * it and a null parent throws a NullPointerException before any binding exists.
   */
  @NonNull
  public static ServiceStatusSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater take layout parameters from parent
    // without adding the root to it; the add happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.service_status_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attach, so if a required view is missing the root has already been
    // added to parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any root view holding these ids, whether it came from inflate or elsewhere. A missing
   * child makes it throw a NullPointerException instead of returning, and a root that is not a
   * CardView fails at the final cast.
   */
  @NonNull
  public static ServiceStatusSortBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so if header_text and tvPoleNo were both absent the error
      // would name header_text, the first one tried.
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

      id = R.id.rbCustNameAsc;
      RadioButton rbCustNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbCustNameAsc == null) {
        break missingId;
      }

      id = R.id.rbCustNameDesc;
      RadioButton rbCustNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbCustNameDesc == null) {
        break missingId;
      }

      id = R.id.rbDueAmt;
      RadioButton rbDueAmt = ViewBindings.findChildViewById(rootView, id);
      if (rbDueAmt == null) {
        break missingId;
      }

      id = R.id.rbDueAmtDesc;
      RadioButton rbDueAmtDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbDueAmtDesc == null) {
        break missingId;
      }

      id = R.id.rbMeterNo;
      RadioButton rbMeterNo = ViewBindings.findChildViewById(rootView, id);
      if (rbMeterNo == null) {
        break missingId;
      }

      id = R.id.rbPoleNo;
      RadioButton rbPoleNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPoleNo == null) {
        break missingId;
      }

      id = R.id.rbPoleNoDesc;
      RadioButton rbPoleNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbPoleNoDesc == null) {
        break missingId;
      }

      id = R.id.right_header_icon;
      ImageView rightHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderIcon == null) {
        break missingId;
      }

      id = R.id.rlCustNameAsc;
      RelativeLayout rlCustNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (rlCustNameAsc == null) {
        break missingId;
      }

      id = R.id.rlCustNameDesc;
      RelativeLayout rlCustNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlCustNameDesc == null) {
        break missingId;
      }

      id = R.id.rlDueAmt;
      RelativeLayout rlDueAmt = ViewBindings.findChildViewById(rootView, id);
      if (rlDueAmt == null) {
        break missingId;
      }

      id = R.id.rlDueAmtDesc;
      RelativeLayout rlDueAmtDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlDueAmtDesc == null) {
        break missingId;
      }

      id = R.id.rlMeterNo;
      RelativeLayout rlMeterNo = ViewBindings.findChildViewById(rootView, id);
      if (rlMeterNo == null) {
        break missingId;
      }

      id = R.id.rlPoleNo;
      RelativeLayout rlPoleNo = ViewBindings.findChildViewById(rootView, id);
      if (rlPoleNo == null) {
        break missingId;
      }

      id = R.id.rlPoleNoDesc;
      RelativeLayout rlPoleNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlPoleNoDesc == null) {
        break missingId;
      }

      id = R.id.subtitile;
      TextView subtitile = ViewBindings.findChildViewById(rootView, id);
      if (subtitile == null) {
        break missingId;
      }

      id = R.id.tvDueAmount;
      TextView tvDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmount == null) {
        break missingId;
      }

      id = R.id.tvMeterNo;
      TextView tvMeterNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNo == null) {
        break missingId;
      }

      id = R.id.tvPoleNo;
      TextView tvPoleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPoleNo == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned non-null views; the CardView cast comes after
      // the child checks, so a root of another type with every child present fails with
      // ClassCastException rather than the missing-view message.
      return new ServiceStatusSortBinding((CardView) rootView, headerText, leftHeaderIcon,
          rbCustNameAsc, rbCustNameDesc, rbDueAmt, rbDueAmtDesc, rbMeterNo, rbPoleNo, rbPoleNoDesc,
          rightHeaderIcon, rlCustNameAsc, rlCustNameDesc, rlDueAmt, rlDueAmtDesc, rlMeterNo, rlPoleNo,
          rlPoleNoDesc, subtitile, tvDueAmount, tvMeterNo, tvPoleNo);
    }
    // getResourceName gives the full name, so a missing tvPoleNo reads "Missing required view with
    // ID: com.britelix.scms:id/tvPoleNo".
    String missingId = rootView.getResources().getResourceName(id);
    // Code that catches NullPointerException around bind or inflate will also catch this layout
    // mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
