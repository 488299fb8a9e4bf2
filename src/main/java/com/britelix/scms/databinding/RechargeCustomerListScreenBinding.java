/*
 * Wraps the recharge_customer_list_screen layout, whose root is a ConstraintLayout, in an object
 * holding typed references to its list screen parts: a search field, filter and sort controls, a
 * count, an error text, a RecyclerView and a nested HeaderLayoutBinding for the included header.
 * inflate builds the tree and passes the root to bind. bind looks up each child in a fixed order
 * and either returns a complete binding or throws a NullPointerException naming the first absent
 * ID. All fields are final and set once in the private constructor.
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

public final class RechargeCustomerListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout fileterLayout;

  @NonNull
  public final ImageView filterIcon;

  /**
   * Binding built by HeaderLayoutBinding.bind from the child with ID include; the raw view is not
   * kept.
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

  private RechargeCustomerListScreenBinding(@NonNull ConstraintLayout rootView,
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
  public static RechargeCustomerListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's own layout_ attributes get no parent layout
    // params, and the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeCustomerListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent serves only for layout params; addView then
    // attaches, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_customer_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeCustomerListScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if fileter_layout is absent but error_text exists, id is set to fileter_layout's ID
    // just before its check fails. The break leaves id at that value, so the message names
    // fileter_layout and none of the eight later lookups run.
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
      // Found as a plain View because the typed header access comes from the nested binding built
      // from it.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only once include is known to be non-null, and before the lookups for llSort and the
      // views after it.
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

      // The cast requires the root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException rather than a missing-ID error.
      return new RechargeCustomerListScreenBinding((ConstraintLayout) rootView, errorText,
          fileterLayout, filterIcon, binding_include, llSort, plantsListRecycler, searchItem,
          sortIcon, top, tvCount);
    }
    // Reached only by a break, so id is the ID of the failed lookup; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
