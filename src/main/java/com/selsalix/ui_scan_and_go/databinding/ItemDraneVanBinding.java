/*
 * Exposes the eleven views of one item_drane_van row through typed fields. These are a back arrow,
 * a swipe-reveal layout with its menu frame, the count buttons and the name, quantity, price and
 * discount texts. inflate creates the row and hands it to bind, which resolves each ID in the
 * order of the fields. bind builds the binding only when every view exists and otherwise throws
 * naming the first gap. The root is a LinearLayout, and the SwipeRevealLayout is a separate child
 * field, not the root.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewCountSquareButtons;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_drane_van.xml: the LinearLayout root and the views its callers read.
 */
public final class ItemDraneVanBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView backArrow;

  public final TextView cardDiscount;

  /**
   * A custom view type. bind checks only that a view with this ID exists, and the assignment to
   * this type relies on the view found under countButtons being an ItemViewCountSquareButtons.
   */
  public final ItemViewCountSquareButtons countButtons;

  /**
   * The menu frame is looked up on its own even though it sits somewhere in the same tree as
   * swipeLayout, so callers can reach it without walking the swipe layout's children.
   */
  public final FrameLayout layoutSwipeMenu;

  /**
   * Found as a descendant of the LinearLayout root. It is distinct from rootView, unlike in
   * ItemWeigthProductBinding, where the root itself is a SwipeRevealLayout.
   */
  public final SwipeRevealLayout swipeLayout;

  public final TextView textDiscount;

  public final TextView textFinalPrice;

  public final TextView textName;

  public final TextView textOneCountPrice;

  public final TextView textPriceWithoutDiscount;

  public final TextView textQuantity;

  /**
   * Assigns without validation. Many parameters share the TextView type, so argument order must
   * follow the field order exactly.
   */
  public ItemDraneVanBinding(LinearLayout rootView, ImageView backArrow, TextView cardDiscount,
      ItemViewCountSquareButtons countButtons, FrameLayout layoutSwipeMenu, SwipeRevealLayout swipeLayout,
      TextView textDiscount, TextView textFinalPrice, TextView textName, TextView textOneCountPrice,
      TextView textPriceWithoutDiscount, TextView textQuantity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cardDiscount = cardDiscount;
    this.countButtons = countButtons;
    this.layoutSwipeMenu = layoutSwipeMenu;
    this.swipeLayout = swipeLayout;
    this.textDiscount = textDiscount;
    this.textFinalPrice = textFinalPrice;
    this.textName = textName;
    this.textOneCountPrice = textOneCountPrice;
    this.textPriceWithoutDiscount = textPriceWithoutDiscount;
    this.textQuantity = textQuantity;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDraneVanBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  public static ItemDraneVanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root and not the parent. Attaching is
    // done separately below, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_drane_van, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemDraneVanBinding bind(View rootView) {
    int id;
    // A single id variable tracks progress through the eleven lookups. On the first null it breaks
    // with id still set, so the thrown message names that one view.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.cardDiscount;
      TextView cardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscount == null) {
        break missingId;
      }

      id = R.id.countButtons;
      ItemViewCountSquareButtons countButtons = ViewBindings.findChildViewById(rootView, id);
      if (countButtons == null) {
        break missingId;
      }

      id = R.id.layoutSwipeMenu;
      FrameLayout layoutSwipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeMenu == null) {
        break missingId;
      }

      // If the swipe layout is absent, this is the ID reported, and the text views after it are
      // never searched for.
      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textDiscount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.textFinalPrice;
      TextView textFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textFinalPrice == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOneCountPrice;
      TextView textOneCountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOneCountPrice == null) {
        break missingId;
      }

      id = R.id.textPriceWithoutDiscount;
      TextView textPriceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textPriceWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.textQuantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the row root is another type, even
      // after every child lookup has passed.
      return new ItemDraneVanBinding((LinearLayout) rootView, backArrow, cardDiscount, countButtons,
          layoutSwipeMenu, swipeLayout, textDiscount, textFinalPrice, textName, textOneCountPrice,
          textPriceWithoutDiscount, textQuantity);
    }
    // getResourceName gives the package:id/name form of the missing ID for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
