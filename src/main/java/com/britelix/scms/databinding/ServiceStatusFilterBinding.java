/*
 * Holds typed references to the views of the service_status_filter layout, whose root is a
 * CardView: eight TextViews, six RadioButtons, six RelativeLayouts and two ImageViews. inflate
 * creates the tree and hands it to bind, which checks twenty-two child ids one after another. bind
 * builds an instance through the private constructor only when all twenty-two were found. The
 * first id whose lookup fails is carried out of the labelled block and reported by name in a
 * NullPointerException, so later ids are never checked.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class ServiceStatusFilterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. The CardView cast that produces it in bind runs
   * after every lookup.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView activeText;

  /**
   * Each RadioButton is a separate field with its own id. Nothing in this class groups them, so
   * any grouping or exclusive checking has to come from the layout or the calling code.
   */
  @NonNull
  public final RadioButton activeTextDueButton;

  @NonNull
  public final RadioButton activeTextRadioButton;

  @NonNull
  public final RadioButton bothTextadioButton;

  /**
   * findChildViewById searches every child's whole subtree below the root. Each field therefore
   * resolves however deep its view sits, and moving a view into another container does not change
   * its lookup here.
   */
  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final RadioButton connectTextRadioButton;

  @NonNull
  public final RelativeLayout disconnectLayout;

  @NonNull
  public final TextView disconnectedText;

  @NonNull
  public final RadioButton disconnectedTextadioButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView inactiveText;

  @NonNull
  public final RadioButton inactiveTextRadioButton;

  @NonNull
  public final ImageView leftHeaderIcon;

  @NonNull
  public final TextView nofiterText;

  @NonNull
  public final RelativeLayout nofiterTextLayout;

  @NonNull
  public final ImageView rightHeaderIcon;

  @NonNull
  public final RelativeLayout rlActive;

  @NonNull
  public final RelativeLayout rlDueAmt;

  @NonNull
  public final RelativeLayout rlInactive;

  @NonNull
  public final TextView subtitile;

  @NonNull
  public final TextView tvDueAmt;

  /**
   * Twenty-three parameters whose order must line up with the new call in bind. Many share the
   * TextView, RadioButton or RelativeLayout type, so a swapped pair compiles and silently binds
   * the wrong view.
   */
  private ServiceStatusFilterBinding(@NonNull CardView rootView, @NonNull TextView activeText,
      @NonNull RadioButton activeTextDueButton, @NonNull RadioButton activeTextRadioButton,
      @NonNull RadioButton bothTextadioButton, @NonNull RelativeLayout connectLayout,
      @NonNull TextView connectText, @NonNull RadioButton connectTextRadioButton,
      @NonNull RelativeLayout disconnectLayout, @NonNull TextView disconnectedText,
      @NonNull RadioButton disconnectedTextadioButton, @NonNull TextView headerText,
      @NonNull TextView inactiveText, @NonNull RadioButton inactiveTextRadioButton,
      @NonNull ImageView leftHeaderIcon, @NonNull TextView nofiterText,
      @NonNull RelativeLayout nofiterTextLayout, @NonNull ImageView rightHeaderIcon,
      @NonNull RelativeLayout rlActive, @NonNull RelativeLayout rlDueAmt,
      @NonNull RelativeLayout rlInactive, @NonNull TextView subtitile, @NonNull TextView tvDueAmt) {
    this.rootView = rootView;
    this.activeText = activeText;
    this.activeTextDueButton = activeTextDueButton;
    this.activeTextRadioButton = activeTextRadioButton;
    this.bothTextadioButton = bothTextadioButton;
    this.connectLayout = connectLayout;
    this.connectText = connectText;
    this.connectTextRadioButton = connectTextRadioButton;
    this.disconnectLayout = disconnectLayout;
    this.disconnectedText = disconnectedText;
    this.disconnectedTextadioButton = disconnectedTextadioButton;
    this.headerText = headerText;
    this.inactiveText = inactiveText;
    this.inactiveTextRadioButton = inactiveTextRadioButton;
    this.leftHeaderIcon = leftHeaderIcon;
    this.nofiterText = nofiterText;
    this.nofiterTextLayout = nofiterTextLayout;
    this.rightHeaderIcon = rightHeaderIcon;
    this.rlActive = rlActive;
    this.rlDueAmt = rlDueAmt;
    this.rlInactive = rlInactive;
    this.subtitile = subtitile;
    this.tvDueAmt = tvDueAmt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to the constructor, never the parent, even when inflate attached
    // it.
    return rootView;
  }

  @NonNull
  public static ServiceStatusFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the card's root layout attributes get no container to build params from,
    // and the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStatusFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the inflater returns the card
    // itself rather than the parent. Attachment follows through addView.
    View root = inflater.inflate(R.layout.service_status_filter, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStatusFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported: with active_text and tvDueAmt both
      // absent, only active_text appears in the message. A root that is not a ViewGroup makes
      // every lookup return null, so bind throws at active_text.
      id = R.id.active_text;
      TextView activeText = ViewBindings.findChildViewById(rootView, id);
      if (activeText == null) {
        break missingId;
      }

      // Each R.id constant must exist in the app's resources for this to compile. The lookup
      // returns null only when this root's tree lacks a view with that id.
      id = R.id.active_textDueButton;
      RadioButton activeTextDueButton = ViewBindings.findChildViewById(rootView, id);
      if (activeTextDueButton == null) {
        break missingId;
      }

      id = R.id.active_textRadioButton;
      RadioButton activeTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (activeTextRadioButton == null) {
        break missingId;
      }

      id = R.id.both_textadioButton;
      RadioButton bothTextadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bothTextadioButton == null) {
        break missingId;
      }

      // Containers are looked up and checked like any other child, so a layout missing one fails
      // the whole bind even if the views it holds are found.
      id = R.id.connect_layout;
      RelativeLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.connect_text;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.connect_textRadioButton;
      RadioButton connectTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (connectTextRadioButton == null) {
        break missingId;
      }

      id = R.id.disconnect_layout;
      RelativeLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = R.id.disconnected_text;
      TextView disconnectedText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedText == null) {
        break missingId;
      }

      id = R.id.disconnected_textadioButton;
      RadioButton disconnectedTextadioButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedTextadioButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inactive_text;
      TextView inactiveText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveText == null) {
        break missingId;
      }

      id = R.id.inactive_textRadioButton;
      RadioButton inactiveTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (inactiveTextRadioButton == null) {
        break missingId;
      }

      // The result is assigned to a plain ImageView, so any ImageView subclass with this id
      // satisfies the lookup.
      id = R.id.left_header_icon;
      ImageView leftHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderIcon == null) {
        break missingId;
      }

      id = R.id.nofiter_text;
      TextView nofiterText = ViewBindings.findChildViewById(rootView, id);
      if (nofiterText == null) {
        break missingId;
      }

      id = R.id.nofiter_text_layout;
      RelativeLayout nofiterTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nofiterTextLayout == null) {
        break missingId;
      }

      id = R.id.right_header_icon;
      ImageView rightHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderIcon == null) {
        break missingId;
      }

      id = R.id.rlActive;
      RelativeLayout rlActive = ViewBindings.findChildViewById(rootView, id);
      if (rlActive == null) {
        break missingId;
      }

      id = R.id.rlDueAmt;
      RelativeLayout rlDueAmt = ViewBindings.findChildViewById(rootView, id);
      if (rlDueAmt == null) {
        break missingId;
      }

      id = R.id.rlInactive;
      RelativeLayout rlInactive = ViewBindings.findChildViewById(rootView, id);
      if (rlInactive == null) {
        break missingId;
      }

      id = R.id.subtitile;
      TextView subtitile = ViewBindings.findChildViewById(rootView, id);
      if (subtitile == null) {
        break missingId;
      }

      // tvDueAmt is the last check, so a missing tvDueAmt is reported only when all twenty-one
      // earlier ids were found.
      id = R.id.tvDueAmt;
      TextView tvDueAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmt == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The CardView cast can still throw a
      // ClassCastException if the root is another type.
      return new ServiceStatusFilterBinding((CardView) rootView, activeText, activeTextDueButton,
          activeTextRadioButton, bothTextadioButton, connectLayout, connectText,
          connectTextRadioButton, disconnectLayout, disconnectedText, disconnectedTextadioButton,
          headerText, inactiveText, inactiveTextRadioButton, leftHeaderIcon, nofiterText,
          nofiterTextLayout, rightHeaderIcon, rlActive, rlDueAmt, rlInactive, subtitile, tvDueAmt);
    }
    // id holds the id whose lookup failed. The message reads like "Missing required view with ID:
    // com.britelix.scms:id/tvDueAmt".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the name lookup, so the message carries the full resource name rather than the
    // bare int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
