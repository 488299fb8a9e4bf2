/*
 * Binds the pending_complaints layout, whose root must be a ConstraintLayout, to five final typed
 * fields. inflate builds the view tree and hands its root to bind. bind finds each child by id in
 * a fixed order and throws with the name of the first id not found. The instance cannot change
 * after construction.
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

import com.britelix.scms.R;

public final class PendingComplaintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final RecyclerView plantsListRecycler;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final LinearLayout top;

  /**
   * Only bind calls this, with every view already checked for null, so the constructor just stores
   * them.
   */
  private PendingComplaintsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull FrameLayout flDownload,
      @NonNull RecyclerView plantsListRecycler, @NonNull EditText searchItem,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.flDownload = flDownload;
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
  public static PendingComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-based layout params; the caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching is left to the manual step below.
    View root = inflater.inflate(R.layout.pending_complaints, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingComplaintsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if error_text is found but flDownload is not, the block exits with id equal to
    // R.id.flDownload, and the later three ids are never looked up.
    missingId: {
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

      // All five lookups passed, so the object is built with the root cast to ConstraintLayout;
      // any other root type throws ClassCastException here.
      return new PendingComplaintsBinding((ConstraintLayout) rootView, errorText, flDownload,
          plantsListRecycler, searchItem, top);
    }
    // The resource name, not the bare number, goes into the message, so the failure names the
    // missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
