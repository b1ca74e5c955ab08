/*
 * Binds the SBP payment status layout: a LinearLayout root with close and retry Buttons and a
 * ProgressButton. bind checks the three views in the order close, retry, complete and reports only
 * the first one missing, so if both buttons are absent the message names btnClose.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_sbp_payment_status.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerSbpPaymentStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnClose;

  public final Button btnRetry;

  /**
   * Typed as ProgressButton rather than Button, so its own methods are reachable without a cast.
   */
  public final ProgressButton paymentComplete;

  public ControllerSbpPaymentStatusBinding(LinearLayout rootView, Button btnClose, Button btnRetry,
      ProgressButton paymentComplete) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.paymentComplete = paymentComplete;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerSbpPaymentStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.paymentComplete;
      ProgressButton paymentComplete = ViewBindings.findChildViewById(rootView, id);
      if (paymentComplete == null) {
        break missingId;
      }

      // Every view passed here was checked for null above; the root cast requires a LinearLayout
      // root and throws ClassCastException otherwise.
      return new ControllerSbpPaymentStatusBinding((LinearLayout) rootView, btnClose, btnRetry,
          paymentComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
