/*
 * A view binding for a price summary layout. It holds fifteen text views under a ConstraintLayout
 * root. Only bind is provided. It looks up each child in a fixed order and stops at the first one
 * missing, reporting that view's resource name in a NullPointerException. Some fields are
 * MaterialTextView and others plain TextView, so each found view must be of the declared type.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

public final class ItemFinalPriceBinding implements ViewBinding {
  /**
   * The layout root. The views below are its descendants, found by id.
   */
  public final ConstraintLayout root;

  public final MaterialTextView bonusText;

  public final MaterialTextView deliveryText;

  public final MaterialTextView discountText;

  public final MaterialTextView oldPriceText;

  public final MaterialTextView priceLabel;

  public final MaterialTextView priceValue;

  public final TextView subtitleText;

  public final MaterialTextView summaryText;

  public final TextView titleText;

  public final MaterialTextView totalText;

  public final TextView discount;

  public final TextView discountValue;

  public final TextView taxText;

  public final TextView total;

  public final TextView totalValue;

  /**
   * Every argument is stored as given, with no null checks. Building the binding directly skips
   * the checks bind performs.
   */
  public ItemFinalPriceBinding(ConstraintLayout root, MaterialTextView bonusText,
      MaterialTextView deliveryText, MaterialTextView discountText, MaterialTextView oldPriceText,
      MaterialTextView priceLabel, MaterialTextView priceValue, TextView subtitleText,
      MaterialTextView summaryText, TextView titleText, MaterialTextView totalText,
      TextView discount, TextView discountValue, TextView taxText, TextView total,
      TextView totalValue) {
    this.root = root;
    this.bonusText = bonusText;
    this.deliveryText = deliveryText;
    this.discountText = discountText;
    this.oldPriceText = oldPriceText;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.discount = discount;
    this.discountValue = discountValue;
    this.taxText = taxText;
    this.total = total;
    this.totalValue = totalValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemFinalPriceBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path. id always holds the
    // view that was searched for last.
    missingId: {
      id = R.id.bonusText;
      // findChildViewById is generic, so a view with this id but the wrong class fails with a
      // ClassCastException at this assignment, not the missing-view error.
      MaterialTextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      // Order matters for error reporting. If bonusText is found but deliveryText is not, the
      // message names deliveryText, even when later views are also missing.
      id = R.id.deliveryText;
      MaterialTextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.discountText;
      MaterialTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      MaterialTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      MaterialTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceValue;
      MaterialTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      MaterialTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountValue;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.taxText;
      TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. rootView must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemFinalPriceBinding((ConstraintLayout) rootView, bonusText, deliveryText,
          discountText, oldPriceText, priceLabel, priceValue, subtitleText, summaryText, titleText,
          totalText, discount, discountValue, taxText, total, totalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the id left by the lookup that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
