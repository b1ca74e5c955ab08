/*
 * Wraps an already inflated payment error layout, giving typed access to its LinearLayout root, a
 * Button, an ImageView and a TextView. bind looks up each view by ID in a fixed order and either
 * returns a binding holding all of them or throws, so a binding built by bind never holds a null
 * view.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_payment_error.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerPaymentErrorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnNext;

  public final ImageView ivClose;

  public final TextView tvContent;

  public ControllerPaymentErrorBinding(LinearLayout rootView, Button btnNext, ImageView ivClose,
      TextView tvContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerPaymentErrorBinding bind(View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that came back
    // null; with btnNext found and ivClose absent it ends as R.id.ivClose.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ControllerPaymentErrorBinding((LinearLayout) rootView, btnNext, ivClose,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
