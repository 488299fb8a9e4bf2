/*
 * Wraps the _pre_home_screen layout, whose root is a RelativeLayout, in an object holding typed
 * references to its children, including a nested HeaderLayoutBinding for the included header.
 * inflate builds the tree and calls bind. bind checks each required child in a fixed order and
 * throws a NullPointerException naming the first missing ID. If all are found, it builds the
 * nested header binding and passes everything to the private constructor. The root is stored
 * twice, as rootView and as main.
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

public final class PreHomeScreenBinding implements ViewBinding {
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
   * Binding built by HeaderLayoutBinding.bind from the child with ID include; it is held in place
   * of that raw view.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout ll1;

  /**
   * The same object as rootView. bind assigns the cast root here instead of searching for it by
   * ID.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView welcome;

  private PreHomeScreenBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat btnSwitch,
      @NonNull TextView currentDate, @NonNull RecyclerView homeItemsGrid,
      @NonNull AppCompatImageView image, @NonNull HeaderLayoutBinding include,
      @NonNull LinearLayout ll1, @NonNull RelativeLayout main, @NonNull TextView name,
      @NonNull TextView roleName, @NonNull TextView version, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.currentDate = currentDate;
    this.homeItemsGrid = homeItemsGrid;
    this.image = image;
    this.include = include;
    this.ll1 = ll1;
    this.main = main;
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
  public static PreHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens
    // separately through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout._pre_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreHomeScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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
      // Found as a plain View because only its presence and identity are needed here; typed access
      // to its contents comes from the nested binding built next.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built as soon as the include view is found, before the lookups for ll1 and the views after
      // it.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // No lookup is done, because main is the root itself: it is cast rather than searched for,
      // so it can never trigger the missing-ID path. The cast requires the root to be a
      // RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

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

      // This is the same cast as for main, so rootView and main end up referring to one object.
      return new PreHomeScreenBinding((RelativeLayout) rootView, btnSwitch, currentDate,
          homeItemsGrid, image, binding_include, ll1, main, name, roleName, version, welcome);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
