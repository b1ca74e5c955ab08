/*
 * Gives typed access to eight views of the unavailable-item cart row layout: a swipe-reveal
 * container, an image, a name text, three price texts, a unit text and a view named menuReplace.
 * There is no inflate method, so callers inflate the layout and pass its root to bind. bind looks
 * the eight views up in order and throws naming the first one it cannot find.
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
 * View binding for go_view_shopping_cart_unavailable_item_model.xml: the LinearLayout root and the
 * views its callers read.
 */
public final class GoViewShoppingCartUnavailableItemModelBinding implements ViewBinding {
  /**
   * Declared as a plain View, so bind accepts any root type and performs no cast on it.
   */
  public final View rootView;

  public final SwipeRevealLayout content;

  public final ImageView image;

  public final TextView itemPrice;

  public final TextView itemUnit;

  /**
   * Kept as a plain View, so the lookup accepts any view type under this id and callers get only
   * View methods without a cast.
   */
  public final View menuReplace;

  public final TextView name;

  public final TextView priceText;

  public final TextView priceWithUnit;

  /**
   * Assigns the references as given, resolving and checking nothing, which leaves all lookups and
   * checks to bind.
   */
  public GoViewShoppingCartUnavailableItemModelBinding(View rootView,
      SwipeRevealLayout content, ImageView image, TextView itemPrice, TextView itemUnit,
      View menuReplace, TextView name, TextView priceText, TextView priceWithUnit) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.itemPrice = itemPrice;
    this.itemUnit = itemUnit;
    this.menuReplace = menuReplace;
    this.name = name;
    this.priceText = priceText;
    this.priceWithUnit = priceWithUnit;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewShoppingCartUnavailableItemModelBinding bind(View rootView) {
    int id;
    missingId: {
      // The field named content holds a SwipeRevealLayout, so a different view type under this id
      // fails the cast at this assignment, not with the missing-view message.
      id = R.id.content;
      SwipeRevealLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemUnit;
      TextView itemUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.menuReplace;
      View menuReplace = ViewBindings.findChildViewById(rootView, id);
      if (menuReplace == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.priceWithUnit;
      TextView priceWithUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceWithUnit == null) {
        break missingId;
      }

      return new GoViewShoppingCartUnavailableItemModelBinding(rootView, content,
          image, itemPrice, itemUnit, menuReplace, name, priceText, priceWithUnit);
    }
    // With every lookup but priceWithUnit succeeding, id is R.id.priceWithUnit here and the thrown
    // message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
