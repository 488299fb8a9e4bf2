/*
 * Binds the item_textinput layout, whose root is a TextInputLayout containing an EditText, and
 * exposes both as fields. inflate goes through bind, which looks up the EditText and reuses the
 * root for topupLayout.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

public final class ItemTextinputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextInputLayout topupLayout;

  private ItemTextinputBinding(@NonNull TextInputLayout rootView, @NonNull EditText etInput,
      @NonNull TextInputLayout topupLayout) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.topupLayout = topupLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextinputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the TextInputLayout root, which bind
    // then casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_textinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextinputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // No lookup is needed: topupLayout is the root itself, so topupLayout and getRoot() return
      // the same object.
      TextInputLayout topupLayout = (TextInputLayout) rootView;

      return new ItemTextinputBinding((TextInputLayout) rootView, etInput, topupLayout);
    }
    // Only the etInput lookup can fail, so whenever this line runs, id holds R.id.etInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
