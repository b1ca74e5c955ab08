/*
 * Holds typed references to the shopping-cart item's thirteen views, with a SwipeRevealLayout as
 * the root. The class finds no views itself: its constructor takes views that the caller has
 * already located. getRoot returns the root as a SwipeRevealLayout, so callers can use it without
 * a cast.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch;
import ru.ralvodex.friendsclub.ui.core.views.CounterView;

/**
 * View binding for item_shopping_cart.xml: the SwipeRevealLayout root and the views its callers
 * read.
 */
public final class ItemShoppingCartBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout rather than View, which is what lets getRoot return that narrower
   * type.
   */
  public final SwipeRevealLayout rootView;

  public final MaterialTextView itemShoppingCartAmount;

  public final CounterView itemShoppingCartCounter;

  public final FrameLayout itemShoppingCartDelete;

  public final MaterialTextView itemShoppingCartDescription;

  public final AppCompatImageView itemShoppingCartDiscountIcon;

  public final AppCompatImageView itemShoppingCartImage;

  public final MaterialTextView itemShoppingCartTitle;

  public final ConstraintLayout itemShoppingCartContent;

  public final StyledSwitch itemShoppingCartPiecesWeightToggle;

  /**
   * This is a second SwipeRevealLayout reference. The constructor never compares it with rootView,
   * so whether both point to the same view depends on the caller.
   */
  public final SwipeRevealLayout itemShoppingCartSwipeLayout;

  public final MaterialTextView itemShoppingCartTotal;

  public final MaterialTextView itemShoppingCartPrice;

  public final MaterialTextView itemShoppingCartBadge;

  /**
   * Each argument is stored as given, with no null or type checks. Several neighbouring parameters
   * are MaterialTextView, so swapping two of them compiles but binds the wrong view to the field.
   */
  public ItemShoppingCartBinding(SwipeRevealLayout rootView,
      MaterialTextView itemShoppingCartAmount, CounterView itemShoppingCartCounter,
      FrameLayout itemShoppingCartDelete, MaterialTextView itemShoppingCartDescription,
      AppCompatImageView itemShoppingCartDiscountIcon, AppCompatImageView itemShoppingCartImage,
      MaterialTextView itemShoppingCartTitle, ConstraintLayout itemShoppingCartContent,
      StyledSwitch itemShoppingCartPiecesWeightToggle,
      SwipeRevealLayout itemShoppingCartSwipeLayout, MaterialTextView itemShoppingCartTotal,
      MaterialTextView itemShoppingCartPrice, MaterialTextView itemShoppingCartBadge) {
    this.rootView = rootView;
    this.itemShoppingCartAmount = itemShoppingCartAmount;
    this.itemShoppingCartCounter = itemShoppingCartCounter;
    this.itemShoppingCartDelete = itemShoppingCartDelete;
    this.itemShoppingCartDescription = itemShoppingCartDescription;
    this.itemShoppingCartDiscountIcon = itemShoppingCartDiscountIcon;
    this.itemShoppingCartImage = itemShoppingCartImage;
    this.itemShoppingCartTitle = itemShoppingCartTitle;
    this.itemShoppingCartContent = itemShoppingCartContent;
    this.itemShoppingCartPiecesWeightToggle = itemShoppingCartPiecesWeightToggle;
    this.itemShoppingCartSwipeLayout = itemShoppingCartSwipeLayout;
    this.itemShoppingCartTotal = itemShoppingCartTotal;
    this.itemShoppingCartPrice = itemShoppingCartPrice;
    this.itemShoppingCartBadge = itemShoppingCartBadge;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored SwipeRevealLayout.
   */
  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }
}
