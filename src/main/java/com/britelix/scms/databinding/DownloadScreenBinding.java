/*
 * Connects the _download_screen layout to typed fields. inflate builds the tree and passes its
 * root to bind, which checks seven child ids in field order, wraps the included header in
 * HeaderLayoutBinding and passes everything to the private constructor. An absent view ends bind
 * with a NullPointerException naming it. A root that is not a ConstraintLayout ends it with a
 * ClassCastException.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

/**
 * Holds the views of layout _download_screen, including the nested header as its own binding.
 * Every field is non-null, because bind throws first if a lookup fails.
 */
public final class DownloadScreenBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final FrameLayout flMonthYear;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final TextView selectPlant;

  @NonNull
  public final AppCompatImageView selectPlantIcon;

  @NonNull
  public final Spinner spinner;

  /**
   * Private: bind is its only caller, and it calls this only after all seven lookups succeed.
   */
  private DownloadScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull EditText etDate,
      @NonNull FrameLayout flMonthYear, @NonNull HeaderLayoutBinding include,
      @NonNull TextView selectPlant, @NonNull AppCompatImageView selectPlantIcon,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.etDate = etDate;
    this.flMonthYear = flMonthYear;
    this.include = include;
    this.selectPlant = selectPlant;
    this.selectPlantIcon = selectPlantIcon;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; use the three-argument form when the root's layout_
    // attributes need a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout._download_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened when bind runs, so a lookup failure leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DownloadScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first missing one in field order.
    int id;
    // The first failed lookup breaks to the throw after this block, and every later lookup is
    // skipped.
    missingId: {
      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.flMonthYear;
      // The assignment casts to FrameLayout, so a view of another class under flMonthYear throws
      // ClassCastException rather than reaching the missing-view error.
      FrameLayout flMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (flMonthYear == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // HeaderLayoutBinding.bind checks the header's own views before the lookups below run.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      // Read as a TextView: the screen sets its text to the count of selected plants.
      id = R.id.select_plant;
      TextView selectPlant = ViewBindings.findChildViewById(rootView, id);
      if (selectPlant == null) {
        break missingId;
      }

      id = R.id.select_plant_icon;
      AppCompatImageView selectPlantIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPlantIcon == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Because spinner is checked last, it is reported only when all six earlier views exist.
      // With both btnDownload and spinner absent, the message names btnDownload.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new DownloadScreenBinding((ConstraintLayout) rootView, btnDownload, etDate,
          flMonthYear, binding_include, selectPlant, selectPlantIcon, spinner);
    }
    // getResourceName turns the id of the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
