/*
 * Holds typed references to a purchase-amount progress view and the Epoxy list nested inside it,
 * so callers reach the list without repeated lookups. bind searches the given root for the list by
 * id, then casts that same root to PurchaseAmountProgressView.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.PurchaseAmountProgressView;

public final class ModelPurchaseAmountProgressBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, and getRoot returns it unchanged.
   */
  public final PurchaseAmountProgressView rootView;

  public final EpoxyRecyclerView recyclerView;

  public ModelPurchaseAmountProgressBinding(PurchaseAmountProgressView rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public PurchaseAmountProgressView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ModelPurchaseAmountProgressBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a PurchaseAmountProgressView. Any other root type throws
      // ClassCastException here, even though the child lookup succeeded.
      return new ModelPurchaseAmountProgressBinding((PurchaseAmountProgressView) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
