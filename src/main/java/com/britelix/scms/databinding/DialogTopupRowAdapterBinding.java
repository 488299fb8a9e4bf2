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

/**
 * Views of R.layout.dialog_topup_row_adapter with a CardView root; every field is non-null because
 * only bind creates instances.
 */
public final class DialogTopupRowAdapterBinding implements ViewBinding {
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

  private DialogTopupRowAdapterBinding(@NonNull CardView rootView, @NonNull TextView mDescTxt,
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
  public static DialogTopupRowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopupRowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the CardView, not parent, reaches bind; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.dialog_topup_row_adapter, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopupRowAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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
      AppCompatImageView mRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton == null) {
        break missingId;
      }

      id = R.id.wattage;
      TextView wattage = ViewBindings.findChildViewById(rootView, id);
      if (wattage == null) {
        break missingId;
      }

      // ClassCastException unless the root is a CardView.
      return new DialogTopupRowAdapterBinding((CardView) rootView, mDescTxt, mNameTxt, mRadioButton,
          wattage);
    }
    // The message names the first missing view, e.g. a name ending in ":id/mRadioButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
