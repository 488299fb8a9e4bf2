/*
 * Wraps the item_dropdown layout, whose root is itself a single TextView. The binding therefore
 * exposes one view twice, as the root and as tvDropdown, and bind needs no child lookups.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britelix.scms.R;

public final class ItemDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDropdown;

  private ItemDropdownBinding(@NonNull TextView rootView, @NonNull TextView tvDropdown) {
    this.rootView = rootView;
    this.tvDropdown = tvDropdown;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit test is the only null check; bind(null) throws here
    // with the message "rootView" instead of failing later in a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView tvDropdown = (TextView) rootView;
    return new ItemDropdownBinding((TextView) rootView, tvDropdown);
  }
}
