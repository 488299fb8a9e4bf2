/*
 * Ties the add_complaint layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by id in field order and binds the included header
 * through HeaderLayoutBinding before it calls the private constructor. Callers get either a fully
 * filled instance or a NullPointerException naming the first absent id.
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
 * Holds the views of add_complaint. The date, time, site and reason fields are TextViews filled
 * from pickers and dialogs; only the remarks are typed.
 */
public final class AddComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddComplaint;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final TextView tvBreakdownDt;

  @NonNull
  public final TextView tvBreakdownTime;

  @NonNull
  public final TextView tvComplaintDt;

  @NonNull
  public final TextView tvComplaintTime;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvServiceResumeDt;

  @NonNull
  public final TextView tvServiceResumeTime;

  @NonNull
  public final TextView tvSite;

  private AddComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddComplaint, @NonNull EditText etRemarks,
      @NonNull HeaderLayoutBinding include, @NonNull TextView tvBreakdownDt,
      @NonNull TextView tvBreakdownTime, @NonNull TextView tvComplaintDt,
      @NonNull TextView tvComplaintTime, @NonNull TextView tvReason,
      @NonNull TextView tvServiceResumeDt, @NonNull TextView tvServiceResumeTime,
      @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.btnAddComplaint = btnAddComplaint;
    this.etRemarks = etRemarks;
    this.include = include;
    this.tvBreakdownDt = tvBreakdownDt;
    this.tvBreakdownTime = tvBreakdownTime;
    this.tvComplaintDt = tvComplaintDt;
    this.tvComplaintTime = tvComplaintTime;
    this.tvReason = tvReason;
    this.tvServiceResumeDt = tvServiceResumeDt;
    this.tvServiceResumeTime = tvServiceResumeTime;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so the root's
    // own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is absent the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static AddComplaintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first missing one in field order.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the block returns
    // only when every lookup passes.
    missingId: {
      id = R.id.btnAddComplaint;
      // findChildViewById looks the id up below rootView, and the assignment casts the result to
      // AppCompatButton. A view of another class under this id therefore fails with
      // ClassCastException instead of the missing-view error.
      AppCompatButton btnAddComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComplaint == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Only the include's own view was checked above. The header's inner views are checked by
      // HeaderLayoutBinding.bind, which runs before the lookups that follow, so a fault in the
      // header surfaces first.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.tvBreakdownDt;
      TextView tvBreakdownDt = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownDt == null) {
        break missingId;
      }

      id = R.id.tvBreakdownTime;
      TextView tvBreakdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownTime == null) {
        break missingId;
      }

      // Worked case: if tvComplaintDt is absent, the five earlier checks pass and id is left at
      // tvComplaintDt. The break skips the rest, so the message names tvComplaintDt even if tvSite
      // is absent as well.
      id = R.id.tvComplaintDt;
      TextView tvComplaintDt = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintDt == null) {
        break missingId;
      }

      id = R.id.tvComplaintTime;
      TextView tvComplaintTime = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintTime == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvServiceResumeDt;
      TextView tvServiceResumeDt = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceResumeDt == null) {
        break missingId;
      }

      id = R.id.tvServiceResumeTime;
      TextView tvServiceResumeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceResumeTime == null) {
        break missingId;
      }

      id = R.id.tvSite;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root view throws
      // ClassCastException here, after every lookup has passed.
      return new AddComplaintBinding((ConstraintLayout) rootView, btnAddComplaint, etRemarks,
          binding_include, tvBreakdownDt, tvBreakdownTime, tvComplaintDt, tvComplaintTime, tvReason,
          tvServiceResumeDt, tvServiceResumeTime, tvSite);
    }
    // Reached only through a break. getResourceName expands the value left in id to its full name,
    // so an absent tvReason gives a message ending in id/tvReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
