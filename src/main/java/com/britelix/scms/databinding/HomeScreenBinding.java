/*
 * Binds the home_screen layout, whose root is a RelativeLayout, to typed fields for its ten
 * required children. One of them is an included header layout, which is stored as its own
 * HeaderLayoutBinding rather than as a plain view. inflate creates the tree and passes it to bind.
 * bind resolves the ids in order and throws, naming the first missing one; otherwise it builds the
 * binding through the private constructor.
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

public final class HomeScreenBinding implements ViewBinding {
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
   * Unlike the other fields, this holds a nested binding for the view found under R.id.include,
   * not the view itself; callers reach the header's views through it.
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
   * Private and unchecked; bind has already ensured every argument, including the nested header
   * binding, is non-null before calling it.
   */
  private HomeScreenBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat btnSwitch,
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
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the screen's own RelativeLayout. Attaching, if
    // asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSwitch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // Ids written with underscores, such as current_date, are stored in camelCase fields such as
      // currentDate, so the field and id names differ.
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

      // The include is looked up as a plain View because only its presence is checked here; its
      // contents are handed to HeaderLayoutBinding.bind on the next line.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view was found; any exception thrown inside
      // HeaderLayoutBinding.bind leaves this method directly, not through the missing-id message
      // below.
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

      // Reached only when all ten lookups succeed; the root is cast to RelativeLayout last, so
      // another root type throws ClassCastException here.
      return new HomeScreenBinding((RelativeLayout) rootView, btnSwitch, currentDate, homeItemsGrid,
          image, binding_include, ll1, name, roleName, version, welcome);
    }
    // id holds the first of the ten ids whose lookup returned null, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
