/*
 * Binds the views of the controller_favorites layout, a LinearLayout root with six required
 * children, to typed fields. bind looks each child up by id in a fixed order and builds the
 * binding only when all are found. There is no inflate helper, so the caller inflates the layout
 * and passes in its root.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView;

/**
 * View binding for controller_favorites.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerFavoritesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorModernView errorView;

  /**
   * Held as a plain View, so any view class declared under this id passes the lookup; only its
   * presence is checked.
   */
  public final View nothingFound;

  public final EpoxyRecyclerView recyclerView;

  public final ShoppingCartView shoppingCartButton;

  /**
   * Found like any other child; bind sets neither its listener nor its refreshing state.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public ControllerFavoritesBinding(LinearLayout rootView, ErrorModernView errorView,
      View nothingFound, EpoxyRecyclerView recyclerView, ShoppingCartView shoppingCartButton,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.nothingFound = nothingFound;
    this.recyclerView = recyclerView;
    this.shoppingCartButton = shoppingCartButton;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerFavoritesBinding bind(View rootView) {
    int id;
    // Of the six lookups, the error view is checked first and the toolbar last; the block is left
    // at the first null, so only that view is reported even if later ones are missing as well.
    missingId: {
      id = R.id.errorView;
      ErrorModernView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.nothingFound;
      View nothingFound = ViewBindings.findChildViewById(rootView, id);
      if (nothingFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingCartButton;
      ShoppingCartView shoppingCartButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartButton == null) {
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

      // The root is cast only after every lookup has succeeded, so a wrong root type shows up as a
      // ClassCastException only when all the children exist.
      return new ControllerFavoritesBinding((LinearLayout) rootView, errorView, nothingFound,
          recyclerView, shoppingCartButton, swipeRefresh, toolbar);
    }
    // Reached only by a break; getResourceName renders the held id as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
