/*
 * Binds a list-row layout whose root is a CardView holding three text views and an image view.
 * inflate parses the layout and passes the root to bind. bind finds the four children and
 * constructs the binding only when all of them exist, so a returned binding never has a null
 * field. Row code can then read the views through final fields instead of repeating findViewById.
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

public final class DialogPlansListAdapterBinding implements ViewBinding {
  /**
   * Root card of the row; bind casts to CardView, so a root of any other type throws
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

  private DialogPlansListAdapterBinding(@NonNull CardView rootView, @NonNull TextView mDescTxt,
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
  public static DialogPlansListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent-derived layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlansListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plans_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlansListAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it on the first absent view; if mDescTxt
    // and mNameTxt resolve but mRadioButton is missing, id ends as R.id.mRadioButton and wattage
    // is never looked up.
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
      // The lookup result is inferred as AppCompatImageView; a view with this id of another class
      // fails with ClassCastException.
      AppCompatImageView mRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton == null) {
        break missingId;
      }

      id = R.id.wattage;
      TextView wattage = ViewBindings.findChildViewById(rootView, id);
      if (wattage == null) {
        break missingId;
      }

      return new DialogPlansListAdapterBinding((CardView) rootView, mDescTxt, mNameTxt, mRadioButton,
          wattage);
    }
    // The id is reported by its full resource name, such as "<package>:id/mRadioButton", in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
