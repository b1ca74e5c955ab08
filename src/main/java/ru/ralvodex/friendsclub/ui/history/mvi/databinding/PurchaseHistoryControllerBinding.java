/*
 * Gives typed access to the views of purchase_history_controller: an AnniversaryBanner, an
 * empty-state text and an EpoxyRecyclerView under a LinearLayout root. Inflation builds the tree
 * unattached and optionally adds it to parent. bind then fetches the three children in order and
 * throws for the first one not found.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.history.mvi.banner.AnniversaryBanner;

/**
 * View binding for purchase_history_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class PurchaseHistoryControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AnniversaryBanner purchaseHistoryAnniversaryBanner;

  public final TextView purchaseHistoryControllerEmptyMessage;

  /**
   * The field name is camel case, but bind looks it up by the snake case id
   * purchase_history_controller_recycler_view, which is also the name an error reports.
   */
  public final EpoxyRecyclerView purchaseHistoryControllerRecyclerView;

  public PurchaseHistoryControllerBinding(LinearLayout rootView,
      AnniversaryBanner purchaseHistoryAnniversaryBanner,
      TextView purchaseHistoryControllerEmptyMessage,
      EpoxyRecyclerView purchaseHistoryControllerRecyclerView) {
    this.rootView = rootView;
    this.purchaseHistoryAnniversaryBanner = purchaseHistoryAnniversaryBanner;
    this.purchaseHistoryControllerEmptyMessage = purchaseHistoryControllerEmptyMessage;
    this.purchaseHistoryControllerRecyclerView = purchaseHistoryControllerRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PurchaseHistoryControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PurchaseHistoryControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached so inflate returns the new root, which is what bind must receive; attaching
    // is done as a separate step.
    View root = inflater.inflate(R.layout.purchase_history_controller, parent, false);
    // Needs a non-null parent, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PurchaseHistoryControllerBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup. If the recycler view is missing, the message ends in
    // id/purchase_history_controller_recycler_view.
    missingId: {
      id = R.id.purchaseHistoryAnniversaryBanner;
      AnniversaryBanner purchaseHistoryAnniversaryBanner = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryAnniversaryBanner == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryControllerEmptyMessage;
      TextView purchaseHistoryControllerEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryControllerEmptyMessage == null) {
        break missingId;
      }

      id = R.id.purchase_history_controller_recycler_view;
      EpoxyRecyclerView purchaseHistoryControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryControllerRecyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, even after all
      // three lookups have passed.
      return new PurchaseHistoryControllerBinding((LinearLayout) rootView,
          purchaseHistoryAnniversaryBanner, purchaseHistoryControllerEmptyMessage,
          purchaseHistoryControllerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
