/*
 * Connects the sites_screen layout to typed references for its add button, error text, download
 * frame, header, empty-state image, list, search field and top bar. Callers get an instance from
 * one of the two inflate overloads or from bind on a view they already have, and both inflate
 * paths end in bind. Bind looks up all eight required children in a fixed order and fails on the
 * first one it cannot find. The fields are final and set once, so a binding stays tied to the
 * views it was built from.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.britelix.scms.R;

public final class SitesScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind fills it by casting the view it
   * receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout flDownload;

  /**
   * Holds a nested header binding rather than the raw view: bind hands the view with id include to
   * HeaderLayoutBinding.bind and stores the result.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView plantsListRecycler;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final LinearLayout top;

  /**
   * Private, so instances come only from bind, after all arguments have been checked for null.
   */
  private SitesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull TextView errorText,
      @NonNull FrameLayout flDownload, @NonNull HeaderLayoutBinding include,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView plantsListRecycler,
      @NonNull EditText searchItem, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.errorText = errorText;
    this.flDownload = flDownload;
    this.include = include;
    this.ivEmpty = ivEmpty;
    this.plantsListRecycler = plantsListRecycler;
    this.searchItem = searchItem;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SitesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches the view itself;
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.sites_screen, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitesScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first missing view ends the search. For example, if btnAdd and error_text are found but
    // flDownload is not, id still holds R.id.flDownload at the break and the later views are never
    // looked up.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.flDownload;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new SitesScreenBinding((ConstraintLayout) rootView, btnAdd, errorText, flDownload,
          binding_include, ivEmpty, plantsListRecycler, searchItem, top);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
