/*
 * Binds the _p_download_screen layout to typed final fields through the same path: inflate builds
 * the view tree and hands its root to bind, which looks up twelve children by id and fails on the
 * first one that is absent. The include entry is handled differently from the rest. Its view is
 * passed to HeaderLayoutBinding.bind, and that result is stored instead of the view. bind casts
 * the root to ConstraintLayout, so the layout's top view must be one.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

public final class PDownloadScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final WebView containWebView;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final FrameLayout flMonthYear;

  /**
   * Holds the object returned by HeaderLayoutBinding.bind for the view with id include, not that
   * view itself.
   */
  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final EditText selectPlant;

  @NonNull
  public final AppCompatImageView selectPlantIcon;

  @NonNull
  public final LinearLayout selectPlantLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputLayout topupLayout;

  private PDownloadScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout bankLayout, @NonNull AppCompatButton btnDownload,
      @NonNull WebView containWebView, @NonNull EditText etDate, @NonNull FrameLayout flMonthYear,
      @NonNull HeaderLayoutBinding include, @NonNull LinearLayout ll1,
      @NonNull EditText selectPlant, @NonNull AppCompatImageView selectPlantIcon,
      @NonNull LinearLayout selectPlantLayout, @NonNull Spinner spinner,
      @NonNull TextInputLayout topupLayout) {
    this.rootView = rootView;
    this.bankLayout = bankLayout;
    this.btnDownload = btnDownload;
    this.containWebView = containWebView;
    this.etDate = etDate;
    this.flMonthYear = flMonthYear;
    this.include = include;
    this.ll1 = ll1;
    this.selectPlant = selectPlant;
    this.selectPlantIcon = selectPlantIcon;
    this.selectPlantLayout = selectPlantLayout;
    this.spinner = spinner;
    this.topupLayout = topupLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PDownloadScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach; the returned root is detached, and the caller must
    // add it to a hierarchy before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PDownloadScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes the root's layout params,
    // and the manual addView below does the attach when asked.
    View root = inflater.inflate(R.layout._p_download_screen, parent, false);
    // A true attachToParent with a null parent fails on this call, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PDownloadScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if bank_layout through flMonthYear are all found but include is absent, the
    // block exits with id equal to R.id.include before HeaderLayoutBinding.bind is ever reached.
    missingId: {
      id = R.id.bank_layout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.containWebView;
      WebView containWebView = ViewBindings.findChildViewById(rootView, id);
      if (containWebView == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.flMonthYear;
      FrameLayout flMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (flMonthYear == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because this method only checks that it exists; typed access comes
      // from the nested binding built next.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so it happens before ll1 and every
      // later id is checked. Any exception it raises leaves this method before the missing-view
      // message below.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.select_plant;
      EditText selectPlant = ViewBindings.findChildViewById(rootView, id);
      if (selectPlant == null) {
        break missingId;
      }

      id = R.id.select_plant_icon;
      AppCompatImageView selectPlantIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPlantIcon == null) {
        break missingId;
      }

      id = R.id.select_plant_layout;
      LinearLayout selectPlantLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPlantLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.topup_layout;
      TextInputLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups passed; the nested header binding, not the raw
      // include view, goes into the constructor.
      return new PDownloadScreenBinding((ConstraintLayout) rootView, bankLayout, btnDownload,
          containWebView, etDate, flMonthYear, binding_include, ll1, selectPlant, selectPlantIcon,
          selectPlantLayout, spinner, topupLayout);
    }
    // The numeric id is turned into its resource name so the message says which of the twelve
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
