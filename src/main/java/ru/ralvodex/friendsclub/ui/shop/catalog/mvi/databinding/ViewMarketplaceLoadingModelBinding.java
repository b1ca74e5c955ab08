package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model.MarketPlaceServiceLoadingView;

/**
 * The root is the loading model view itself, and no child views are held.
 */
public final class ViewMarketplaceLoadingModelBinding implements ViewBinding {
  public final MarketPlaceServiceLoadingView rootView;

  public ViewMarketplaceLoadingModelBinding(MarketPlaceServiceLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
