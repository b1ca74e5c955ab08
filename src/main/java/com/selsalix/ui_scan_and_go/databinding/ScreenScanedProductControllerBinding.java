/*
 * Holds the views of the scanned-product screen: product texts, price and weight rows, discount
 * cards, and the cart buttons and toolbar. There is no inflate or bind here, so the code that
 * creates it must find each view itself. It hands all eighteen values, root included, to the
 * constructor. Two of the fields are nested bindings that give access to the button and toolbar
 * views. getRoot returns the ConstraintLayout root.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for screen_scaned_product_controller.xml: the ConstraintLayout root and the views
 * its callers read.
 */
public final class ScreenScanedProductControllerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView priceText;

  public final TextView priceCaptionText;

  public final TextView weightText;

  public final ConstraintLayout weightLayout;

  public final TextView barcodeText;

  /**
   * A binding rather than a single view; its own fields hold the add-to-cart, minus and plus
   * controls.
   */
  public final ViewProductButtonsBinding buttons;

  public final TextView oldPriceText;

  public final CardView discountCard;

  public final TextView discountText;

  public final CardView discountBadgeCard;

  public final TextView unavailableText;

  /**
   * A binding rather than a single view; its fields hold the back button and the cart view.
   */
  public final ViewScannedProductToolbarBinding toolbar;

  public final TextView weightPriceLabel;

  public final TextView weightPriceText;

  public final TextView weightOldPriceText;

  public final TextView productNameText;

  public final CardView bucketCard;

  /**
   * The constructor stores each reference as given and checks none for null. Whether every field
   * holds a view depends on the lookups done by the caller.
   */
  public ScreenScanedProductControllerBinding(ConstraintLayout rootView, TextView priceText,
      TextView priceCaptionText, TextView weightText, ConstraintLayout weightLayout,
      TextView barcodeText, ViewProductButtonsBinding buttons, TextView oldPriceText,
      CardView discountCard, TextView discountText, CardView discountBadgeCard,
      TextView unavailableText, ViewScannedProductToolbarBinding toolbar, TextView weightPriceLabel,
      TextView weightPriceText, TextView weightOldPriceText, TextView productNameText,
      CardView bucketCard) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.priceCaptionText = priceCaptionText;
    this.weightText = weightText;
    this.weightLayout = weightLayout;
    this.barcodeText = barcodeText;
    this.buttons = buttons;
    this.oldPriceText = oldPriceText;
    this.discountCard = discountCard;
    this.discountText = discountText;
    this.discountBadgeCard = discountBadgeCard;
    this.unavailableText = unavailableText;
    this.toolbar = toolbar;
    this.weightPriceLabel = weightPriceLabel;
    this.weightPriceText = weightPriceText;
    this.weightOldPriceText = weightOldPriceText;
    this.productNameText = productNameText;
    this.bucketCard = bucketCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
