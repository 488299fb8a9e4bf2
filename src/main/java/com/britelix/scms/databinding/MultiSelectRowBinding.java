/*
 * Binds the multi_select_row layout, a CardView root holding an AnimatedCheckBox and a name
 * TextView. inflate hands the new root to bind, which looks up both children and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;
import com.britelix.scms.utils.AnimatedCheckBox;

public final class MultiSelectRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field named imageView holds an AnimatedCheckBox bound from R.id.imageView.
   * ItemSinglePlanBinding uses that same id for an ImageView.
   */
  @NonNull
  public final AnimatedCheckBox imageView;

  @NonNull
  public final TextView name;

  private MultiSelectRowBinding(@NonNull CardView rootView, @NonNull AnimatedCheckBox imageView,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes the inflater return the CardView root for bind. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.multi_select_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      AnimatedCheckBox imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed. So when the root has the wrong
      // type and a child is also missing, the missing-id exception is thrown first.
      return new MultiSelectRowBinding((CardView) rootView, imageView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
