/*
 * Binds a searchable list layout, whose LinearLayout root holds an app bar, a search field, header
 * text and subtitle, two header icons and a RecyclerView. Callers get an instance from inflate,
 * which parses the layout and passes the root to bind, or from bind directly on an already
 * inflated root. bind looks up all seven children in a fixed order and constructs the binding only
 * when every one exists. Any absent child makes it throw, so all public fields of a returned
 * binding are non-null and final.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class DialogRowListBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts to LinearLayout, so a root of another type throws
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a RelativeLayout; it is looked up like the other children, and its own descendants
   * can be reached through it.
   */
  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView leftHeaderIcon;

  @NonNull
  public final RecyclerView plansListRecycler;

  @NonNull
  public final ImageView rightHeaderIcon;

  @NonNull
  public final TextView subtitile;

  private DialogRowListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout appbar,
      @NonNull EditText etSearch, @NonNull TextView headerText, @NonNull ImageView leftHeaderIcon,
      @NonNull RecyclerView plansListRecycler, @NonNull ImageView rightHeaderIcon,
      @NonNull TextView subtitile) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.etSearch = etSearch;
    this.headerText = headerText;
    this.leftHeaderIcon = leftHeaderIcon;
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
  public static DialogRowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is a separate addView, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_row_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRowListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is appbar, etSearch, header_text, left_header_icon, plans_list_recycler,
    // right_header_icon, subtitile, with id set before each lookup. If appbar and etSearch are
    // both missing, the break happens at appbar, so only the first absent view is ever reported.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent; a view with this id but another class fails with ClassCastException.
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.left_header_icon;
      ImageView leftHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderIcon == null) {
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

      return new DialogRowListBinding((LinearLayout) rootView, appbar, etSearch, headerText,
          leftHeaderIcon, plansListRecycler, rightHeaderIcon, subtitile);
    }
    // The missing id is reported by its resource name, such as "<package>:id/appbar", so the
    // message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
