/*
 * Holds typed references to the views of the recharge_history layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate R.layout.recharge_history and hand the result
 * to bind. bind looks up each required child by id and builds an instance through the private
 * constructor, or throws naming the first id it could not find. The view found under R.id.include
 * is wrapped in its own HeaderLayoutBinding and exposed as include.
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

public final class RechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final RecyclerView plantsListRecycler;

  /**
   * Set in bind by casting rootView itself, not by an id lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final LinearLayout top;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once
   * construction succeeds.
   */
  private RechargeHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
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
  public static RechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still supply layout params. Attaching is
    // then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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
      // Runs the header's own bind on the included view, and any exception it throws propagates
      // out of this bind.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.plants_list_recycler;
      RecyclerView plantsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plantsListRecycler == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a ConstraintLayout but holds
      // error_text, include and plants_list_recycler throws ClassCastException here, before
      // search_item or top is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new RechargeHistoryBinding((ConstraintLayout) rootView, errorText, binding_include,
          plantsListRecycler, root, searchItem, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
