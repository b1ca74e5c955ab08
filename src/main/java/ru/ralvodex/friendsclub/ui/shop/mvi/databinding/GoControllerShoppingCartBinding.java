/*
 * Binds the shopping-cart layout R.layout.go_controller_shopping_cart, whose root must be a
 * LinearLayout, to twelve typed fields. inflate creates the tree, and bind fills the fields by id
 * lookups below the root, in the order the fields are declared. The resulting object is immutable
 * and reacts to nothing, so callers set listeners and content through the fields. A layout lacking
 * any of the twelve ids cannot be bound at all.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import go.shoppingcart.list.itemview.GoEmptyCartView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.core.views.AddressModel;

/**
 * View binding for go_controller_shopping_cart.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerShoppingCartBinding implements ViewBinding {
  /**
   * Held for getRoot; it is the same object passed to bind, only cast.
   */
  public final LinearLayout rootView;

  public final AddressModel addressModel;

  public final Button buttonLoading;

  public final Button buttonName;

  public final Button buttonTotal;

  public final Button cartButton;

  public final GoEmptyCartView shoppingCartControllerEmpty;

  public final ErrorPageView shoppingCartControllerError;

  public final EpoxyRecyclerView shoppingCartControllerRecyclerView;

  public final SwipeRefreshLayout shoppingCartControllerRefresh;

  public final ProgressBar shoppingCartControllerProgress;

  public final Toolbar shoppingCartControllerToolbar;

  public final View overlay;

  /**
   * Plain assignment with no checks, so a binding built directly may hold nulls that bind would
   * have rejected.
   */
  public GoControllerShoppingCartBinding(LinearLayout rootView,
      AddressModel addressModel, Button buttonLoading, Button buttonName,
      Button buttonTotal, Button cartButton, GoEmptyCartView shoppingCartControllerEmpty,
      ErrorPageView shoppingCartControllerError,
      EpoxyRecyclerView shoppingCartControllerRecyclerView,
      SwipeRefreshLayout shoppingCartControllerRefresh, ProgressBar shoppingCartControllerProgress,
      Toolbar shoppingCartControllerToolbar, View overlay) {
    this.rootView = rootView;
    this.addressModel = addressModel;
    this.buttonLoading = buttonLoading;
    this.buttonName = buttonName;
    this.buttonTotal = buttonTotal;
    this.cartButton = cartButton;
    this.shoppingCartControllerEmpty = shoppingCartControllerEmpty;
    this.shoppingCartControllerError = shoppingCartControllerError;
    this.shoppingCartControllerRecyclerView = shoppingCartControllerRecyclerView;
    this.shoppingCartControllerRefresh = shoppingCartControllerRefresh;
    this.shoppingCartControllerProgress = shoppingCartControllerProgress;
    this.shoppingCartControllerToolbar = shoppingCartControllerToolbar;
    this.overlay = overlay;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  public static GoControllerShoppingCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoControllerShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root; passing true would return
    // parent instead, and bind would receive parent rather than the root.
    View root = inflater.inflate(R.layout.go_controller_shopping_cart, parent, false);
    // Attaching is a separate step, so the root is added once and only when asked; a null parent
    // here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerShoppingCartBinding bind(View rootView) {
    // Holds the id of the lookup in progress so the error below can name it.
    int id;
    // There are twelve lookups, each ending the block on null. If buttonTotal is the first absent
    // view, id is R.id.buttonTotal at the break, and cartButton through overlay are never looked
    // up.
    missingId: {
      id = R.id.addressModel;
      // findChildViewById checks the children of rootView and their descendants and returns null
      // when rootView is not a ViewGroup, which sends even this first lookup to the error path.
      AddressModel addressModel = ViewBindings.findChildViewById(rootView, id);
      if (addressModel == null) {
        break missingId;
      }

      id = R.id.buttonLoading;
      Button buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      id = R.id.buttonName;
      Button buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      id = R.id.buttonTotal;
      Button buttonTotal = ViewBindings.findChildViewById(rootView, id);
      if (buttonTotal == null) {
        break missingId;
      }

      id = R.id.cartButton;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerEmpty;
      GoEmptyCartView shoppingCartControllerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerEmpty == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerError;
      ErrorPageView shoppingCartControllerError = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerError == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerRecyclerView;
      EpoxyRecyclerView shoppingCartControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerRecyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerRefresh;
      SwipeRefreshLayout shoppingCartControllerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerRefresh == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerProgress;
      ProgressBar shoppingCartControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerProgress == null) {
        break missingId;
      }

      id = R.id.shoppingCartControllerToolbar;
      Toolbar shoppingCartControllerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartControllerToolbar == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Typed as View, so this lookup accepts any view class with this id, unlike the typed
      // lookups above.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Only here is rootView cast, so a non-LinearLayout root that has all twelve views fails
      // with ClassCastException, not the missing-view error.
      return new GoControllerShoppingCartBinding((LinearLayout) rootView, addressModel,
          buttonLoading, buttonName, buttonTotal, cartButton, shoppingCartControllerEmpty,
          shoppingCartControllerError, shoppingCartControllerRecyclerView,
          shoppingCartControllerRefresh, shoppingCartControllerProgress,
          shoppingCartControllerToolbar, overlay);
    }
    // Resolves the remembered id to its full resource name, such as the package followed by
    // :id/buttonTotal, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
