/*
 * Binds one complaint list row, whose root is a CardView, to typed references. inflate builds
 * R.layout.coplaint_row and passes its root to bind, which looks up fifteen required views by id
 * in a fixed order and hands them to the private constructor. The row holds label views and the
 * LinearLayout containers around them, so callers can fill text and show or hide whole groups
 * through the fields. The first missing id ends bind with a NullPointerException, so a binding is
 * never returned with an absent view.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

/**
 * Each instance wraps one inflated card and keeps the same references for its whole life, so a row
 * can be refilled through the fields without new lookups.
 */
public final class CoplaintRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView lfeticon;

  @NonNull
  public final LinearLayout llCreatedBy;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llRemarks;

  @NonNull
  public final LinearLayout llResume;

  @NonNull
  public final LinearLayout llUpdatedBy;

  @NonNull
  public final TextView tvBreakdownAt;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReceivedAt;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvResolved;

  @NonNull
  public final TextView tvResumeAt;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvUpdatedBy;

  /**
   * Private so that rows are bound only through bind, after every lookup has passed; the
   * constructor stores the references and checks nothing.
   */
  private CoplaintRowBinding(@NonNull CardView rootView, @NonNull AppCompatImageView lfeticon,
      @NonNull LinearLayout llCreatedBy, @NonNull LinearLayout llReason,
      @NonNull LinearLayout llRemarks, @NonNull LinearLayout llResume,
      @NonNull LinearLayout llUpdatedBy, @NonNull TextView tvBreakdownAt,
      @NonNull TextView tvCreatedBy, @NonNull TextView tvReason, @NonNull TextView tvReceivedAt,
      @NonNull TextView tvRemarks, @NonNull TextView tvResolved, @NonNull TextView tvResumeAt,
      @NonNull TextView tvSiteName, @NonNull TextView tvUpdatedBy) {
    this.rootView = rootView;
    this.lfeticon = lfeticon;
    this.llCreatedBy = llCreatedBy;
    this.llReason = llReason;
    this.llRemarks = llRemarks;
    this.llResume = llResume;
    this.llUpdatedBy = llUpdatedBy;
    this.tvBreakdownAt = tvBreakdownAt;
    this.tvCreatedBy = tvCreatedBy;
    this.tvReason = tvReason;
    this.tvReceivedAt = tvReceivedAt;
    this.tvRemarks = tvRemarks;
    this.tvResolved = tvResolved;
    this.tvResumeAt = tvResumeAt;
    this.tvSiteName = tvSiteName;
    this.tvUpdatedBy = tvUpdatedBy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoplaintRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the card's layout attributes are not turned into params for any container
    // and the card is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoplaintRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the card itself is returned. Passing a parent with
    // attachToParent false gives the card layout params from that parent without adding it.
    View root = inflater.inflate(R.layout.coplaint_row, parent, false);
    // parent must be non-null when attachToParent is true, since it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoplaintRowBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to the missing id. The order below
    // decides which one is named: with lfeticon and tvSiteName both absent, the message names
    // lfeticon.
    missingId: {
      id = R.id.lfeticon;
      AppCompatImageView lfeticon = ViewBindings.findChildViewById(rootView, id);
      if (lfeticon == null) {
        break missingId;
      }

      id = R.id.llCreatedBy;
      LinearLayout llCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (llCreatedBy == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.llRemarks;
      LinearLayout llRemarks = ViewBindings.findChildViewById(rootView, id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.llResume;
      LinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
      if (llResume == null) {
        break missingId;
      }

      id = R.id.llUpdatedBy;
      LinearLayout llUpdatedBy = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatedBy == null) {
        break missingId;
      }

      id = R.id.tvBreakdownAt;
      TextView tvBreakdownAt = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownAt == null) {
        break missingId;
      }

      id = R.id.tvCreatedBy;
      TextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvReceivedAt;
      TextView tvReceivedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedAt == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvResolved;
      TextView tvResolved = ViewBindings.findChildViewById(rootView, id);
      if (tvResolved == null) {
        break missingId;
      }

      id = R.id.tvResumeAt;
      TextView tvResumeAt = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeAt == null) {
        break missingId;
      }

      id = R.id.tvSiteName;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tvUpdatedBy;
      TextView tvUpdatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedBy == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast requires the root passed to
      // bind to be a CardView, and any other root type fails with a ClassCastException.
      return new CoplaintRowBinding((CardView) rootView, lfeticon, llCreatedBy, llReason, llRemarks,
          llResume, llUpdatedBy, tvBreakdownAt, tvCreatedBy, tvReason, tvReceivedAt, tvRemarks,
          tvResolved, tvResumeAt, tvSiteName, tvUpdatedBy);
    }
    // For example, a missing tvUpdatedBy is reported as "com.britelix.scms:id/tvUpdatedBy".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding exists, so callers never receive a row with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
