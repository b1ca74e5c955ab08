/*
 * Holds the views of the controller_product_card layout as typed fields under a CoordinatorLayout
 * root. There is no bind or inflate method here, so the constructor receives every view already
 * found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.view.ProductUnavailableView;

/**
 * View binding for controller_product_card.xml: the CoordinatorLayout root and the views its
 * callers read.
 */
public final class ControllerProductCardBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * backButton, favoriteButton and shareButton share one type, so the constructor cannot catch
   * them being passed in the wrong order.
   */
  public final AppCompatImageView backButton;

  public final AppCompatImageView favoriteButton;

  /**
   * content and buttons are nested bindings rather than Views, and each gives access to its own
   * layout's views.
   */
  public final LayoutProductCardContentBinding content;

  public final ErrorModernView errorView;

  public final ViewProductCardButtonsBinding buttons;

  public final ProductUnavailableView productUnavailableView;

  public final AppCompatImageView shareButton;

  public ControllerProductCardBinding(CoordinatorLayout rootView, AppCompatImageView backButton,
      AppCompatImageView favoriteButton, LayoutProductCardContentBinding content,
      ErrorModernView errorView, ViewProductCardButtonsBinding buttons,
      ProductUnavailableView productUnavailableView, AppCompatImageView shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.favoriteButton = favoriteButton;
    this.content = content;
    this.errorView = errorView;
    this.buttons = buttons;
    this.productUnavailableView = productUnavailableView;
    this.shareButton = shareButton;
  }

  /**
   * Narrows getRoot to CoordinatorLayout so callers need no cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
