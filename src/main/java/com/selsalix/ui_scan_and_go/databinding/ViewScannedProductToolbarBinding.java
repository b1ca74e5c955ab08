/*
 * Holds the back button and the ShoppingCartView of view_scanned_product_toolbar under a
 * ConstraintLayout root. With only a constructor, its views are found by whoever builds it.
 * ScreenScanedProductControllerBinding exposes it as its toolbar field.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView;

/**
 * View binding for view_scanned_product_toolbar.xml: the ConstraintLayout root and the views its
 * callers read.
 */
public final class ViewScannedProductToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton backButton;

  public final ShoppingCartView shoppingCartView;

  public ViewScannedProductToolbarBinding(ConstraintLayout rootView,
      AppCompatImageButton backButton, ShoppingCartView shoppingCartView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shoppingCartView = shoppingCartView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
