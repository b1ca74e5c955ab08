/*
 * Finds and holds the views of the unavailable cart item, under a SwipeRevealLayout root: a delete
 * action, an image and three text views. bind looks them up by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Only after all are found does it cast
 * the root to SwipeRevealLayout.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_unavailable_shopping_cart.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ItemUnavailableShoppingCartBinding implements ViewBinding {
  public final SwipeRevealLayout rootView;

  /**
   * Held as a plain View, so a view of any type that carries this ID satisfies the lookup.
   */
  public final View actionDelete;

  public final ImageView image;

  public final TextView name;

  public final TextView price;

  public final TextView subtotal;

  public ItemUnavailableShoppingCartBinding(SwipeRevealLayout rootView, View actionDelete,
      ImageView image, TextView name, TextView price, TextView subtotal) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.image = image;
    this.name = name;
    this.price = price;
    this.subtotal = subtotal;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemUnavailableShoppingCartBinding bind(View rootView) {
    // Holds the ID of the current lookup, so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.actionDelete;
      View actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.image;
      // A view that is not an ImageView but carries this ID fails here with a ClassCastException
      // instead of the missing-view message.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type therefore
      // throws ClassCastException here, while a missing child is always reported first.
      return new ItemUnavailableShoppingCartBinding((SwipeRevealLayout) rootView, actionDelete, image,
          name, price, subtotal);
    }
    // Example: if only name is absent, id was last set to R.id.name, so the message names that
    // view and price and subtotal are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
