/*
 * Binds the controller_shopping_cart layout: a LinearLayout root with two progress buttons, an
 * error view, two views typed only as View, a progress bar, a list, a swipe-refresh container and
 * a toolbar. This class has no inflate method, so callers must inflate the layout themselves and
 * pass its root to bind. bind resolves all nine views in field order and either returns a binding
 * with every field set or throws for the first ID it cannot find.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_shopping_cart.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerShoppingCartBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * buttonPrimary and checkoutButton are both ProgressButtons, told apart only by ID; a layout
   * that swaps the IDs compiles but swaps the buttons.
   */
  public final ProgressButton buttonPrimary;

  public final ProgressButton checkoutButton;

  public final ErrorView errorView;

  /**
   * overlay and shoppingCartControllerEmpty are typed only as View, so their more specific types
   * are unavailable without a cast.
   */
  public final View overlay;

  public final View shoppingCartControllerEmpty;

  public final ProgressBar shoppingCartControllerProgress;

  public final EpoxyRecyclerView shoppingCartControllerRecyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  /**
   * Assigns the ten arguments to the fields in the same order, with no null checks; bind only
   * passes views it has found.
   */
  public ControllerShoppingCartBinding(LinearLayout rootView, ProgressButton buttonPrimary,
      ProgressButton checkoutButton, ErrorView errorView, View overlay,
      View shoppingCartControllerEmpty, ProgressBar shoppingCartControllerProgress,
      EpoxyRecyclerView shoppingCartControllerRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.checkoutButton = checkoutButton;
    this.errorView = errorView;
    this.overlay = overlay;
    this.shoppingCartControllerEmpty = shoppingCartControllerEmpty;
    this.shoppingCartControllerProgress = shoppingCartControllerProgress;
    this.shoppingCartControllerRecyclerView = shoppingCartControllerRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's real
   * type without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerShoppingCartBinding bind(View rootView) {
    int id;
    // Because no inflate overload exists here, this is the only way to get a binding from a tree.
    // Each step sets id before searching, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.buttonPrimary;
      ProgressButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      ProgressButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerEmpty;
      View shoppingCartControllerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerEmpty == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerProgress;
      ProgressBar shoppingCartControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerProgress == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerRecyclerView;
      EpoxyRecyclerView shoppingCartControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerRecyclerView == null) {
        break missingId;
      }

      // Note the ID is swipeRefreshLayout here, not swipeRefresh as in the orders history layout;
      // each binding looks up only its own layout's IDs.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a LinearLayout.
      return new ControllerShoppingCartBinding((LinearLayout) rootView, buttonPrimary,
          checkoutButton, errorView, overlay, shoppingCartControllerEmpty,
          shoppingCartControllerProgress, shoppingCartControllerRecyclerView, swipeRefreshLayout,
          toolbar);
    }
    // The failure message names the resource, for example one ending in id/overlay, instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
