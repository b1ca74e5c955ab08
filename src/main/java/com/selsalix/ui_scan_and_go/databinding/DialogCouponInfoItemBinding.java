/*
 * A view binding for the dialog_coupon_info_item layout. It holds the root ConstraintLayout and
 * three TextViews: couponDescription, couponName and tvEndDate. inflate creates the layout and
 * passes it to bind. bind looks up each child by id and builds the binding, or throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogCouponInfoItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView couponDescription;

  public final TextView couponName;

  public final TextView tvEndDate;

  public DialogCouponInfoItemBinding(ConstraintLayout root, TextView couponDescription,
      TextView couponName, TextView tvEndDate) {
    this.root = root;
    this.couponDescription = couponDescription;
    this.couponName = couponName;
    this.tvEndDate = tvEndDate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DialogCouponInfoItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  public static DialogCouponInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards. The binding
    // therefore always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_coupon_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogCouponInfoItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it searches. A break out of this block therefore leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.couponDescription;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.couponName;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      // Casts rootView, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new DialogCouponInfoItemBinding((ConstraintLayout) rootView, couponDescription,
          couponName, tvEndDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if couponName is missing, id holds R.id.couponName and its full resource name
    // goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
