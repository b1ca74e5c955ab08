/*
 * Gives typed access to the seven text views of the shopping-cart summary layout: assembly and
 * delivery prices, discount, mass, product count, subtotal and total. inflate attaches the merge
 * layout's views to the caller's parent and binds that parent, making it the root. bind also works
 * alone on any tree that already contains the views. Lookups run in the order of the constructor's
 * parameters, and the first absent one stops the search.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_view_shopping_cart_info.xml: the View root and the views its callers read.
 */
public final class GoViewShoppingCartInfoBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the caller's parent, not a view from the layout.
   */
  public final View rootView;

  public final TextView assemblyPrice;

  public final TextView deliveryPrice;

  public final TextView discount;

  public final TextView mass;

  public final TextView productCount;

  public final TextView subtotal;

  public final TextView total;

  /**
   * Stores the references as given with no checks; only bind guarantees every field is non-null.
   */
  public GoViewShoppingCartInfoBinding(View rootView, TextView assemblyPrice,
      TextView deliveryPrice, TextView discount, TextView mass, TextView productCount,
      TextView subtotal, TextView total) {
    this.rootView = rootView;
    this.assemblyPrice = assemblyPrice;
    this.deliveryPrice = deliveryPrice;
    this.discount = discount;
    this.mass = mass;
    this.productCount = productCount;
    this.subtotal = subtotal;
    this.total = total;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoViewShoppingCartInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, inflate attaches the inflated views to it, which is why bind is then
    // called on parent rather than on the returned view.
    inflater.inflate(R.layout.go_view_shopping_cart_info, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewShoppingCartInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.assemblyPrice;
      TextView assemblyPrice = ViewBindings.findChildViewById(rootView, id);
      if (assemblyPrice == null) {
        break missingId;
      }

      id = R.id.deliveryPrice;
      TextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.mass;
      TextView mass = ViewBindings.findChildViewById(rootView, id);
      if (mass == null) {
        break missingId;
      }

      id = R.id.productCount;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new GoViewShoppingCartInfoBinding(rootView, assemblyPrice, deliveryPrice, discount,
          mass, productCount, subtotal, total);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/name string for the message, e.g. one ending in id/mass when the first four
    // lookups succeed and mass is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
