/*
 * Connects the update_complaint_dialog layout to typed references for a remarks input, a question
 * text, resolved date and time texts, and cancel and save texts. Both inflate overloads inflate
 * the layout and pass its root to bind, which requires all six children and stops at the first one
 * that is missing. The fields are final, so a binding stays tied to the views found when it was
 * made.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britelix.scms.R;

public final class UpdateComplaintDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field typed as EditText; the date, time, cancel and save fields are AppCompatTextView
   * and tvQuestion is a plain TextView.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvResolvedDate;

  @NonNull
  public final AppCompatTextView tvResolvedTime;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Private, so instances come only from bind, once all six children and the root are known to be
   * present.
   */
  private UpdateComplaintDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemarks, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvQuestion, @NonNull AppCompatTextView tvResolvedDate,
      @NonNull AppCompatTextView tvResolvedTime, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.tvCancel = tvCancel;
    this.tvQuestion = tvQuestion;
    this.tvResolvedDate = tvResolvedDate;
    this.tvResolvedTime = tvResolvedTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateComplaintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which leaves placing getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateComplaintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attaching is done below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.update_complaint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateComplaintDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first gap. If etRemarks and tvCancel exist but tvQuestion does not, the
    // break happens with id set to R.id.tvQuestion and the three views after it are not looked up.
    missingId: {
      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvResolvedDate;
      AppCompatTextView tvResolvedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResolvedDate == null) {
        break missingId;
      }

      id = R.id.tvResolvedTime;
      AppCompatTextView tvResolvedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResolvedTime == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
      // type, even though all six children were found.
      return new UpdateComplaintDialogBinding((ConstraintLayout) rootView, etRemarks, tvCancel,
          tvQuestion, tvResolvedDate, tvResolvedTime, tvSave);
    }
    // getResourceName turns the last assigned id into its full resource name, so the message
    // points at the missing view rather than at a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
