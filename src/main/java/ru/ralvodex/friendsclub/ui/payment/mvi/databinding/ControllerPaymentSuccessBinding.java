/*
 * Binds the payment success layout: a LinearLayout root holding a Lottie animation, text views for
 * the message, its container and the total, a next Button and two views typed only as View.
 * Callers either call inflate, which creates the layout and then calls bind, or pass an existing
 * root to bind directly. bind fetches seven children in a fixed order and throws on the first one
 * absent, so every field of a binding it returns is non-null.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_payment_success.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerPaymentSuccessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LottieAnimationView controllerPaymentSuccessAnimation;

  /**
   * Typed as View, so the layout may use any view class here; callers get only View methods unless
   * they cast.
   */
  public final View controllerPaymentSuccessClose;

  public final TextView controllerPaymentSuccessMessage;

  public final TextView controllerPaymentSuccessMessageContainer;

  public final Button controllerPaymentSuccessNextBtn;

  public final TextView controllerPaymentSuccessTotal;

  public final View controllerPaymentSuccessVoucher;

  public ControllerPaymentSuccessBinding(LinearLayout rootView,
      LottieAnimationView controllerPaymentSuccessAnimation, View controllerPaymentSuccessClose,
      TextView controllerPaymentSuccessMessage, TextView controllerPaymentSuccessMessageContainer,
      Button controllerPaymentSuccessNextBtn, TextView controllerPaymentSuccessTotal,
      View controllerPaymentSuccessVoucher) {
    this.rootView = rootView;
    this.controllerPaymentSuccessAnimation = controllerPaymentSuccessAnimation;
    this.controllerPaymentSuccessClose = controllerPaymentSuccessClose;
    this.controllerPaymentSuccessMessage = controllerPaymentSuccessMessage;
    this.controllerPaymentSuccessMessageContainer = controllerPaymentSuccessMessageContainer;
    this.controllerPaymentSuccessNextBtn = controllerPaymentSuccessNextBtn;
    this.controllerPaymentSuccessTotal = controllerPaymentSuccessTotal;
    this.controllerPaymentSuccessVoucher = controllerPaymentSuccessVoucher;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ControllerPaymentSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets the inflater build layout params
   * for the root from parent. Attaching, if asked, is done by hand afterwards, so bind always
   * receives the layout's own root rather than parent.
   */
  public static ControllerPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerPaymentSuccessBinding bind(View rootView) {
    // Tracks the ID being looked up; when a lookup breaks out of the labeled block, this still
    // names that view, and the code after the block turns it into the message.
    int id;
    missingId: {
      id = R.id.controllerPaymentSuccessAnimation;
      LottieAnimationView controllerPaymentSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.controllerPaymentSuccessClose;
      View controllerPaymentSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessClose == null) {
        break missingId;
      }

      id = R.id.controllerPaymentSuccessMessage;
      TextView controllerPaymentSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessMessage == null) {
        break missingId;
      }

      id = R.id.controllerPaymentSuccessMessageContainer;
      TextView controllerPaymentSuccessMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessMessageContainer == null) {
        break missingId;
      }

      id = R.id.controllerPaymentSuccessNextBtn;
      Button controllerPaymentSuccessNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessNextBtn == null) {
        break missingId;
      }

      id = R.id.controllerPaymentSuccessTotal;
      TextView controllerPaymentSuccessTotal = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessTotal == null) {
        break missingId;
      }

      id = R.id.controllerPaymentSuccessVoucher;
      View controllerPaymentSuccessVoucher = ViewBindings.findChildViewById(rootView, id);
      if (controllerPaymentSuccessVoucher == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new ControllerPaymentSuccessBinding((LinearLayout) rootView,
          controllerPaymentSuccessAnimation, controllerPaymentSuccessClose,
          controllerPaymentSuccessMessage, controllerPaymentSuccessMessageContainer,
          controllerPaymentSuccessNextBtn, controllerPaymentSuccessTotal,
          controllerPaymentSuccessVoucher);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/controllerPaymentSuccessTotal when that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
