/*
 * Holds typed references to the plantwise_recharge_adapter layout: its root LinearLayout, exposed
 * both as rootView and contentLayout, and four text views for plant name, total, recharged and
 * not-recharged counts. inflate inflates the layout and passes the root to bind. bind takes the
 * root as contentLayout, then looks up the four text views by id, throwing for the first one that
 * is missing.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class PlantwiseRechargeAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvNotRecharged;

  @NonNull
  public final TextView tvPlantName;

  @NonNull
  public final TextView tvRecharged;

  @NonNull
  public final TextView tvTotal;

  private PlantwiseRechargeAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvNotRecharged,
      @NonNull TextView tvPlantName, @NonNull TextView tvRecharged, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvNotRecharged = tvNotRecharged;
    this.tvPlantName = tvPlantName;
    this.tvRecharged = tvRecharged;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantwiseRechargeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantwiseRechargeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters; attaching is done afterwards, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.plantwise_recharge_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantwiseRechargeAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, because findChildViewById searches only below the root
      // and cannot return the root itself. A root that is not a LinearLayout therefore throws
      // ClassCastException immediately, before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is first assigned here, before any break can occur, so the error path always has a real
      // id to report.
      id = R.id.tvNotRecharged;
      TextView tvNotRecharged = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRecharged == null) {
        break missingId;
      }

      id = R.id.tvPlantName;
      TextView tvPlantName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantName == null) {
        break missingId;
      }

      id = R.id.tvRecharged;
      TextView tvRecharged = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharged == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as contentLayout.
      return new PlantwiseRechargeAdapterBinding((LinearLayout) rootView, contentLayout,
          tvNotRecharged, tvPlantName, tvRecharged, tvTotal);
    }
    // For example, if tvPlantName is the first view not found, this resolves its id to a name
    // ending in :id/tvPlantName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
