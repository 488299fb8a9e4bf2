/*
 * Binds a download dialog layout, whose ConstraintLayout root holds a question text and four
 * AppCompatTextViews, two for dates and two for the save and cancel actions. inflate parses the
 * layout and passes the root to bind. bind checks each child in a fixed order and calls the
 * private constructor only when all five are present, so a returned binding has no null view. The
 * fields are final, so later code reads the same views without repeating findViewById.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class DownloadDialogScreenBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to ConstraintLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFromDate;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvToDate;

  private DownloadDialogScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvFromDate,
      @NonNull TextView tvQuestion, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvToDate) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFromDate = tvFromDate;
    this.tvQuestion = tvQuestion;
    this.tvSave = tvSave;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; addView attaches separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.download_dialog_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id changes before each lookup, so after a break it holds the first missing view; if tvCancel
    // and tvFromDate exist but tvQuestion does not, id stays R.id.tvQuestion and tvSave and
    // tvToDate are never looked up.
    missingId: {
      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      AppCompatTextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      // Unlike its siblings, this view is inferred as a plain TextView, so any TextView subclass
      // with this id binds without a cast error.
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      AppCompatTextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      return new DownloadDialogScreenBinding((ConstraintLayout) rootView, tvCancel, tvFromDate,
          tvQuestion, tvSave, tvToDate);
    }
    // The id becomes its full resource name, for example "<package>:id/tvQuestion", and is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
