/*
 * Binds a product card with fourteen child views: three images (ageRestrictionIcon, favorite,
 * image), seven text views (name, price, priceWithoutDiscount, productRating, promotionTag,
 * quantity, unit) and four plain views (decrement, increment, minus, plus). Only bind is provided,
 * so the caller supplies a root that already contains these views. bind returns a binding only
 * when every one of the fourteen lookups finds its view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_product_item.xml: the View root and the views its callers read.
 */
public final class ViewProductItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ageRestrictionIcon;

  /**
   * Typed as plain View, so any view class with this id is accepted; the same holds for increment,
   * minus and plus.
   */
  public final View decrement;

  public final ImageView favorite;

  public final ImageView image;

  public final View increment;

  public final View minus;

  public final TextView name;

  public final View plus;

  public final TextView price;

  public final TextView priceWithoutDiscount;

  public final TextView productRating;

  public final TextView promotionTag;

  public final TextView quantity;

  public final TextView unit;

  public ViewProductItemBinding(View rootView, ImageView ageRestrictionIcon, View decrement,
      ImageView favorite, ImageView image, View increment, View minus, TextView name, View plus,
      TextView price, TextView priceWithoutDiscount, TextView productRating, TextView promotionTag,
      TextView quantity, TextView unit) {
    this.rootView = rootView;
    this.ageRestrictionIcon = ageRestrictionIcon;
    this.decrement = decrement;
    this.favorite = favorite;
    this.image = image;
    this.increment = increment;
    this.minus = minus;
    this.name = name;
    this.plus = plus;
    this.price = price;
    this.priceWithoutDiscount = priceWithoutDiscount;
    this.productRating = productRating;
    this.promotionTag = promotionTag;
    this.quantity = quantity;
    this.unit = unit;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewProductItemBinding bind(View rootView) {
    int id;
    // Lookups run in field order from ageRestrictionIcon to unit. A null result breaks out with id
    // still holding the sought id, so only the first missing view is named: a root lacking both
    // minus and quantity reports minus.
    missingId: {
      id = R.id.ageRestrictionIcon;
      // The found view is cast to ImageView on assignment, so a view with this id but of another
      // class throws ClassCastException instead of reaching the missing-view message.
      ImageView ageRestrictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ageRestrictionIcon == null) {
        break missingId;
      }

      id = R.id.decrement;
      View decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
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

      id = R.id.increment;
      View increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.minus;
      View minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plus;
      View plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceWithoutDiscount;
      TextView priceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.productRating;
      TextView productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.promotionTag;
      TextView promotionTag = ViewBindings.findChildViewById(rootView, id);
      if (promotionTag == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several neighbours share a type,
      // so a swap such as price with priceWithoutDiscount would still compile but store the wrong
      // views.
      return new ViewProductItemBinding(rootView, ageRestrictionIcon, decrement, favorite, image,
          increment, minus, name, plus, price, priceWithoutDiscount, productRating, promotionTag,
          quantity, unit);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message shows the
    // view's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
