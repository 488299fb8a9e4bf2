/*
 * Holds typed references to the plant_wise_summary_screen layout: its root ConstraintLayout, the
 * date and search fields, the month/year frame, the header row and header include, the
 * active/inactive/customer-count/plant labels, the summary RecyclerView, a TextInputLayout and
 * three total labels. Callers use inflate, or bind on an existing view. bind looks up each
 * required view id in alphabetical field order and stops at the first miss, reporting it as a
 * NullPointerException. Every reference a returned binding holds was found under the same root.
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

public final class PlantWiseSummaryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView active;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final FrameLayout flMonthYear;

  /**
   * Looked up by R.id.header_layout. This is a different view from the include field, which wraps
   * the R.id.include subtree.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView inactive;

  /**
   * Wraps the views of the included header layout, not a single view.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView noOfCust;

  @NonNull
  public final TextView plant;

  @NonNull
  public final RecyclerView plantsSummaryListRecycler;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final TextInputLayout topupLayout;

  @NonNull
  public final TextView tvTotal1;

  @NonNull
  public final TextView tvTotal2;

  @NonNull
  public final TextView tvTotal3;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's return statement, or views land in the wrong fields; several parameters share the
   * type TextView, so the compiler would not catch a swap.
   */
  private PlantWiseSummaryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView active, @NonNull EditText etDate, @NonNull FrameLayout flMonthYear,
      @NonNull LinearLayout headerLayout, @NonNull TextView inactive,
      @NonNull HeaderLayoutBinding include, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llTotal, @NonNull TextView noOfCust, @NonNull TextView plant,
      @NonNull RecyclerView plantsSummaryListRecycler, @NonNull EditText searchItem,
      @NonNull TextInputLayout topupLayout, @NonNull TextView tvTotal1, @NonNull TextView tvTotal2,
      @NonNull TextView tvTotal3) {
    this.rootView = rootView;
    this.active = active;
    this.etDate = etDate;
    this.flMonthYear = flMonthYear;
    this.headerLayout = headerLayout;
    this.inactive = inactive;
    this.include = include;
    this.ll1 = ll1;
    this.llTotal = llTotal;
    this.noOfCust = noOfCust;
    this.plant = plant;
    this.plantsSummaryListRecycler = plantsSummaryListRecycler;
    this.searchItem = searchItem;
    this.topupLayout = topupLayout;
    this.tvTotal1 = tvTotal1;
    this.tvTotal2 = tvTotal2;
    this.tvTotal3 = tvTotal3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantWiseSummaryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantWiseSummaryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment is done below. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.plant_wise_summary_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantWiseSummaryScreenBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. Breaking out of this block jumps to the
    // error path with the failed id. If, for example, only no_of_cust is absent, every lookup
    // through llTotal succeeds and the exception names no_of_cust.
    missingId: {
      id = R.id.active;
      // findChildViewById searches only the root's descendants and returns null if rootView is not
      // a ViewGroup. A non-ViewGroup root would therefore fail on active, the first id.
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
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

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inactive;
      TextView inactive = ViewBindings.findChildViewById(rootView, id);
      if (inactive == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built only after the include view is found. The nested binding then resolves the header's
      // own views from that include root.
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

      id = R.id.no_of_cust;
      TextView noOfCust = ViewBindings.findChildViewById(rootView, id);
      if (noOfCust == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.plants_summary_list_recycler;
      RecyclerView plantsSummaryListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plantsSummaryListRecycler == null) {
        break missingId;
      }

      id = R.id.search_item;
      EditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.topup_layout;
      // The result is assigned to a typed local. If the view with this id is not a
      // TextInputLayout, the assignment throws ClassCastException instead of taking the missing-id
      // path.
      TextInputLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      id = R.id.tvTotal1;
      TextView tvTotal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal1 == null) {
        break missingId;
      }

      id = R.id.tvTotal2;
      TextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = R.id.tvTotal3;
      TextView tvTotal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal3 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, after all sixteen lookups. A root of another
      // type throws ClassCastException only once every child has been found.
      return new PlantWiseSummaryScreenBinding((ConstraintLayout) rootView, active, etDate,
          flMonthYear, headerLayout, inactive, binding_include, ll1, llTotal, noOfCust, plant,
          plantsSummaryListRecycler, searchItem, topupLayout, tvTotal1, tvTotal2, tvTotal3);
    }
    // getResourceName turns the failed numeric id back into its package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
