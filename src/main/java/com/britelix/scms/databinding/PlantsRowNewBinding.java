/*
 * Holds typed references to the plants_row_new layout, whose root is a CardView. The root contains
 * text views for block, capacity, gp, name, plant_id and village, plus two AppCompatImageView
 * icons. inflate inflates the layout and hands the root to bind. bind checks each id in order and
 * creates the binding only when all eight are present, so every public field is non-null. The
 * binding holds the view references and exposes them directly; it does not populate or modify the
 * views.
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

public final class PlantsRowNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView gp;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView lfeticon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView plantId;

  @NonNull
  public final TextView village;

  /**
   * Private; reached only from bind, which passes the views in the same order as this parameter
   * list. Two parameters are AppCompatImageView and six are TextView, so swapping arguments of the
   * same type would still compile.
   */
  private PlantsRowNewBinding(@NonNull CardView rootView, @NonNull TextView block,
      @NonNull TextView capacity, @NonNull TextView gp, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView lfeticon, @NonNull TextView name, @NonNull TextView plantId,
      @NonNull TextView village) {
    this.rootView = rootView;
    this.block = block;
    this.capacity = capacity;
    this.gp = gp;
    this.icon = icon;
    this.lfeticon = lfeticon;
    this.name = name;
    this.plantId = plantId;
    this.village = village;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantsRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the CardView's layout_* attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantsRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind still receives the
    // CardView root. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.plants_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantsRowNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run block, capacity, gp, icon, lfeticon, name, plant_id, village. id is reassigned
    // before each one, so the first failure in this order is the one reported.
    missingId: {
      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.gp;
      TextView gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.icon;
      // If the view found under this id is not an AppCompatImageView, the assignment throws
      // ClassCastException instead of breaking to the missing-id path.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lfeticon;
      AppCompatImageView lfeticon = ViewBindings.findChildViewById(rootView, id);
      if (lfeticon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plant_id;
      TextView plantId = ViewBindings.findChildViewById(rootView, id);
      if (plantId == null) {
        break missingId;
      }

      id = R.id.village;
      TextView village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // A root that is not a CardView fails with ClassCastException here, but only after all eight
      // child lookups have succeeded.
      return new PlantsRowNewBinding((CardView) rootView, block, capacity, gp, icon, lfeticon, name,
          plantId, village);
    }
    // Maps the failed numeric id back to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
