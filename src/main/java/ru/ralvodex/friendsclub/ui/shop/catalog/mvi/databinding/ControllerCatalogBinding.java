/*
 * Holds the views of the controller_catalog layout as typed fields, with a CoordinatorLayout as
 * root. It has no bind or inflate method of its own, so whoever builds it must find every view
 * first and pass each one through the constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoMainAddressView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.loader.WelcomeLoaderModelView;

/**
 * View binding for controller_catalog.xml: the CoordinatorLayout root and the views its callers
 * read.
 */
public final class ControllerCatalogBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a View; its views are reached through that binding's own fields
   * and root.
   */
  public final LayoutCatalogMainContentBinding catalogContentBox;

  public final GoMainAddressView addressToolbar;

  /**
   * A MotionLayout, so this part of the screen can run transitions described in a motion scene as
   * well as hold static constraints.
   */
  public final MotionLayout mainContent;

  public final ErrorModernView onlineStoreErrorView;

  public final SearchBarView catalogSearchView;

  public final ShoppingCartView shoppingCartView;

  public final WelcomeLoaderModelView welcomeLoader;

  public ControllerCatalogBinding(CoordinatorLayout rootView,
      LayoutCatalogMainContentBinding catalogContentBox, GoMainAddressView addressToolbar,
      MotionLayout mainContent, ErrorModernView onlineStoreErrorView,
      SearchBarView catalogSearchView, ShoppingCartView shoppingCartView,
      WelcomeLoaderModelView welcomeLoader) {
    this.rootView = rootView;
    this.catalogContentBox = catalogContentBox;
    this.addressToolbar = addressToolbar;
    this.mainContent = mainContent;
    this.onlineStoreErrorView = onlineStoreErrorView;
    this.catalogSearchView = catalogSearchView;
    this.shoppingCartView = shoppingCartView;
    this.welcomeLoader = welcomeLoader;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without a
   * cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
