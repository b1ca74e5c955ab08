/*
 * View binding for a merge-style catalog toolbar layout: inflate adds the layout's views straight
 * into the given parent and then binds against that parent. bind resolves eight children in order,
 * including back controls, search bars, shopping cart views, a divider and a shadow. It builds the
 * binding only if all of them are present. Because the parent becomes the root, it must be a
 * ConstraintLayout for the cast in bind.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView;

public final class ViewCatalogToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton backButton;

  public final SearchBarView searchBar;

  public final View divider;

  public final ShoppingCartView cartView;

  public final View back;

  public final SearchBarView searchView;

  public final View shadow;

  public final ShoppingCartView shoppingCart;

  public ViewCatalogToolbarBinding(ConstraintLayout rootView, AppCompatImageButton backButton,
      SearchBarView searchBar, View divider, ShoppingCartView cartView, View back,
      SearchBarView searchView, View shadow, ShoppingCartView shoppingCart) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.divider = divider;
    this.cartView = cartView;
    this.back = back;
    this.searchView = searchView;
    this.shadow = shadow;
    this.shoppingCart = shoppingCart;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewCatalogToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so it cannot be inflated without a parent; this check
    // fails early with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which makes parent the
    // container that bind searches.
    inflater.inflate(R.layout.view_catalog_toolbar, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCatalogToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first missing ID among the eight stops the search and is
      // reported.
      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The divider's ID carries a layout prefix that its field name lacks, so this is the name to
      // look for in the layout.
      id = R.id.view_catalog_toolbar_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cartView;
      ShoppingCartView cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchBarView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shoppingCart;
      ShoppingCartView shoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCart == null) {
        break missingId;
      }

      // Casting rootView here means bind also requires a ConstraintLayout when called directly,
      // not only through inflate.
      return new ViewCatalogToolbarBinding((ConstraintLayout) rootView, backButton, searchBar,
          divider, cartView, back, searchView, shadow, shoppingCart);
    }
    // For example, a layout without shadow passes the first six lookups and then reports
    // R.id.shadow by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
