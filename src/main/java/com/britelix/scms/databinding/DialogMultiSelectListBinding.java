/*
 * Binds a multi-select list layout, whose LinearLayout root holds a search field, a header and
 * subtitle, icons, a select-all checkbox and a RecyclerView. Callers build it through inflate or
 * bind and then read the views from final public fields. inflate parses the layout and passes the
 * root to bind. bind looks up all eight children in a fixed order and returns a binding only when
 * every one is present. Otherwise it throws, so no field of a returned binding is ever null.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class DialogMultiSelectListBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of any other type
   * throws ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCheckbox;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView ivDone;

  /**
   * Declared as a CheckBox, so checked-state calls and listeners can be used on it directly.
   */
  @NonNull
  public final CheckBox ivSelectAll;

  @NonNull
  public final RecyclerView plansListRecycler;

  @NonNull
  public final ImageView rightHeaderIcon;

  @NonNull
  public final TextView subtitile;

  private DialogMultiSelectListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flCheckbox, @NonNull TextView headerText, @NonNull ImageView ivDone,
      @NonNull CheckBox ivSelectAll, @NonNull RecyclerView plansListRecycler,
      @NonNull ImageView rightHeaderIcon, @NonNull TextView subtitile) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flCheckbox = flCheckbox;
    this.headerText = headerText;
    this.ivDone = ivDone;
    this.ivSelectAll = ivSelectAll;
    this.plansListRecycler = plansListRecycler;
    this.rightHeaderIcon = rightHeaderIcon;
    this.subtitile = subtitile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached; the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The parent only supplies layout params, and
    // addView attaches afterwards, so attachToParent true requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_multi_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiSelectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in declaration order, and id always holds the id of the step in progress. If
    // etSearch and flCheckbox exist but header_text does not, the block breaks with id set to
    // R.id.header_text, and the five later ids are never looked up.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent; the generic return is inferred as the declared type, so a view with
      // this id but another class fails with ClassCastException.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flCheckbox;
      FrameLayout flCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (flCheckbox == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      CheckBox ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.plans_list_recycler;
      RecyclerView plansListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plansListRecycler == null) {
        break missingId;
      }

      id = R.id.right_header_icon;
      ImageView rightHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderIcon == null) {
        break missingId;
      }

      id = R.id.subtitile;
      TextView subtitile = ViewBindings.findChildViewById(rootView, id);
      if (subtitile == null) {
        break missingId;
      }

      return new DialogMultiSelectListBinding((LinearLayout) rootView, etSearch, flCheckbox,
          headerText, ivDone, ivSelectAll, plansListRecycler, rightHeaderIcon, subtitile);
    }
    // Turns the stored id into its "package:type/entry" name, for example
    // "<package>:id/header_text", so the exception text says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
