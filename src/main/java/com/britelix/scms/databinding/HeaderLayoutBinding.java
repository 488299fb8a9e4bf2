/*
 * Gives typed access to the five views of header_layout under a RelativeLayout root: close_img,
 * header_text, left_header_icon, right_header_icon and subtitile. inflate inflates the layout and
 * passes the root to bind. bind requires all five ids and either returns a binding holding them in
 * final fields or throws naming the first one missing.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatImageView leftHeaderIcon;

  @NonNull
  public final AppCompatImageView rightHeaderIcon;

  @NonNull
  public final AppCompatTextView subtitile;

  private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull AppCompatTextView headerText, @NonNull AppCompatImageView leftHeaderIcon,
      @NonNull AppCompatImageView rightHeaderIcon, @NonNull AppCompatTextView subtitile) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.headerText = headerText;
    this.leftHeaderIcon = leftHeaderIcon;
    this.rightHeaderIcon = rightHeaderIcon;
    this.subtitile = subtitile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, root layout attributes are not resolved and the header stays detached until
   * the caller adds getRoot().
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params; attaching is a separate addView, so attachToParent true
   * with a null parent throws a NullPointerException there.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported. With both left_header_icon and subtitile missing,
   * the break happens at left_header_icon, third in line, and the message names only that id.
   */
  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.left_header_icon;
      // A view with this id that is not an AppCompatImageView throws ClassCastException at this
      // assignment rather than taking the break.
      AppCompatImageView leftHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderIcon == null) {
        break missingId;
      }

      id = R.id.right_header_icon;
      AppCompatImageView rightHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderIcon == null) {
        break missingId;
      }

      id = R.id.subtitile;
      AppCompatTextView subtitile = ViewBindings.findChildViewById(rootView, id);
      if (subtitile == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after all five lookups have passed.
      return new HeaderLayoutBinding((RelativeLayout) rootView, closeImg, headerText, leftHeaderIcon,
          rightHeaderIcon, subtitile);
    }
    // Reached only through a break, so id is the first id not found, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
