/*
 * Holds typed references to the pin_screen layout's root ConstraintLayout and four of its views:
 * the header include, the Pinview, the submit button and tvHclPowered. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up every view by id in a fixed order
 * and calls the private constructor only after all of them are found, so each public field of a
 * returned instance is non-null.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;
import com.britelix.scms.utils.Pinview;

public final class PinScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final Pinview pinview;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView tvHclPowered;

  private PinScreenBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderLayoutBinding include,
      @NonNull Pinview pinview, @NonNull AppCompatButton submit, @NonNull TextView tvHclPowered) {
    this.rootView = rootView;
    this.include = include;
    this.pinview = pinview;
    this.submit = submit;
    this.tvHclPowered = tvHclPowered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws.
   */
  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for its layout parameters, and attached
    // afterwards if asked. This way bind always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.pin_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id naming the first view not found. For example, if both pinview and submit are absent, the
    // message names pinview.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.pinview;
      Pinview pinview = ViewBindings.findChildViewById(rootView, id);
      if (pinview == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvHclPowered;
      TextView tvHclPowered = ViewBindings.findChildViewById(rootView, id);
      if (tvHclPowered == null) {
        break missingId;
      }

      return new PinScreenBinding((ConstraintLayout) rootView, binding_include, pinview, submit,
          tvHclPowered);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // :id/pinview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
