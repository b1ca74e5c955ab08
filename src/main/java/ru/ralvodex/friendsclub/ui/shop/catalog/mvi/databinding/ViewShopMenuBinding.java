/*
 * Groups the root view with the four IconTextVerticalView menu buttons (catalog, favourites,
 * how-to-buy and order history). Callers construct it directly from views they already hold, and
 * getRoot returns the root they supplied.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.widgets.IconTextVerticalView;

/**
 * View binding for view_shop_menu.xml: the View root and the views its callers read.
 */
public final class ViewShopMenuBinding implements ViewBinding {
  public final View rootView;

  public final IconTextVerticalView btnCatalog;

  public final IconTextVerticalView btnFavorite;

  public final IconTextVerticalView btnHowToBuy;

  public final IconTextVerticalView btnOrdersHistory;

  public ViewShopMenuBinding(View rootView, IconTextVerticalView btnCatalog,
      IconTextVerticalView btnFavorite, IconTextVerticalView btnHowToBuy,
      IconTextVerticalView btnOrdersHistory) {
    this.rootView = rootView;
    this.btnCatalog = btnCatalog;
    this.btnFavorite = btnFavorite;
    this.btnHowToBuy = btnHowToBuy;
    this.btnOrdersHistory = btnOrdersHistory;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
