/*
 * Binds a row layout with a CardView root and four children: three text views and an image view.
 * inflate parses the layout and passes the root to bind. bind finds each child by id and builds
 * the binding only when all four are found, so a caller never receives a binding with a null view
 * field. The view ids and field types are the same as in DialogPlansListAdapterBinding; only the
 * layout resource differs.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class DialogPlansRowAdapterBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; bind casts to CardView, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mDescTxt;

  @NonNull
  public final TextView mNameTxt;

  @NonNull
  public final AppCompatImageView mRadioButton;

  @NonNull
  public final TextView wattage;

  private DialogPlansRowAdapterBinding(@NonNull CardView rootView, @NonNull TextView mDescTxt,
      @NonNull TextView mNameTxt, @NonNull AppCompatImageView mRadioButton,
      @NonNull TextView wattage) {
    this.rootView = rootView;
    this.mDescTxt = mDescTxt;
    this.mNameTxt = mNameTxt;
    this.mRadioButton = mRadioButton;
    this.wattage = wattage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlansRowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlansRowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is a separate addView call, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plans_row_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlansRowAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves the first missing id; if mDescTxt
    // itself is absent, the search stops at once with id equal to R.id.mDescTxt, and none of the
    // other three is looked up.
    missingId: {
      id = R.id.mDescTxt;
      TextView mDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (mDescTxt == null) {
        break missingId;
      }

      id = R.id.mNameTxt;
      TextView mNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (mNameTxt == null) {
        break missingId;
      }

      id = R.id.mRadioButton;
      // The found view is inferred as AppCompatImageView, so a view with this id of another class
      // throws ClassCastException.
      AppCompatImageView mRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton == null) {
        break missingId;
      }

      id = R.id.wattage;
      TextView wattage = ViewBindings.findChildViewById(rootView, id);
      if (wattage == null) {
        break missingId;
      }

      return new DialogPlansRowAdapterBinding((CardView) rootView, mDescTxt, mNameTxt, mRadioButton,
          wattage);
    }
    // The message carries the full resource name, for example "<package>:id/wattage", in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
