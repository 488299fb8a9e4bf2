/*
 * Binds the monthly_status_screen layout, a ConstraintLayout root holding seven text views, an
 * EditText, a TextInputLayout, two FrameLayouts, two LinearLayouts, a RecyclerView and an included
 * header. bind looks up fifteen children in alphabetical field order and stops at the first
 * missing one, throwing a NullPointerException that names only that id. On the way, the include
 * child is turned into a nested HeaderLayoutBinding, so header views are reached through include
 * rather than through fields of this class.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

public final class MonthlyStatusScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView active;

  /**
   * Bound from R.id.error_text as a FrameLayout, not a TextView.
   */
  @NonNull
  public final FrameLayout errorText;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final FrameLayout flMonthYear;

  @NonNull
  public final TextView inactive;

  /**
   * A nested binding for the included header, not a plain View.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView plant;

  @NonNull
  public final RecyclerView plantsSummaryListRecycler;

  /**
   * Unlike in ItemTextinputBinding, topupLayout here is a descendant found by R.id.topup_layout,
   * not the root.
   */
  @NonNull
  public final TextInputLayout topupLayout;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalNotRech;

  @NonNull
  public final TextView tvTotalRech;

  private MonthlyStatusScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView active,
      @NonNull FrameLayout errorText, @NonNull EditText etDate, @NonNull FrameLayout flMonthYear,
      @NonNull TextView inactive, @NonNull HeaderLayoutBinding include, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llTotal, @NonNull TextView plant,
      @NonNull RecyclerView plantsSummaryListRecycler, @NonNull TextInputLayout topupLayout,
      @NonNull TextView total, @NonNull TextView tvTotal, @NonNull TextView tvTotalNotRech,
      @NonNull TextView tvTotalRech) {
    this.rootView = rootView;
    this.active = active;
    this.errorText = errorText;
    this.etDate = etDate;
    this.flMonthYear = flMonthYear;
    this.inactive = inactive;
    this.include = include;
    this.ll1 = ll1;
    this.llTotal = llTotal;
    this.plant = plant;
    this.plantsSummaryListRecycler = plantsSummaryListRecycler;
    this.topupLayout = topupLayout;
    this.total = total;
    this.tvTotal = tvTotal;
    this.tvTotalNotRech = tvTotalNotRech;
    this.tvTotalRech = tvTotalRech;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyStatusScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyStatusScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root for bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.monthly_status_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyStatusScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.active;
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      // Underscore ids become camel-case fields: error_text fills errorText, and
      // plants_summary_list_recycler and topup_layout follow the same pattern.
      id = R.id.error_text;
      FrameLayout errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.flMonthYear;
      FrameLayout flMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (flMonthYear == null) {
        break missingId;
      }

      id = R.id.inactive;
      TextView inactive = ViewBindings.findChildViewById(rootView, id);
      if (inactive == null) {
        break missingId;
      }

      id = R.id.include;
      // A missing include is reported with this screen's include id, before any nested binding is
      // attempted.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from HeaderLayoutBinding.bind ends binding here, before ll1 and the
      // remaining views are looked up.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.plants_summary_list_recycler;
      // The result is cast to the assigned type, so a view with this id that is not a RecyclerView
      // throws ClassCastException instead of the missing-id exception.
      RecyclerView plantsSummaryListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plantsSummaryListRecycler == null) {
        break missingId;
      }

      id = R.id.topup_layout;
      TextInputLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalNotRech;
      TextView tvTotalNotRech = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNotRech == null) {
        break missingId;
      }

      id = R.id.tvTotalRech;
      TextView tvTotalRech = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRech == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root must be a ConstraintLayout for
      // this cast.
      return new MonthlyStatusScreenBinding((ConstraintLayout) rootView, active, errorText, etDate,
          flMonthYear, inactive, binding_include, ll1, llTotal, plant, plantsSummaryListRecycler,
          topupLayout, total, tvTotal, tvTotalNotRech, tvTotalRech);
    }
    // For example, if tvTotal were absent, id would still hold R.id.tvTotal from the assignment
    // just before its null check, and the message would end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
