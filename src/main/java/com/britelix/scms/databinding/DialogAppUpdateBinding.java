/*
 * Collects the views of the dialog_app_update layout, namely an update button, an app icon, a skip
 * label, and message and version labels, into one object. Code showing the dialog can then set
 * text and click handlers through fields. inflate builds the layout and passes its root to bind.
 * bind finds the five ids in order and returns the binding, or throws naming the first one that is
 * missing.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final TextView tvskip;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtVersion;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpdate, @NonNull ImageView imgAppIcon, @NonNull TextView tvskip,
      @NonNull TextView txtMessage, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgAppIcon = imgAppIcon;
    this.tvskip = tvskip;
    this.txtMessage = txtMessage;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the dialog layout's own root for bind.
    // addView on parent runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.tvskip;
      TextView tvskip = ViewBindings.findChildViewById(rootView, id);
      if (tvskip == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout. Any other root type fails
      // with a ClassCastException.
      return new DialogAppUpdateBinding((LinearLayout) rootView, btnUpdate, imgAppIcon, tvskip,
          txtMessage, txtVersion);
    }
    // id holds whichever lookup failed. A missing skip label, for example, yields "Missing
    // required view with ID: com.britelix.scms:id/tvskip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
