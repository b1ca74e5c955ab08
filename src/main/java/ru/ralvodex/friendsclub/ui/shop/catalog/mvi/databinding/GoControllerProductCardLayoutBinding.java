/*
 * Holds references to the views of a product card screen: a CoordinatorLayout root, three image
 * buttons, an error page view, and three nested bindings for content, buttons and placeholder.
 * Instances come from the constructor alone, so callers pass in views they have already found, and
 * getRoot hands back the root to place in a parent.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for go_controller_product_card_layout.xml: the CoordinatorLayout root and the views
 * its callers read.
 */
public final class GoControllerProductCardLayoutBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatImageView backButton;

  public final AppCompatImageView favoriteButton;

  /**
   * Nested binding for the scrolling product content; its own getRoot returns that included
   * layout's NestedScrollView.
   */
  public final GoLayoutProductCardContentBinding content;

  public final ErrorPageView errorView;

  public final GoViewProductCardButtonsBinding buttons;

  public final GoViewProductCardPlaceholderBinding placeholder;

  public final AppCompatImageView shareButton;

  public GoControllerProductCardLayoutBinding(CoordinatorLayout rootView,
      AppCompatImageView backButton, AppCompatImageView favoriteButton,
      GoLayoutProductCardContentBinding content, ErrorPageView errorView,
      GoViewProductCardButtonsBinding buttons, GoViewProductCardPlaceholderBinding placeholder,
      AppCompatImageView shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.favoriteButton = favoriteButton;
    this.content = content;
    this.errorView = errorView;
    this.buttons = buttons;
    this.placeholder = placeholder;
    this.shareButton = shareButton;
  }

  /**
   * The return type is narrowed to CoordinatorLayout, so callers get the root without a cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
