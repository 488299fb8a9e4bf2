/*
 * Gives typed access to the site_detail_screen layout: a ConstraintLayout root with an included
 * header and 22 TextViews, each reached through a public final field. inflate builds the tree,
 * attaches it when asked and hands the root to bind, which can also be used on a tree inflated
 * elsewhere. bind finds the include first and wraps it in a HeaderLayoutBinding, then looks up the
 * 22 text views in a fixed order. It builds the object only when every view is found, and
 * otherwise throws with the resource name of the first missing id.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class SiteDetailScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested HeaderLayoutBinding built from the view found under the include id, not that
   * view itself.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  /**
   * The TextView fields are set once by the constructor and never reassigned; this class writes no
   * text into them, so filling them is up to whoever holds the binding.
   */
  @NonNull
  public final TextView tvActivationDt;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBatteryCapacity;

  @NonNull
  public final TextView tvBatteryCapacityVdc;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvChargeController;

  @NonNull
  public final TextView tvCommissionBy;

  @NonNull
  public final TextView tvCommissionDt;

  @NonNull
  public final TextView tvContactPerson;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvGP;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvInverterPcuCount;

  @NonNull
  public final TextView tvInverterPcuKva;

  @NonNull
  public final TextView tvPVModulesCount;

  @NonNull
  public final TextView tvPVModulesWP;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvSponsoredBy;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVillage;

  /**
   * Only bind calls this private constructor, after checking every argument for null. The 22
   * TextView parameters share one type, so their order must match the fields or a view would land
   * in the wrong field with no compile error.
   */
  private SiteDetailScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderLayoutBinding include, @NonNull TextView tvActivationDt,
      @NonNull TextView tvAddress, @NonNull TextView tvBatteryCapacity,
      @NonNull TextView tvBatteryCapacityVdc, @NonNull TextView tvBlock,
      @NonNull TextView tvCapacity, @NonNull TextView tvChargeController,
      @NonNull TextView tvCommissionBy, @NonNull TextView tvCommissionDt,
      @NonNull TextView tvContactPerson, @NonNull TextView tvDistrict, @NonNull TextView tvGP,
      @NonNull TextView tvHistory, @NonNull TextView tvInverterPcuCount,
      @NonNull TextView tvInverterPcuKva, @NonNull TextView tvPVModulesCount,
      @NonNull TextView tvPVModulesWP, @NonNull TextView tvPhone, @NonNull TextView tvSiteName,
      @NonNull TextView tvSponsoredBy, @NonNull TextView tvState, @NonNull TextView tvVillage) {
    this.rootView = rootView;
    this.include = include;
    this.tvActivationDt = tvActivationDt;
    this.tvAddress = tvAddress;
    this.tvBatteryCapacity = tvBatteryCapacity;
    this.tvBatteryCapacityVdc = tvBatteryCapacityVdc;
    this.tvBlock = tvBlock;
    this.tvCapacity = tvCapacity;
    this.tvChargeController = tvChargeController;
    this.tvCommissionBy = tvCommissionBy;
    this.tvCommissionDt = tvCommissionDt;
    this.tvContactPerson = tvContactPerson;
    this.tvDistrict = tvDistrict;
    this.tvGP = tvGP;
    this.tvHistory = tvHistory;
    this.tvInverterPcuCount = tvInverterPcuCount;
    this.tvInverterPcuKva = tvInverterPcuKva;
    this.tvPVModulesCount = tvPVModulesCount;
    this.tvPVModulesWP = tvPVModulesWP;
    this.tvPhone = tvPhone;
    this.tvSiteName = tvSiteName;
    this.tvSponsoredBy = tvSponsoredBy;
    this.tvState = tvState;
    this.tvVillage = tvVillage;
  }

  /**
   * Returns the stored root as is, the same ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays unattached until
   * the caller adds it.
   */
  @NonNull
  public static SiteDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws NullPointerException at addView; with false,
   * parent may be null and only affects the root's layout parameters.
   */
  @NonNull
  public static SiteDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here; addView below does it before bind, so a failing bind still
    // leaves the root added to parent.
    View root = inflater.inflate(R.layout.site_detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView for each id and stop at the first one absent; the cast in the
   * return also makes a ConstraintLayout root a requirement.
   */
  @NonNull
  public static SiteDetailScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, so HeaderLayoutBinding.bind runs even
      // when a text view later turns out to be missing, and its result is then dropped along with
      // the thrown exception.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      // Text views are tried in the order written, so with tvAddress and tvVillage both absent the
      // message names tvAddress.
      id = R.id.tvActivationDt;
      TextView tvActivationDt = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationDt == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBatteryCapacity;
      TextView tvBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.tvBatteryCapacityVdc;
      TextView tvBatteryCapacityVdc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCapacityVdc == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvCapacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tvChargeController;
      TextView tvChargeController = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeController == null) {
        break missingId;
      }

      id = R.id.tvCommissionBy;
      TextView tvCommissionBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionBy == null) {
        break missingId;
      }

      id = R.id.tvCommissionDt;
      TextView tvCommissionDt = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionDt == null) {
        break missingId;
      }

      id = R.id.tvContactPerson;
      TextView tvContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPerson == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvGP;
      TextView tvGP = ViewBindings.findChildViewById(rootView, id);
      if (tvGP == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvInverterPcuCount;
      TextView tvInverterPcuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInverterPcuCount == null) {
        break missingId;
      }

      id = R.id.tvInverterPcuKva;
      TextView tvInverterPcuKva = ViewBindings.findChildViewById(rootView, id);
      if (tvInverterPcuKva == null) {
        break missingId;
      }

      id = R.id.tvPVModulesCount;
      TextView tvPVModulesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPVModulesCount == null) {
        break missingId;
      }

      id = R.id.tvPVModulesWP;
      TextView tvPVModulesWP = ViewBindings.findChildViewById(rootView, id);
      if (tvPVModulesWP == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSiteName;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tvSponsoredBy;
      TextView tvSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsoredBy == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvVillage;
      TextView tvVillage = ViewBindings.findChildViewById(rootView, id);
      if (tvVillage == null) {
        break missingId;
      }

      // Reached only when the header and all 22 text views were found; the ConstraintLayout cast
      // comes last, so a wrong root type shows up as ClassCastException only after the child
      // checks pass.
      return new SiteDetailScreenBinding((ConstraintLayout) rootView, binding_include,
          tvActivationDt, tvAddress, tvBatteryCapacity, tvBatteryCapacityVdc, tvBlock, tvCapacity,
          tvChargeController, tvCommissionBy, tvCommissionDt, tvContactPerson, tvDistrict, tvGP,
          tvHistory, tvInverterPcuCount, tvInverterPcuKva, tvPVModulesCount, tvPVModulesWP, tvPhone,
          tvSiteName, tvSponsoredBy, tvState, tvVillage);
    }
    // For a missing tvVillage the message reads "Missing required view with ID:
    // com.britelix.scms:id/tvVillage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
