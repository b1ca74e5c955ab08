/*
 * Holds a LinearLayout root with an addToCartButton ProgressButton and two image views,
 * decrementButton and incrementButton. The class has no inflate or bind method, so a binding comes
 * only from its constructor, holding whatever views the caller passes in.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for view_product_card_buttons.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ViewProductCardButtonsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton addToCartButton;

  public final AppCompatImageView decrementButton;

  public final AppCompatImageView incrementButton;

  public ViewProductCardButtonsBinding(LinearLayout rootView, ProgressButton addToCartButton,
      AppCompatImageView decrementButton, AppCompatImageView incrementButton) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
