/*
 * Wraps the dialog_product_info layout and exposes its badge, name, price, original price and unit
 * texts and its two buttons as final fields. inflate builds the views without attaching them,
 * optionally adds the root to the parent, then calls bind. bind resolves the seven ids in a fixed
 * order and stops at the first one that is absent, so a returned binding has every field non-null.
 */
package com.selsalix.ui_price_checker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for dialog_product_info.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogProductInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView discountBadge;

  public final Button dismissButton;

  public final TextView name;

  public final TextView originalPrice;

  public final TextView price;

  public final Button primaryButton;

  public final TextView unit;

  /**
   * Stores the views as given, with no checks. bind calls this only after every lookup has
   * returned non-null, but a direct caller can still pass nulls.
   */
  public DialogProductInfoBinding(LinearLayout rootView, TextView discountBadge,
      Button dismissButton, TextView name, TextView originalPrice, TextView price,
      Button primaryButton, TextView unit) {
    this.rootView = rootView;
    this.discountBadge = discountBadge;
    this.dismissButton = dismissButton;
    this.name = name;
    this.originalPrice = originalPrice;
    this.price = price;
    this.primaryButton = primaryButton;
    this.unit = unit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogProductInfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static DialogProductInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. Any attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogProductInfoBinding bind(View rootView) {
    int id;
    // Lookups run in this order: discountBadge, dismissButton, name, originalPrice, price,
    // primaryButton, unit. If both name and price were missing, the exception would name only
    // name, because the block breaks at the first null.
    missingId: {
      id = R.id.discountBadge;
      TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast needs the root passed to bind to be
      // a LinearLayout.
      return new DialogProductInfoBinding((LinearLayout) rootView, discountBadge, dismissButton,
          name, originalPrice, price, primaryButton, unit);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into the package:type/entry string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
