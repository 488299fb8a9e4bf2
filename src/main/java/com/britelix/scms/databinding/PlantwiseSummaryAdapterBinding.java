/*
 * Holds typed references to the plantwise_summary_adapter layout: its root ConstraintLayout, also
 * exposed as contentLayout, and four text views for plant name, customer count, active and
 * inactive figures. inflate inflates the layout and calls bind. bind resolves the text views by
 * id, with the root taken as contentLayout partway through, and builds the binding only when every
 * view is present.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class PlantwiseSummaryAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeTextview;

  /**
   * The layout root itself, the same reference getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView inactiveTextview;

  @NonNull
  public final TextView noOfCustTextview;

  @NonNull
  public final TextView plantNameTextview;

  private PlantwiseSummaryAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeTextview, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView inactiveTextview, @NonNull TextView noOfCustTextview,
      @NonNull TextView plantNameTextview) {
    this.rootView = rootView;
    this.activeTextview = activeTextview;
    this.contentLayout = contentLayout;
    this.inactiveTextview = inactiveTextview;
    this.noOfCustTextview = noOfCustTextview;
    this.plantNameTextview = plantNameTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantwiseSummaryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantwiseSummaryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.plantwise_summary_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantwiseSummaryAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the root's descendants are searched. If rootView is not a ViewGroup, this first
      // lookup returns null and active_textview is reported missing.
      id = R.id.active_textview;
      TextView activeTextview = ViewBindings.findChildViewById(rootView, id);
      if (activeTextview == null) {
        break missingId;
      }

      // The cast comes after active_textview is found but before the other lookups. A
      // non-ConstraintLayout root with active_textview present throws ClassCastException here,
      // even if later views are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.inactive_textview;
      TextView inactiveTextview = ViewBindings.findChildViewById(rootView, id);
      if (inactiveTextview == null) {
        break missingId;
      }

      // If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException rather than taking the missing-id path.
      id = R.id.no_of_cust_textview;
      TextView noOfCustTextview = ViewBindings.findChildViewById(rootView, id);
      if (noOfCustTextview == null) {
        break missingId;
      }

      id = R.id.plant_name_textview;
      TextView plantNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (plantNameTextview == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. All four text views share a
      // type, so a swap would compile and mislabel fields.
      return new PlantwiseSummaryAdapterBinding((ConstraintLayout) rootView, activeTextview,
          contentLayout, inactiveTextview, noOfCustTextview, plantNameTextview);
    }
    // Turns the id from the failed lookup into its resource name, for example one ending in
    // :id/plant_name_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
