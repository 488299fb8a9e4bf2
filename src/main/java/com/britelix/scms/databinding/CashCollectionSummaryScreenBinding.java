/*
 * Binds the cash collection summary layout to typed references. inflate builds the view tree from
 * R.layout.cash_collection_summary_screen and hands its root to bind, which looks up sixteen
 * required views by id and passes them to the private constructor. Callers either inflate here or
 * call bind on a root they already have, then use the public final fields and getRoot. The shared
 * header is wrapped in its own HeaderLayoutBinding, so its children are reached through include. A
 * missing view stops bind with a NullPointerException naming the first absent id, so no binding is
 * returned with gaps.
 */
package com.britelix.scms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.britelix.scms.R;

/**
 * One instance belongs to one inflated root. Every field is set once in the constructor, so the
 * binding stays tied to the views it was built from and must be rebuilt if the layout is inflated
 * again.
 */
public final class CashCollectionSummaryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final FrameLayout fromDateIcon;

  @NonNull
  public final HeaderLayoutBinding include;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RecyclerView plantsListRecycler;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final EditText selectFromDate;

  @NonNull
  public final EditText selectPlant;

  @NonNull
  public final AppCompatImageView selectPlantIcon;

  @NonNull
  public final LinearLayout selectPlantLayout;

  @NonNull
  public final EditText selectToDate;

  @NonNull
  public final FrameLayout toDateIcon;

  @NonNull
  public final TextInputLayout topupLayout;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final LinearLayout totalAmountTextLayout;

  @NonNull
  public final TextInputLayout tvSearch;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it checks
   * nothing itself and only stores the references it is given.
   */
  private CashCollectionSummaryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout bankLayout, @NonNull FrameLayout fromDateIcon,
      @NonNull HeaderLayoutBinding include, @NonNull LinearLayout ll1,
      @NonNull RecyclerView plantsListRecycler, @NonNull EditText searchItem,
      @NonNull EditText selectFromDate, @NonNull EditText selectPlant,
      @NonNull AppCompatImageView selectPlantIcon, @NonNull LinearLayout selectPlantLayout,
      @NonNull EditText selectToDate, @NonNull FrameLayout toDateIcon,
      @NonNull TextInputLayout topupLayout, @NonNull TextView totalAmountText,
      @NonNull LinearLayout totalAmountTextLayout, @NonNull TextInputLayout tvSearch) {
    this.rootView = rootView;
    this.bankLayout = bankLayout;
    this.fromDateIcon = fromDateIcon;
    this.include = include;
    this.ll1 = ll1;
    this.plantsListRecycler = plantsListRecycler;
    this.searchItem = searchItem;
    this.selectFromDate = selectFromDate;
    this.selectPlant = selectPlant;
    this.selectPlantIcon = selectPlantIcon;
    this.selectPlantLayout = selectPlantLayout;
    this.selectToDate = selectToDate;
    this.toDateIcon = toDateIcon;
    this.topupLayout = topupLayout;
    this.totalAmountText = totalAmountText;
    this.totalAmountTextLayout = totalAmountTextLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashCollectionSummaryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashCollectionSummaryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent. parent is still passed so the root's layout attributes become params suited to that
    // parent.
    View root = inflater.inflate(R.layout.cash_collection_summary_screen, parent, false);
    // When attachToParent is true, parent must be non-null because it is used directly here. The
    // root is added before bind runs, so a failing bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashCollectionSummaryScreenBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, leaving id set to
    // the id that failed. Lookups run in the order below, so with several views absent only the
    // first is named: if both bank_layout and tvSearch are missing, the message names bank_layout.
    missingId: {
      id = R.id.bank_layout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.from_date_icon;
      FrameLayout fromDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromDateIcon == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is found as a plain View and then bound as a whole, so HeaderLayoutBinding.bind
      // runs its own lookups before ll1 is checked.
      HeaderLayoutBinding binding_include = HeaderLayoutBinding.bind(include);

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.plants_list_recycler;
      RecyclerView plantsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plantsListRecycler == null) {
        break missingId;
      }

      id = R.id.search_item;
      EditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.select_from_date;
      EditText selectFromDate = ViewBindings.findChildViewById(rootView, id);
      if (selectFromDate == null) {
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

      id = R.id.select_to_date;
      EditText selectToDate = ViewBindings.findChildViewById(rootView, id);
      if (selectToDate == null) {
        break missingId;
      }

      id = R.id.to_date_icon;
      FrameLayout toDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDateIcon == null) {
        break missingId;
      }

      id = R.id.topup_layout;
      TextInputLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.total_amount_text_layout;
      LinearLayout totalAmountTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextLayout == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextInputLayout tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a root of any other
      // type fails here with a ClassCastException even when every child was found.
      return new CashCollectionSummaryScreenBinding((ConstraintLayout) rootView, bankLayout,
          fromDateIcon, binding_include, ll1, plantsListRecycler, searchItem, selectFromDate,
          selectPlant, selectPlantIcon, selectPlantLayout, selectToDate, toDateIcon, topupLayout,
          totalAmountText, totalAmountTextLayout, tvSearch);
    }
    // getResourceName gives the full name, for example "com.britelix.scms:id/bank_layout", which
    // reads better in a crash log than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding that callers receive from bind or inflate
    // always has all seventeen references filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
