/*
 * Holds typed references to the views of an item_weigth_product row, whose root is a
 * SwipeRevealLayout. The class has no inflate or bind method, so whoever builds it must find every
 * view and pass it to the constructor. Nothing here checks those views for null or for
 * consistency.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for item_weigth_product.xml: the SwipeRevealLayout root and the views its callers
 * read.
 */
public final class ItemWeigthProductBinding implements ViewBinding {
  /**
   * The root returned by getRoot, typed as SwipeRevealLayout rather than a plain layout.
   */
  public final SwipeRevealLayout rootView;

  /**
   * A separate field of the same type as rootView. The code does not require it to be the same
   * object as rootView or a different one.
   */
  public final SwipeRevealLayout swipeLayout;

  public final TextView nameTextView;

  public final ImageView buttonEdit;

  public final CardView cardView;

  public final TextView weightTextView;

  public final FrameLayout buttonDelete;

  public final TextView priceWithoutDiscountTextView;

  public final MaterialTextView finalPriceTextView;

  public final TextView oneCountPriceTextView;

  public final MaterialTextView discountView;

  /**
   * Only assigns. Null or wrongly matched views are accepted and surface only when a caller uses
   * the field.
   */
  public ItemWeigthProductBinding(SwipeRevealLayout rootView, SwipeRevealLayout swipeLayout,
      TextView nameTextView, ImageView buttonEdit, CardView cardView, TextView weightTextView,
      FrameLayout buttonDelete, TextView priceWithoutDiscountTextView,
      MaterialTextView finalPriceTextView, TextView oneCountPriceTextView,
      MaterialTextView discountView) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.nameTextView = nameTextView;
    this.buttonEdit = buttonEdit;
    this.cardView = cardView;
    this.weightTextView = weightTextView;
    this.buttonDelete = buttonDelete;
    this.priceWithoutDiscountTextView = priceWithoutDiscountTextView;
    this.finalPriceTextView = finalPriceTextView;
    this.oneCountPriceTextView = oneCountPriceTextView;
    this.discountView = discountView;
  }

  /**
   * Returns rootView, not swipeLayout, even where the two differ.
   */
  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }
}
