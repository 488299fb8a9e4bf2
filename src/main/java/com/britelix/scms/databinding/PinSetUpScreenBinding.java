/*
 * Holds typed references to the pin_set_up_screen layout's root ConstraintLayout and its views:
 * two separate Pinview widgets (cpinview and pinview), the header include, the submit button and
 * tvHclPowered. inflate inflates the layout and defers to bind. bind resolves each id in turn and
 * throws on the first one it cannot find. Because the constructor is private, bind is the only way
 * to get an instance, and it guarantees that every field is filled.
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

public final class PinSetUpScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Pinview cpinview;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final Pinview pinview;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView tvHclPowered;

  private PinSetUpScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Pinview cpinview,
      @NonNull HeaderLayoutBinding include, @NonNull Pinview pinview,
      @NonNull AppCompatButton submit, @NonNull TextView tvHclPowered) {
    this.rootView = rootView;
    this.cpinview = cpinview;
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
  public static PinSetUpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload passes a null parent. The root's layout_* attributes then have no
   * parent to apply to.
   */
  @NonNull
  public static PinSetUpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it, then added by hand. If attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.pin_set_up_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinSetUpScreenBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order cpinview, include, pinview, submit, tvHclPowered decides which id is
    // reported when several are missing. The first missing one in this order wins.
    missingId: {
      id = R.id.cpinview;
      Pinview cpinview = ViewBindings.findChildViewById(rootView, id);
      if (cpinview == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included header's subtree is bound by HeaderLayoutBinding.bind from the found include
      // view. The resulting nested binding is what the include field exposes.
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

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-view exception.
      return new PinSetUpScreenBinding((ConstraintLayout) rootView, cpinview, binding_include,
          pinview, submit, tvHclPowered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
