/*
 * Holds typed references to the views of the rthome_screen layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes it to bind, which resolves ten children by id in
 * declaration order and turns the include child into a HeaderLayoutBinding. bind calls the private
 * constructor only when every lookup succeeded. A failed lookup leaves the labelled block early
 * and ends in a NullPointerException carrying that id's resource name.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class RthomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final RecyclerView homeItemsGrid;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Holds the HeaderLayoutBinding made from the view under R.id.include, rather than that view
   * itself.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView welcome;

  /**
   * Private, so instances come only from bind, and none of the eleven fields can be null.
   */
  private RthomeScreenBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat btnSwitch,
      @NonNull TextView currentDate, @NonNull RecyclerView homeItemsGrid,
      @NonNull AppCompatImageView image, @NonNull HeaderLayoutBinding include,
      @NonNull LinearLayout ll1, @NonNull TextView name, @NonNull TextView roleName,
      @NonNull TextView version, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.currentDate = currentDate;
    this.homeItemsGrid = homeItemsGrid;
    this.image = image;
    this.include = include;
    this.ll1 = ll1;
    this.name = name;
    this.roleName = roleName;
    this.version = version;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RthomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that works
    // without a parent, since attaching needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RthomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attaching
    // is left to addView. As a result, bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.rthome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RthomeScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The switch is checked first, so a root missing every child reports btnSwitch.
      id = R.id.btnSwitch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.current_date;
      TextView currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.home_items_grid;
      RecyclerView homeItemsGrid = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsGrid == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.include;
      // Typed as a plain View, because the header binding below takes it as its root.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before ll1 and the later lookups, so an exception from the header's bind surfaces
      // even when a later view here is also missing.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a wrong root type with every child
      // present fails with a ClassCastException instead.
      return new RthomeScreenBinding((RelativeLayout) rootView, btnSwitch, currentDate,
          homeItemsGrid, image, binding_include, ll1, name, roleName, version, welcome);
    }
    // id still holds the value set just before the failing lookup; for example, it is
    // R.id.role_name if name was found but role_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
