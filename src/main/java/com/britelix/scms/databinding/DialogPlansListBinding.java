/*
 * Binds a plans-list layout, whose LinearLayout root holds a header title, a subtitle, left and
 * right header icons and a RecyclerView. The static inflate methods parse the layout and delegate
 * to bind. bind resolves all five children in a fixed order before calling the private
 * constructor. Because bind throws at the first absent child, every public field of a returned
 * binding is non-null, and the fields are final, so the binding keeps the same views for its
 * lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class DialogPlansListBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given view to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private DialogPlansListBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull ImageView leftHeaderIcon, @NonNull RecyclerView plansListRecycler,
      @NonNull ImageView rightHeaderIcon, @NonNull TextView subtitile) {
    this.rootView = rootView;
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
  public static DialogPlansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no parent-derived layout params
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; addView attaches separately when asked, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_plans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlansListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go header_text, left_header_icon, plans_list_recycler, right_header_icon, subtitile,
    // and each sets id first. If only subtitile is missing, the first four succeed and the break
    // leaves id equal to R.id.subtitile.
    missingId: {
      id = R.id.header_text;
      // findChildViewById searches below rootView and returns null when nothing has the id.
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

      return new DialogPlansListBinding((LinearLayout) rootView, headerText, leftHeaderIcon,
          plansListRecycler, rightHeaderIcon, subtitile);
    }
    // The resource name, for example "<package>:id/subtitile", makes the exception message name
    // the missing view instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
