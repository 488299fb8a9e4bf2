/*
 * Holds typed references to the plants_list_screen layout: the error text, header include, plants
 * RecyclerView, search field, top LinearLayout, and the root ConstraintLayout, which is exposed
 * twice (as rootView and as root). inflate inflates the layout and calls bind. bind resolves the
 * ids in order and builds the binding only if all are present; otherwise it throws naming the
 * first missing id.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class PlantsListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final RecyclerView plantsListRecycler;

  /**
   * The same object as rootView and getRoot(): it is the layout root itself, not a child found by
   * id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final LinearLayout top;

  private PlantsListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull HeaderLayoutBinding include, @NonNull RecyclerView plantsListRecycler,
      @NonNull ConstraintLayout root, @NonNull EditText searchItem, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.include = include;
    this.plantsListRecycler = plantsListRecycler;
    this.root = root;
    this.searchItem = searchItem;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantsListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantsListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters only, then attached manually when asked. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.plants_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantsListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.plants_list_recycler;
      RecyclerView plantsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plantsListRecycler == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, because findChildViewById looks only
      // below the root. The cast runs after error_text, include and plants_list_recycler are found
      // but before search_item and top. A non-ConstraintLayout root throws ClassCastException here
      // even if those later views are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Because id is reassigned here, a missing search_item is reported by its own name, never by
      // the root's.
      id = R.id.search_item;
      EditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new PlantsListScreenBinding((ConstraintLayout) rootView, errorText, binding_include,
          plantsListRecycler, root, searchItem, top);
    }
    // id is the last value assigned before the break, for example the id of top if only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
