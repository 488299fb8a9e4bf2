/*
 * Gives typed access to the customers_list_screen layout: a header include, a search field, filter
 * and sort controls, a count label, an error label and a RecyclerView. inflate creates the layout
 * and passes its root to bind. bind looks up ten child ids in sequence and wraps the header
 * include in its own binding. It then returns the finished binding, or throws naming the first id
 * that is absent.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class CustomersListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout fileterLayout;

  @NonNull
  public final ImageView filterIcon;

  /**
   * Unlike the other fields, this is a nested binding for the included header layout rather than a
   * single view.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final RecyclerView plantsListRecycler;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvCount;

  private CustomersListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull LinearLayout fileterLayout,
      @NonNull ImageView filterIcon, @NonNull HeaderLayoutBinding include,
      @NonNull LinearLayout llSort, @NonNull RecyclerView plantsListRecycler,
      @NonNull EditText searchItem, @NonNull ImageView sortIcon, @NonNull LinearLayout top,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.fileterLayout = fileterLayout;
    this.filterIcon = filterIcon;
    this.include = include;
    this.llSort = llSort;
    this.plantsListRecycler = plantsListRecycler;
    this.searchItem = searchItem;
    this.sortIcon = sortIcon;
    this.top = top;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomersListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the screen root comes back detached and the caller
    // places it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomersListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customers_list_screen, parent, false);
    // Only reached with attachToParent true, which requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomersListScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fileter_layout;
      LinearLayout fileterLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileterLayout == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is first found as a plain View, because only its own binding knows the
      // header's inner views. It is bound right away, before llSort is looked up.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.plants_list_recycler;
      RecyclerView plantsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plantsListRecycler == null) {
        break missingId;
      }

      id = R.id.search_item;
      EditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the screen layout's root to be a ConstraintLayout. Any other root type
      // fails with a ClassCastException.
      return new CustomersListScreenBinding((ConstraintLayout) rootView, errorText, fileterLayout,
          filterIcon, binding_include, llSort, plantsListRecycler, searchItem, sortIcon, top,
          tvCount);
    }
    // id still names the lookup that broke out of the block. A missing search_item, for example,
    // produces "Missing required view with ID: com.britelix.scms:id/search_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
