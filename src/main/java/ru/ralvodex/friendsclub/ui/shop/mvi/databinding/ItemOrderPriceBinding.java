/*
 * Gives typed access to the seven text views of the order-price layout: assembly price, discount,
 * product count, shipping price, shipping type name, subtotal and total. inflate attaches the
 * merge layout's views to the caller's parent and binds that parent as root. bind can also be used
 * alone on a tree that already holds them; it resolves the views in the constructor's order and
 * throws naming the first absent one.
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
 * View binding for item_order_price.xml: the View root and the views its callers read.
 */
public final class ItemOrderPriceBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot returns a view the layout did not
   * create.
   */
  public final View rootView;

  public final TextView assemblyPrice;

  public final TextView discount;

  public final TextView productCount;

  public final TextView shippingPrice;

  public final TextView shippingTypeName;

  public final TextView subTotal;

  public final TextView total;

  /**
   * Assigns references only; a binding built here directly is not checked, unlike one returned by
   * bind.
   */
  public ItemOrderPriceBinding(View rootView, TextView assemblyPrice, TextView discount,
      TextView productCount, TextView shippingPrice, TextView shippingTypeName, TextView subTotal,
      TextView total) {
    this.rootView = rootView;
    this.assemblyPrice = assemblyPrice;
    this.discount = discount;
    this.productCount = productCount;
    this.shippingPrice = shippingPrice;
    this.shippingTypeName = shippingTypeName;
    this.subTotal = subTotal;
    this.total = total;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemOrderPriceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejecting null here stops the inflate call from running without a parent; the exception
    // message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_order_price, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemOrderPriceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.assemblyPrice;
      TextView assemblyPrice = ViewBindings.findChildViewById(rootView, id);
      if (assemblyPrice == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.productCount;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.shippingPrice;
      TextView shippingPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingPrice == null) {
        break missingId;
      }

      id = R.id.shippingTypeName;
      TextView shippingTypeName = ViewBindings.findChildViewById(rootView, id);
      if (shippingTypeName == null) {
        break missingId;
      }

      id = R.id.subTotal;
      TextView subTotal = ViewBindings.findChildViewById(rootView, id);
      if (subTotal == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all seven views were found.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new ItemOrderPriceBinding(rootView, assemblyPrice, discount, productCount,
          shippingPrice, shippingTypeName, subTotal, total);
    }
    // Example: if assemblyPrice, discount and productCount are found but shippingPrice is not, the
    // search stops there and the message names the shippingPrice resource; the last three are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
