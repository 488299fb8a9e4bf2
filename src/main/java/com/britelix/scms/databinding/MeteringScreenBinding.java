/*
 * Binds the metering_screen layout: a ConstraintLayout root with an add button, consumption,
 * production and remarks inputs, two text labels and an included header. bind looks up each child
 * in a fixed order and stops at the first one that is absent, so the exception names only that id
 * even when several are missing. The included header is not kept as a raw view. It is wrapped in
 * its own HeaderLayoutBinding, so its children are reached through include.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class MeteringScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddMetering;

  @NonNull
  public final EditText etConsumption;

  @NonNull
  public final EditText etProduction;

  @NonNull
  public final EditText etRemarks;

  /**
   * Holds the nested binding built from the view with id include, not that view itself.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final TextView tvMeteringMonthYear;

  @NonNull
  public final TextView tvSite;

  private MeteringScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddMetering, @NonNull EditText etConsumption,
      @NonNull EditText etProduction, @NonNull EditText etRemarks,
      @NonNull HeaderLayoutBinding include, @NonNull TextView tvMeteringMonthYear,
      @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.btnAddMetering = btnAddMetering;
    this.etConsumption = etConsumption;
    this.etProduction = etProduction;
    this.etRemarks = etRemarks;
    this.include = include;
    this.tvMeteringMonthYear = tvMeteringMonthYear;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeteringScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeteringScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root for bind. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.metering_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeteringScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAddMetering;
      AppCompatButton btnAddMetering = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMetering == null) {
        break missingId;
      }

      id = R.id.etConsumption;
      EditText etConsumption = ViewBindings.findChildViewById(rootView, id);
      if (etConsumption == null) {
        break missingId;
      }

      id = R.id.etProduction;
      EditText etProduction = ViewBindings.findChildViewById(rootView, id);
      if (etProduction == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.include;
      // The include id is checked for null before HeaderLayoutBinding.bind receives the view, so a
      // missing header is reported with this screen's include id.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from HeaderLayoutBinding.bind propagates out of this method, and the lookups
      // after it are never reached.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.tvMeteringMonthYear;
      TextView tvMeteringMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMeteringMonthYear == null) {
        break missingId;
      }

      id = R.id.tvSite;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast needs the root to be a
      // ConstraintLayout.
      return new MeteringScreenBinding((ConstraintLayout) rootView, btnAddMetering, etConsumption,
          etProduction, etRemarks, binding_include, tvMeteringMonthYear, tvSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
