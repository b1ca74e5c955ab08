/*
 * Binds the views of a product item: image, favorite icon, name, price, measure, tag, a product
 * button and a quantity widget with decrease and increase controls and a quantity text. inflate
 * merges the layout into a required parent and then calls bind on that parent. bind looks up all
 * 11 children in a fixed order and throws on the first one not found, naming it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_view_product_item.xml: the View root and the views its callers read.
 */
public final class GoViewProductItemBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed as plain View, as are increase and quantityWidget, so only View methods such as click
   * listeners and visibility apply without a cast.
   */
  public final View decrease;

  public final ImageView favorite;

  public final ImageView image;

  public final View increase;

  public final TextView measure;

  public final TextView price;

  public final Button productButton;

  public final TextView productName;

  public final TextView quantity;

  public final View quantityWidget;

  public final TextView tag;

  /**
   * The binding's 12 arguments follow the order the ids are checked in bind; several neighbours
   * share TextView or View types, so a misordered argument compiles silently.
   */
  public GoViewProductItemBinding(View rootView, View decrease, ImageView favorite, ImageView image,
      View increase, TextView measure, TextView price, Button productButton, TextView productName,
      TextView quantity, View quantityWidget, TextView tag) {
    this.rootView = rootView;
    this.decrease = decrease;
    this.favorite = favorite;
    this.image = image;
    this.increase = increase;
    this.measure = measure;
    this.price = price;
    this.productButton = productButton;
    this.productName = productName;
    this.quantity = quantity;
    this.quantityWidget = quantityWidget;
    this.tag = tag;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoViewProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own and must go into a parent, so null is rejected here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, because parent is
    // non-null.
    inflater.inflate(R.layout.go_view_product_item, parent);
    // The parent is bound, so getRoot on the result returns the caller's parent, not a new view.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewProductItemBinding bind(View rootView) {
    // Holds the id of the current lookup, so the thrown message names the first view that is
    // absent.
    int id;
    missingId: {
      id = R.id.decrease;
      View decrease = ViewBindings.findChildViewById(rootView, id);
      if (decrease == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.increase;
      View increase = ViewBindings.findChildViewById(rootView, id);
      if (increase == null) {
        break missingId;
      }

      id = R.id.measure;
      TextView measure = ViewBindings.findChildViewById(rootView, id);
      if (measure == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productButton;
      Button productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantityWidget;
      View quantityWidget = ViewBindings.findChildViewById(rootView, id);
      if (quantityWidget == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Reached only after all 11 lookups return non-null; the order of the checks above decides
      // which id the error names when several are absent.
      return new GoViewProductItemBinding(rootView, decrease, favorite, image, increase, measure,
          price, productButton, productName, quantity, quantityWidget, tag);
    }
    // Example: with decrease present but favorite absent, id still holds R.id.favorite and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
