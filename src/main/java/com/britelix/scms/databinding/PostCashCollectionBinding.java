/*
 * Wraps the post_cash_collection layout, whose root is a CardView, in an object that holds typed
 * references to its nine child views, so callers read them as fields instead of searching by ID.
 * Either inflate method builds the view tree and hands its root to bind. bind looks up every child
 * and throws a NullPointerException naming the first absent ID; otherwise it passes all of them to
 * the private constructor. The fields are final and set only there, so a returned binding has
 * every reference non-null.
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

public final class PostCashCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountRecievedText;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final AppCompatImageView ivReceipt;

  @NonNull
  public final TextView rechargeDate;

  @NonNull
  public final TextView tvAmtReceived;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvDepositAmt;

  @NonNull
  public final TextView tvDepositDt;

  @NonNull
  public final TextView tvPlantName;

  /**
   * Called only from bind, and only after every lookup has succeeded, so each argument is already
   * non-null.
   */
  private PostCashCollectionBinding(@NonNull CardView rootView,
      @NonNull TextView amountRecievedText, @NonNull TextView dueDateText,
      @NonNull AppCompatImageView ivReceipt, @NonNull TextView rechargeDate,
      @NonNull TextView tvAmtReceived, @NonNull TextView tvBank, @NonNull TextView tvDepositAmt,
      @NonNull TextView tvDepositDt, @NonNull TextView tvPlantName) {
    this.rootView = rootView;
    this.amountRecievedText = amountRecievedText;
    this.dueDateText = dueDateText;
    this.ivReceipt = ivReceipt;
    this.rechargeDate = rechargeDate;
    this.tvAmtReceived = tvAmtReceived;
    this.tvBank = tvBank;
    this.tvDepositAmt = tvDepositAmt;
    this.tvDepositDt = tvDepositDt;
    this.tvPlantName = tvPlantName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCashCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so layout_ attributes on
    // the root element take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCashCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here even when the caller asked for it, because the parent is used
    // only to build the root's layout params and addView below does the attaching. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.post_cash_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCashCollectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if both due_date_text and tvBank are absent, id still holds due_date_text's ID at
    // the break, so the exception names that view and the later lookups never run.
    missingId: {
      id = R.id.amount_recieved_text;
      TextView amountRecievedText = ViewBindings.findChildViewById(rootView, id);
      if (amountRecievedText == null) {
        break missingId;
      }

      id = R.id.due_date_text;
      TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.ivReceipt;
      AppCompatImageView ivReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.recharge_date;
      TextView rechargeDate = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDate == null) {
        break missingId;
      }

      id = R.id.tvAmtReceived;
      TextView tvAmtReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtReceived == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvDepositAmt;
      TextView tvDepositAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmt == null) {
        break missingId;
      }

      id = R.id.tvDepositDt;
      TextView tvDepositDt = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDt == null) {
        break missingId;
      }

      id = R.id.tvPlantName;
      TextView tvPlantName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantName == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView; any other root type fails here with a
      // ClassCastException rather than a missing-ID error.
      return new PostCashCollectionBinding((CardView) rootView, amountRecievedText, dueDateText,
          ivReceipt, rechargeDate, tvAmtReceived, tvBank, tvDepositAmt, tvDepositDt, tvPlantName);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
