/*
 * Holds typed references to the seventeen views of the order-history item, together with the root
 * they were found under. Callers either call inflate, which adds the layout's views to a given
 * parent and then runs bind on that parent, or call bind directly on a view that is already
 * inflated. bind looks up each view by its ID in a fixed order. It builds the binding only when
 * every lookup succeeds, and turns the first ID it cannot find into a NullPointerException that
 * names that resource. Once built, the binding's fields never change.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for item_orders_history.xml: the View root and the views its callers read.
 */
public final class ItemOrdersHistoryBinding implements ViewBinding {
  /**
   * This is the view that every lookup in bind searched under; after inflate it is the parent that
   * was passed in, not a view created by the layout.
   */
  public final View rootView;

  public final TextView itemOrdersHistoryBuildRating;

  public final FrameLayout itemOrdersHistoryBuildRatingView;

  public final ProgressButton itemOrdersHistoryCancelBtn;

  public final TextView itemOrdersHistoryDate;

  public final TextView itemOrdersHistoryDeliveryRating;

  public final FrameLayout itemOrdersHistoryDeliveryRatingView;

  public final Button itemOrdersHistoryEvaluateBtn;

  public final TextView itemOrdersHistoryItemsLeft;

  public final View itemOrdersHistoryLowerDivider;

  public final TextView itemOrdersHistoryOrdersNumber;

  public final Button itemOrdersHistoryPayBtn;

  public final FrameLayout itemOrdersHistoryRatingView;

  public final TextView itemOrdersHistoryShippingAddress;

  public final TextView itemOrdersHistoryShippingDatetime;

  public final TextView itemOrdersHistoryShippingStatusTitle;

  public final TextView itemOrdersHistoryStatus;

  public final TextView itemOrdersHistoryTotal;

  /**
   * Stores each reference exactly as given, with no null or type checks, so a binding built here
   * directly, rather than through bind, may hold nulls that bind would have rejected.
   */
  public ItemOrdersHistoryBinding(View rootView, TextView itemOrdersHistoryBuildRating,
      FrameLayout itemOrdersHistoryBuildRatingView, ProgressButton itemOrdersHistoryCancelBtn,
      TextView itemOrdersHistoryDate, TextView itemOrdersHistoryDeliveryRating,
      FrameLayout itemOrdersHistoryDeliveryRatingView, Button itemOrdersHistoryEvaluateBtn,
      TextView itemOrdersHistoryItemsLeft, View itemOrdersHistoryLowerDivider,
      TextView itemOrdersHistoryOrdersNumber, Button itemOrdersHistoryPayBtn,
      FrameLayout itemOrdersHistoryRatingView, TextView itemOrdersHistoryShippingAddress,
      TextView itemOrdersHistoryShippingDatetime, TextView itemOrdersHistoryShippingStatusTitle,
      TextView itemOrdersHistoryStatus, TextView itemOrdersHistoryTotal) {
    this.rootView = rootView;
    this.itemOrdersHistoryBuildRating = itemOrdersHistoryBuildRating;
    this.itemOrdersHistoryBuildRatingView = itemOrdersHistoryBuildRatingView;
    this.itemOrdersHistoryCancelBtn = itemOrdersHistoryCancelBtn;
    this.itemOrdersHistoryDate = itemOrdersHistoryDate;
    this.itemOrdersHistoryDeliveryRating = itemOrdersHistoryDeliveryRating;
    this.itemOrdersHistoryDeliveryRatingView = itemOrdersHistoryDeliveryRatingView;
    this.itemOrdersHistoryEvaluateBtn = itemOrdersHistoryEvaluateBtn;
    this.itemOrdersHistoryItemsLeft = itemOrdersHistoryItemsLeft;
    this.itemOrdersHistoryLowerDivider = itemOrdersHistoryLowerDivider;
    this.itemOrdersHistoryOrdersNumber = itemOrdersHistoryOrdersNumber;
    this.itemOrdersHistoryPayBtn = itemOrdersHistoryPayBtn;
    this.itemOrdersHistoryRatingView = itemOrdersHistoryRatingView;
    this.itemOrdersHistoryShippingAddress = itemOrdersHistoryShippingAddress;
    this.itemOrdersHistoryShippingDatetime = itemOrdersHistoryShippingDatetime;
    this.itemOrdersHistoryShippingStatusTitle = itemOrdersHistoryShippingStatusTitle;
    this.itemOrdersHistoryStatus = itemOrdersHistoryStatus;
    this.itemOrdersHistoryTotal = itemOrdersHistoryTotal;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; the return type stays plain View because
   * the root can be any parent the caller supplies.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemOrdersHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it; without one there
    // would be no container to hold the views and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so on return they are already its
    // children. The returned view is ignored because parent is what bind needs.
    inflater.inflate(R.layout.item_orders_history, parent);
    // The lookups search all of parent's children, including any it held before this call, not
    // only the views just added.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemOrdersHistoryBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block and skips the return at its end, landing on the
    // error path below; only a complete set of views reaches the constructor.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so the message names only the
      // earliest absent view; views later in the list are not checked at all.
      id = R.id.itemOrdersHistoryBuildRating;
      // findChildViewById returns null when rootView is not a ViewGroup or no child subtree holds
      // this ID, and that null is the only failure this method tests for.
      TextView itemOrdersHistoryBuildRating = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryBuildRating == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryBuildRatingView;
      FrameLayout itemOrdersHistoryBuildRatingView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryBuildRatingView == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryCancelBtn;
      // The generic result is cast at this assignment, so a view of another type carrying this ID
      // fails with a ClassCastException here rather than with the missing-view error.
      ProgressButton itemOrdersHistoryCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryCancelBtn == null) {
        break missingId;
      }

      // Example: if this lookup misses, id is R.id.itemOrdersHistoryDate when the break runs, the
      // three views already found are discarded, and the message names itemOrdersHistoryDate.
      id = R.id.itemOrdersHistoryDate;
      TextView itemOrdersHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryDate == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryDeliveryRating;
      TextView itemOrdersHistoryDeliveryRating = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryDeliveryRating == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryDeliveryRatingView;
      FrameLayout itemOrdersHistoryDeliveryRatingView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryDeliveryRatingView == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryEvaluateBtn;
      Button itemOrdersHistoryEvaluateBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryEvaluateBtn == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryItemsLeft;
      TextView itemOrdersHistoryItemsLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryItemsLeft == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryLowerDivider;
      View itemOrdersHistoryLowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryLowerDivider == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryOrdersNumber;
      TextView itemOrdersHistoryOrdersNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryOrdersNumber == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryPayBtn;
      Button itemOrdersHistoryPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryPayBtn == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryRatingView;
      FrameLayout itemOrdersHistoryRatingView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryRatingView == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryShippingAddress;
      TextView itemOrdersHistoryShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryShippingAddress == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryShippingDatetime;
      TextView itemOrdersHistoryShippingDatetime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryShippingDatetime == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryShippingStatusTitle;
      TextView itemOrdersHistoryShippingStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryShippingStatusTitle == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryStatus;
      TextView itemOrdersHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryStatus == null) {
        break missingId;
      }

      id = R.id.itemOrdersHistoryTotal;
      TextView itemOrdersHistoryTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemOrdersHistoryTotal == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every field of the new binding is
      // non-null. Arguments must follow the constructor's parameter order, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new ItemOrdersHistoryBinding(rootView, itemOrdersHistoryBuildRating,
          itemOrdersHistoryBuildRatingView, itemOrdersHistoryCancelBtn, itemOrdersHistoryDate,
          itemOrdersHistoryDeliveryRating, itemOrdersHistoryDeliveryRatingView,
          itemOrdersHistoryEvaluateBtn, itemOrdersHistoryItemsLeft, itemOrdersHistoryLowerDivider,
          itemOrdersHistoryOrdersNumber, itemOrdersHistoryPayBtn, itemOrdersHistoryRatingView,
          itemOrdersHistoryShippingAddress, itemOrdersHistoryShippingDatetime,
          itemOrdersHistoryShippingStatusTitle, itemOrdersHistoryStatus, itemOrdersHistoryTotal);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example one
    // ending in id/itemOrdersHistoryTotal when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
