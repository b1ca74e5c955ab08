package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralvodex.friendsclub.R;

/**
 * Binding for the final price item. Fields are filled by argument position, so the constructor's
 * parameter order must match the call in bind.
 */
public final class ItemFinalPriceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView discount;

  public final TextView discountValue;

  public ItemFinalPriceBinding(ConstraintLayout rootView, TextView discount,
      TextView discountValue) {
    this.rootView = rootView;
    this.discount = discount;
    this.discountValue = discountValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemFinalPriceBinding bind(View rootView) {
    int id;
    missingId: {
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

      return new ItemFinalPriceBinding((ConstraintLayout) rootView, discount, discountValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
