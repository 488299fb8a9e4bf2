/*
 * Gives typed access to the four required views of the home_row_adapter layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up each child id in
 * turn and either throws, naming the first missing one, or builds the binding through the private
 * constructor.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class HomeRowAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView nested below the root, unlike history_row, where the CardView is the root itself.
   */
  @NonNull
  public final CardView cvRefresh;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView tvTitle;

  private HomeRowAdapterBinding(@NonNull LinearLayout rootView, @NonNull CardView cvRefresh,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRefresh = cvRefresh;
    this.ivLogo = ivLogo;
    this.llRefresh = llRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the row's own view. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_row_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRowAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order cvRefresh, ivLogo, llRefresh, tvTitle; the first null ends the
      // block with id still holding that view's id.
      id = R.id.cvRefresh;
      CardView cvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cvRefresh == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children resolve; a root of another
      // type throws ClassCastException here.
      return new HomeRowAdapterBinding((LinearLayout) rootView, cvRefresh, ivLogo, llRefresh,
          tvTitle);
    }
    // Only a missing child reaches this line; the resource name of the stored id becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
