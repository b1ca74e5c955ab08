/*
 * Holds typed references to the views of the go_controller_favorites layout: a cart button, an
 * empty-state view, an error page, a list, a swipe-refresh layout and a toolbar. The inflate
 * overloads create the tree and pass it to bind. bind resolves the six ids in order, then
 * constructs the binding; any missing id ends in a NullPointerException naming it. No included
 * layouts are bound, so every field is a direct view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import go.shoppingcart.list.itemview.GoEmptyCartView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView;

/**
 * View binding for go_controller_favorites.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerFavoritesBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed ShoppingCartView although named cartButton.
   */
  public final ShoppingCartView cartButton;

  /**
   * Found under the empty id and typed GoEmptyCartView, the same type GoControllerCatalogBinding
   * uses for its button field.
   */
  public final GoEmptyCartView empty;

  public final ErrorPageView errorPage;

  public final EpoxyRecyclerView list;

  /**
   * Only a reference; this binding sets no refresh listener.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public GoControllerFavoritesBinding(LinearLayout rootView, ShoppingCartView cartButton,
      GoEmptyCartView empty, ErrorPageView errorPage, EpoxyRecyclerView list,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.empty = empty;
    this.errorPage = errorPage;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoControllerFavoritesBinding inflate(LayoutInflater inflater) {
    // Detached tree with no parent.
    return inflate(inflater, null, false);
  }

  public static GoControllerFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the root is attached only through the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.go_controller_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerFavoritesBinding bind(View rootView) {
    int id;
    // Lookup order: cartButton, empty, errorPage, list, swipeRefresh, toolbar; the first null
    // leaves its id in id and breaks out.
    missingId: {
      id = R.id.cartButton;
      ShoppingCartView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.empty;
      GoEmptyCartView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.errorPage;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of another type.
      return new GoControllerFavoritesBinding((LinearLayout) rootView, cartButton, empty, errorPage,
          list, swipeRefresh, toolbar);
    }
    // Reached only through a break; the id left by the failed step is turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
