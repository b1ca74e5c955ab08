package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.PurchaseAmountProgressView;

/**
 * Binding whose root is the PurchaseAmountProgressView itself; getRoot always returns the same
 * instance passed to the constructor.
 */
public final class ModelPurchaseAmountProgressBinding implements ViewBinding {
  public final PurchaseAmountProgressView rootView;

  public ModelPurchaseAmountProgressBinding(PurchaseAmountProgressView rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
