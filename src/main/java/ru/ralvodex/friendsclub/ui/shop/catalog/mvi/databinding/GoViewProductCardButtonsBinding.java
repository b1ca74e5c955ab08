/*
 * Holds the product card's button row: an add-to-cart progress button, decrement and increment
 * image buttons and an inner LinearLayout, under a LinearLayout root. The caller supplies all of
 * them through the constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.GoProgressButton;

/**
 * View binding for go_view_product_card_buttons.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class GoViewProductCardButtonsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final GoProgressButton addToCartButton;

  public final AppCompatImageView decrementButton;

  public final AppCompatImageView incrementButton;

  /**
   * A second LinearLayout inside the root, not the root itself; do not confuse it with rootView.
   */
  public final LinearLayout layoutButton;

  /**
   * The decrement and increment parameters share a type, so swapping them compiles and reverses
   * the buttons.
   */
  public GoViewProductCardButtonsBinding(LinearLayout rootView, GoProgressButton addToCartButton,
      AppCompatImageView decrementButton, AppCompatImageView incrementButton,
      LinearLayout layoutButton) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.layoutButton = layoutButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
