/*
 * Binds the scan_go_error_payment_controller layout, a LinearLayout root with a card button and a
 * QR image view. Inflating goes through bind, which finds both views by ID and returns the binding
 * or throws with the name of the missing ID.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for scan_go_error_payment_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ScanGoErrorPaymentControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button cardButton;

  public final ImageView ivQr;

  public ScanGoErrorPaymentControllerBinding(LinearLayout rootView, Button cardButton,
      ImageView ivQr) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.ivQr = ivQr;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScanGoErrorPaymentControllerBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params at inflation.
    return inflate(inflater, null, false);
  }

  public static ScanGoErrorPaymentControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater, so bind is always given the layout root. When attachToParent
    // is true, the caller must pass a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.scan_go_error_payment_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ScanGoErrorPaymentControllerBinding bind(View rootView) {
    int id;
    // The card button is checked first. If both views are absent, only the ID of cardButton is
    // reported.
    missingId: {
      id = R.id.cardButton;
      Button cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout, otherwise the cast throws a
      // ClassCastException.
      return new ScanGoErrorPaymentControllerBinding((LinearLayout) rootView, cardButton, ivQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
