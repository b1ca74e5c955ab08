/*
 * Binds the include_final_price layout, a LinearLayout of seven TextViews that show bonus,
 * discount, product count and sum values. There is no inflate method, so a binding is made only by
 * bind on a view that already exists. DraneVanControllerStTwoBinding.bind does this for its
 * includeFinalPrice view. bind checks the IDs in a fixed order and throws on the first one that is
 * absent.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for include_final_price.xml: the LinearLayout root and the views its callers read.
 */
public final class IncludeFinalPriceBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView bonusCount;

  public final TextView bonusFinalLabel;

  public final TextView discount;

  public final TextView discountValue;

  public final TextView productCount;

  public final TextView productSum;

  public final TextView totalSum;

  /**
   * Stores the given views unchecked. Only bind ensures that every argument is non-null.
   */
  public IncludeFinalPriceBinding(LinearLayout rootView, TextView bonusCount,
      TextView bonusFinalLabel, TextView discount, TextView discountValue, TextView productCount,
      TextView productSum, TextView totalSum) {
    this.rootView = rootView;
    this.bonusCount = bonusCount;
    this.bonusFinalLabel = bonusFinalLabel;
    this.discount = discount;
    this.discountValue = discountValue;
    this.productCount = productCount;
    this.productSum = productSum;
    this.totalSum = totalSum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static IncludeFinalPriceBinding bind(View rootView) {
    int id;
    // id keeps the last ID tried, so on a break it identifies the absent view. For example, if
    // discountValue is missing, the exception names R.id.discountValue, and productCount,
    // productSum and totalSum are never looked up.
    missingId: {
      id = R.id.bonusCount;
      TextView bonusCount = ViewBindings.findChildViewById(rootView, id);
      if (bonusCount == null) {
        break missingId;
      }

      id = R.id.bonusFinalLabel;
      TextView bonusFinalLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusFinalLabel == null) {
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

      id = R.id.productCount;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.productSum;
      TextView productSum = ViewBindings.findChildViewById(rootView, id);
      if (productSum == null) {
        break missingId;
      }

      id = R.id.totalSum;
      TextView totalSum = ViewBindings.findChildViewById(rootView, id);
      if (totalSum == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout, because it becomes rootView. An include
      // whose root is another type fails at this cast.
      return new IncludeFinalPriceBinding((LinearLayout) rootView, bonusCount, bonusFinalLabel,
          discount, discountValue, productCount, productSum, totalSum);
    }
    // Builds the message from the resource name of the ID that was missing, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
