/*
 * Wraps the profile_screen layout, whose root is a ConstraintLayout, in an object holding typed
 * references to its children: a divider, a circular image, three text views, a title and a nested
 * HeaderLayoutBinding for the included header. inflate builds the tree and passes its root to
 * bind. bind searches for each child in a fixed order, builds the header binding once the include
 * view is found, and either returns a complete binding or throws a NullPointerException naming the
 * first absent ID.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.britelix.scms.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final CircleImageView img;

  /**
   * Binding built by HeaderLayoutBinding.bind from the child with ID include, rather than that
   * view itself.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView role;

  @NonNull
  public final TextView tvTitle;

  private ProfileScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull AppCompatTextView email,
      @NonNull CircleImageView img, @NonNull HeaderLayoutBinding include,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView role, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.email = email;
    this.img = img;
    this.include = include;
    this.name = name;
    this.role = role;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, with addView doing the attaching afterwards; a null parent
    // combined with attachToParent set to true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with img missing but divider and email present, the first two checks pass and id is
    // set to img's ID. The break then skips the include, name, role and tvTitle lookups.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built only after the include view is confirmed present, so bind is never handed a null
      // view.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.role;
      AppCompatTextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here instead of reaching the missing-ID path.
      return new ProfileScreenBinding((ConstraintLayout) rootView, divider, email, img,
          binding_include, name, role, tvTitle);
    }
    // id holds the ID of the lookup that returned null, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
