/*
 * Holds the add-to-cart ProgressButton and the minus and plus image views of view_product_buttons
 * under a LinearLayout root. With only a constructor, these views are found by whoever builds it.
 * ScreenScanedProductControllerBinding reaches them through its buttons field.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for view_product_buttons.xml: the LinearLayout root and the views its callers read.
 */
public final class ViewProductButtonsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton addToCartButton;

  public final AppCompatImageView minusButton;

  public final AppCompatImageView plusButton;

  public ViewProductButtonsBinding(LinearLayout rootView, ProgressButton addToCartButton,
      AppCompatImageView minusButton, AppCompatImageView plusButton) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
