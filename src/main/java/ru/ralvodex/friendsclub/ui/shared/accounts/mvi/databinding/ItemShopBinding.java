/*
 * Holds the views of the item_shop layout: a SwipeRevealLayout, an action text, a delete view,
 * title, price, message and date texts, and a ConstraintLayout. It has no inflate or bind, so the
 * caller finds each view itself and passes them all to the constructor.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * View binding for item_shop.xml: the View root and the views its callers read.
 */
public final class ItemShopBinding implements ViewBinding {
  /**
   * getRoot returns this exactly as passed to the constructor.
   */
  public final View rootView;

  public final SwipeRevealLayout swipeRevealLayout;

  public final TextView actionButton;

  /**
   * Typed as a plain View, so any widget can fill this slot.
   */
  public final View deleteLayout;

  public final TextView title;

  public final ConstraintLayout rootLayout;

  public final TextView priceTextView;

  public final TextView message;

  public final TextView dateTime;

  /**
   * Assigns each argument to the field with the matching name and does no lookup or null check.
   */
  public ItemShopBinding(View rootView, SwipeRevealLayout swipeRevealLayout, TextView actionButton,
      View deleteLayout, TextView title, ConstraintLayout rootLayout, TextView priceTextView,
      TextView message, TextView dateTime) {
    this.rootView = rootView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.actionButton = actionButton;
    this.deleteLayout = deleteLayout;
    this.title = title;
    this.rootLayout = rootLayout;
    this.priceTextView = priceTextView;
    this.message = message;
    this.dateTime = dateTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
