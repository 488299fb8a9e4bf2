/*
 * Gives typed access to the sites_row_2 layout: a CardView root with an AppCompatImageView, the
 * llMobile LinearLayout and six TextViews. The inflate methods build the tree, optionally add it
 * to parent, and call bind. bind looks up the eight child ids in order and creates the object only
 * when all of them exist; otherwise it throws with the resource name of the first missing id.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class SitesRow2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView lfeticon;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final TextView tvActivationDt;

  @NonNull
  public final TextView tvBatteryCapacityAh;

  @NonNull
  public final TextView tvCapacityKwp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSiteName;

  /**
   * Private so that only bind, after its null checks, can create an instance; several parameters
   * are TextViews, so their order must match the fields or a view would be stored under the wrong
   * name without a compile error.
   */
  private SitesRow2Binding(@NonNull CardView rootView, @NonNull AppCompatImageView lfeticon,
      @NonNull LinearLayout llMobile, @NonNull TextView tvActivationDt,
      @NonNull TextView tvBatteryCapacityAh, @NonNull TextView tvCapacityKwp,
      @NonNull TextView tvLocation, @NonNull TextView tvNumber, @NonNull TextView tvSiteName) {
    this.rootView = rootView;
    this.lfeticon = lfeticon;
    this.llMobile = llMobile;
    this.tvActivationDt = tvActivationDt;
    this.tvBatteryCapacityAh = tvBatteryCapacityAh;
    this.tvCapacityKwp = tvCapacityKwp;
    this.tvLocation = tvLocation;
    this.tvNumber = tvNumber;
    this.tvSiteName = tvSiteName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static SitesRow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout parameters to the inflater; adding to it is done by addView when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sites_row_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static SitesRow2Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      // lfeticon is checked first, so if it and tvSiteName were both missing the exception would
      // name lfeticon.
      id = R.id.lfeticon;
      AppCompatImageView lfeticon = ViewBindings.findChildViewById(rootView, id);
      if (lfeticon == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.tvActivationDt;
      TextView tvActivationDt = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationDt == null) {
        break missingId;
      }

      id = R.id.tvBatteryCapacityAh;
      TextView tvBatteryCapacityAh = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCapacityAh == null) {
        break missingId;
      }

      id = R.id.tvCapacityKwp;
      TextView tvCapacityKwp = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityKwp == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSiteName;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root must be a CardView or this cast throws
      // ClassCastException.
      return new SitesRow2Binding((CardView) rootView, lfeticon, llMobile, tvActivationDt,
          tvBatteryCapacityAh, tvCapacityKwp, tvLocation, tvNumber, tvSiteName);
    }
    // For a missing lfeticon the message reads "Missing required view with ID:
    // com.britelix.scms:id/lfeticon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
