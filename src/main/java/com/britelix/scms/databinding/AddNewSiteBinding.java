/*
 * Wraps an inflated add_new_site layout whose root is a ConstraintLayout, giving direct typed
 * references to thirty child views and one nested header binding. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up every required view in a fixed order and
 * fails fast with a NullPointerException naming the first one absent. Once bind returns, every
 * field is final and non-null, so no caller ever sees a partly filled binding.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

public final class AddNewSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddProduct;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAmcProvider;

  @NonNull
  public final EditText etBatteryCapacity;

  @NonNull
  public final EditText etBatteryCapacityVDC;

  @NonNull
  public final EditText etCapacity;

  @NonNull
  public final EditText etChargeController;

  @NonNull
  public final EditText etComissionBy;

  /**
   * Unlike the neighbouring et fields, this one is declared TextView, and bind looks it up as
   * TextView too. Any TextView subclass at that id satisfies the lookup, but through this field
   * callers get only TextView methods unless they cast.
   */
  @NonNull
  public final TextView etComissionDt;

  @NonNull
  public final EditText etContactPerson;

  @NonNull
  public final EditText etInverterPCU;

  @NonNull
  public final EditText etInverterPCUKVA;

  @NonNull
  public final EditText etPVModules;

  @NonNull
  public final EditText etPVModulesWP;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSiteName;

  @NonNull
  public final EditText etSponsoredBy;

  @NonNull
  public final EditText etWarrantyDetails;

  /**
   * Holds a HeaderLayoutBinding rather than a View: bind finds the view with id include and passes
   * it to HeaderLayoutBinding.bind, so the header's own views are reached through this object.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final Spinner spAMC;

  @NonNull
  public final Spinner spAMCStatus;

  /**
   * Looked up by its own id, independently of etAmcProvider; bind does not check how the two are
   * nested in the layout.
   */
  @NonNull
  public final TextInputLayout tilAmcProvider;

  @NonNull
  public final TextView tvAMCPeriod;

  @NonNull
  public final TextView tvActivationDt;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvBuildingType;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvGP;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVillage;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Many parameters share the type EditText or TextView, so the argument order in bind's
   * constructor call must match this list exactly; a swap would still compile but wire the wrong
   * view to a field.
   */
  private AddNewSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddProduct, @NonNull EditText etAddress,
      @NonNull EditText etAmcProvider, @NonNull EditText etBatteryCapacity,
      @NonNull EditText etBatteryCapacityVDC, @NonNull EditText etCapacity,
      @NonNull EditText etChargeController, @NonNull EditText etComissionBy,
      @NonNull TextView etComissionDt, @NonNull EditText etContactPerson,
      @NonNull EditText etInverterPCU, @NonNull EditText etInverterPCUKVA,
      @NonNull EditText etPVModules, @NonNull EditText etPVModulesWP, @NonNull EditText etPhone,
      @NonNull EditText etSiteName, @NonNull EditText etSponsoredBy,
      @NonNull EditText etWarrantyDetails, @NonNull HeaderLayoutBinding include,
      @NonNull ImageView ivLocation, @NonNull Spinner spAMC, @NonNull Spinner spAMCStatus,
      @NonNull TextInputLayout tilAmcProvider, @NonNull TextView tvAMCPeriod,
      @NonNull TextView tvActivationDt, @NonNull TextView tvBlock, @NonNull TextView tvBuildingType,
      @NonNull TextView tvDistrict, @NonNull TextView tvGP, @NonNull TextView tvState,
      @NonNull TextView tvVillage) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.etAddress = etAddress;
    this.etAmcProvider = etAmcProvider;
    this.etBatteryCapacity = etBatteryCapacity;
    this.etBatteryCapacityVDC = etBatteryCapacityVDC;
    this.etCapacity = etCapacity;
    this.etChargeController = etChargeController;
    this.etComissionBy = etComissionBy;
    this.etComissionDt = etComissionDt;
    this.etContactPerson = etContactPerson;
    this.etInverterPCU = etInverterPCU;
    this.etInverterPCUKVA = etInverterPCUKVA;
    this.etPVModules = etPVModules;
    this.etPVModulesWP = etPVModulesWP;
    this.etPhone = etPhone;
    this.etSiteName = etSiteName;
    this.etSponsoredBy = etSponsoredBy;
    this.etWarrantyDetails = etWarrantyDetails;
    this.include = include;
    this.ivLocation = ivLocation;
    this.spAMC = spAMC;
    this.spAMCStatus = spAMCStatus;
    this.tilAmcProvider = tilAmcProvider;
    this.tvAMCPeriod = tvAMCPeriod;
    this.tvActivationDt = tvActivationDt;
    this.tvBlock = tvBlock;
    this.tvBuildingType = tvBuildingType;
    this.tvDistrict = tvDistrict;
    this.tvGP = tvGP;
    this.tvState = tvState;
    this.tvVillage = tvVillage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind; this is the view to attach or display,
    // since the binding has no other root.
    return rootView;
  }

  @NonNull
  public static AddNewSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root is created detached. With no parent,
    // the inflater does not turn the root's layout_ attributes into layout params, and the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams for the new
    // root; adding the view is done separately below.
    View root = inflater.inflate(R.layout.add_new_site, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding wraps the same tree whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static AddNewSiteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the error path after the block, with id still holding the
    // id just tried. For example, if the layout lacks etPhone, the lookups from btnAddProduct
    // through etPVModulesWP succeed, then id becomes R.id.etPhone, the lookup returns null, and
    // the exception names etPhone. Later views are never looked up, so only the first missing one
    // in this order is reported.
    missingId: {
      id = R.id.btnAddProduct;
      // The search is confined to rootView's subtree, so the same id used in another layout
      // elsewhere on screen cannot be picked up by mistake. The generic result is cast on
      // assignment, so a view of an unrelated class at this id fails with ClassCastException
      // rather than a null.
      AppCompatButton btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAmcProvider;
      EditText etAmcProvider = ViewBindings.findChildViewById(rootView, id);
      if (etAmcProvider == null) {
        break missingId;
      }

      id = R.id.etBatteryCapacity;
      EditText etBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.etBatteryCapacityVDC;
      EditText etBatteryCapacityVDC = ViewBindings.findChildViewById(rootView, id);
      if (etBatteryCapacityVDC == null) {
        break missingId;
      }

      id = R.id.etCapacity;
      EditText etCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etCapacity == null) {
        break missingId;
      }

      id = R.id.etChargeController;
      EditText etChargeController = ViewBindings.findChildViewById(rootView, id);
      if (etChargeController == null) {
        break missingId;
      }

      id = R.id.etComissionBy;
      EditText etComissionBy = ViewBindings.findChildViewById(rootView, id);
      if (etComissionBy == null) {
        break missingId;
      }

      id = R.id.etComissionDt;
      TextView etComissionDt = ViewBindings.findChildViewById(rootView, id);
      if (etComissionDt == null) {
        break missingId;
      }

      id = R.id.etContactPerson;
      EditText etContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (etContactPerson == null) {
        break missingId;
      }

      id = R.id.etInverterPCU;
      EditText etInverterPCU = ViewBindings.findChildViewById(rootView, id);
      if (etInverterPCU == null) {
        break missingId;
      }

      id = R.id.etInverterPCUKVA;
      EditText etInverterPCUKVA = ViewBindings.findChildViewById(rootView, id);
      if (etInverterPCUKVA == null) {
        break missingId;
      }

      id = R.id.etPVModules;
      EditText etPVModules = ViewBindings.findChildViewById(rootView, id);
      if (etPVModules == null) {
        break missingId;
      }

      id = R.id.etPVModulesWP;
      EditText etPVModulesWP = ViewBindings.findChildViewById(rootView, id);
      if (etPVModulesWP == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSiteName;
      EditText etSiteName = ViewBindings.findChildViewById(rootView, id);
      if (etSiteName == null) {
        break missingId;
      }

      id = R.id.etSponsoredBy;
      EditText etSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (etSponsoredBy == null) {
        break missingId;
      }

      id = R.id.etWarrantyDetails;
      EditText etWarrantyDetails = ViewBindings.findChildViewById(rootView, id);
      if (etWarrantyDetails == null) {
        break missingId;
      }

      id = R.id.include;
      // The view is taken as a plain View so it can be null-checked before
      // HeaderLayoutBinding.bind receives it. That nested bind runs in the middle of the sequence,
      // before the later lookups are known to succeed.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.spAMC;
      Spinner spAMC = ViewBindings.findChildViewById(rootView, id);
      if (spAMC == null) {
        break missingId;
      }

      id = R.id.spAMCStatus;
      Spinner spAMCStatus = ViewBindings.findChildViewById(rootView, id);
      if (spAMCStatus == null) {
        break missingId;
      }

      id = R.id.tilAmcProvider;
      TextInputLayout tilAmcProvider = ViewBindings.findChildViewById(rootView, id);
      if (tilAmcProvider == null) {
        break missingId;
      }

      id = R.id.tvAMCPeriod;
      TextView tvAMCPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAMCPeriod == null) {
        break missingId;
      }

      id = R.id.tvActivationDt;
      TextView tvActivationDt = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationDt == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvBuildingType;
      TextView tvBuildingType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingType == null) {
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

      // Reached only once all thirty lookups have succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new AddNewSiteBinding((ConstraintLayout) rootView, btnAddProduct, etAddress,
          etAmcProvider, etBatteryCapacity, etBatteryCapacityVDC, etCapacity, etChargeController,
          etComissionBy, etComissionDt, etContactPerson, etInverterPCU, etInverterPCUKVA,
          etPVModules, etPVModulesWP, etPhone, etSiteName, etSponsoredBy, etWarrantyDetails,
          binding_include, ivLocation, spAMC, spAMCStatus, tilAmcProvider, tvAMCPeriod,
          tvActivationDt, tvBlock, tvBuildingType, tvDistrict, tvGP, tvState, tvVillage);
    }
    // Turns the numeric id into its resource name, for example "com.britelix.scms:id/etPhone",
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means no caller ever gets a partly bound object.
    // getResourceName itself throws Resources.NotFoundException if the id is not in the app's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
