/*
 * Maps the transaction_notification_controller layout onto typed fields: a toolbar, a FrameLayout
 * content area, a coupon view with its FrameLayout container, a rate view, and texts for bonuses,
 * discount, paid bonuses, sum, text, title and total. inflate builds the tree and passes its root
 * to bind, and callers may also call bind on an existing root. bind performs twelve lookups in a
 * fixed order, each followed by a break on null, and only after all have succeeded casts the root
 * to LinearLayout and builds the binding. The first missing view ends the process with a
 * NullPointerException naming its resource.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for transaction_notification_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class TransactionNotificationControllerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot exposes it with that type.
   */
  public final LinearLayout rootView;

  public final TextView transactionaNotificationBonuses;

  public final FrameLayout transactionaNotificationContent;

  /**
   * Declared as plain View, like the rate view, so any widget class under these ids passes the
   * lookup.
   */
  public final View transactionaNotificationCoupon;

  /**
   * A separate FrameLayout that must also be present; bind checks it right after the coupon view
   * itself.
   */
  public final FrameLayout transactionaNotificationCouponContainer;

  public final TextView transactionaNotificationDiscount;

  public final TextView transactionaNotificationPaidBonuses;

  public final View transactionaNotificationRate;

  public final TextView transactionaNotificationSum;

  public final TextView transactionaNotificationText;

  public final TextView transactionaNotificationTitle;

  public final Toolbar transactionaNotificationToolbar;

  public final TextView transactionaNotificationTotal;

  /**
   * Parameters follow the alphabetical order of the lookups in bind, and every one of the twelve
   * views must be passed.
   */
  public TransactionNotificationControllerBinding(LinearLayout rootView,
      TextView transactionaNotificationBonuses, FrameLayout transactionaNotificationContent,
      View transactionaNotificationCoupon, FrameLayout transactionaNotificationCouponContainer,
      TextView transactionaNotificationDiscount, TextView transactionaNotificationPaidBonuses,
      View transactionaNotificationRate, TextView transactionaNotificationSum,
      TextView transactionaNotificationText, TextView transactionaNotificationTitle,
      Toolbar transactionaNotificationToolbar, TextView transactionaNotificationTotal) {
    this.rootView = rootView;
    this.transactionaNotificationBonuses = transactionaNotificationBonuses;
    this.transactionaNotificationContent = transactionaNotificationContent;
    this.transactionaNotificationCoupon = transactionaNotificationCoupon;
    this.transactionaNotificationCouponContainer = transactionaNotificationCouponContainer;
    this.transactionaNotificationDiscount = transactionaNotificationDiscount;
    this.transactionaNotificationPaidBonuses = transactionaNotificationPaidBonuses;
    this.transactionaNotificationRate = transactionaNotificationRate;
    this.transactionaNotificationSum = transactionaNotificationSum;
    this.transactionaNotificationText = transactionaNotificationText;
    this.transactionaNotificationTitle = transactionaNotificationTitle;
    this.transactionaNotificationToolbar = transactionaNotificationToolbar;
    this.transactionaNotificationTotal = transactionaNotificationTotal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TransactionNotificationControllerBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static TransactionNotificationControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root. With true it would return
    // parent, and bind would search the parent instead.
    View root = inflater.inflate(R.layout.transaction_notification_controller, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static TransactionNotificationControllerBinding bind(View rootView) {
    // Shared by all twelve lookups; whatever it holds when the block is left names the view that
    // was missing.
    int id;
    // Leaving the block by break skips the return, so control reaches the throw only when a lookup
    // came back null.
    missingId: {
      id = R.id.transactionaNotificationBonuses;
      TextView transactionaNotificationBonuses = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationBonuses == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationContent;
      // The generic result is cast to FrameLayout on assignment; a view of another class under
      // this id throws ClassCastException here rather than taking the missing-view path.
      FrameLayout transactionaNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationContent == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationCoupon;
      View transactionaNotificationCoupon = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationCoupon == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationCouponContainer;
      FrameLayout transactionaNotificationCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationCouponContainer == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationDiscount;
      TextView transactionaNotificationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationDiscount == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationPaidBonuses;
      TextView transactionaNotificationPaidBonuses = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationPaidBonuses == null) {
        break missingId;
      }

      // Any View class matches, so this check fails only if the id is absent from under the root.
      id = R.id.transactionaNotificationRate;
      View transactionaNotificationRate = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationRate == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationSum;
      TextView transactionaNotificationSum = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationSum == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationText;
      TextView transactionaNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationText == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationTitle;
      TextView transactionaNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationTitle == null) {
        break missingId;
      }

      // The toolbar is checked near the end, so if both it and the bonuses text were missing, only
      // the bonuses id would be reported.
      id = R.id.transactionaNotificationToolbar;
      Toolbar transactionaNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationToolbar == null) {
        break missingId;
      }

      id = R.id.transactionaNotificationTotal;
      TextView transactionaNotificationTotal = ViewBindings.findChildViewById(rootView, id);
      if (transactionaNotificationTotal == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve checks pass, so a missing view is
      // reported even when the root type is also wrong.
      return new TransactionNotificationControllerBinding((LinearLayout) rootView,
          transactionaNotificationBonuses, transactionaNotificationContent,
          transactionaNotificationCoupon, transactionaNotificationCouponContainer,
          transactionaNotificationDiscount, transactionaNotificationPaidBonuses,
          transactionaNotificationRate, transactionaNotificationSum, transactionaNotificationText,
          transactionaNotificationTitle, transactionaNotificationToolbar,
          transactionaNotificationTotal);
    }
    // For example, if the total text were absent, id would still hold
    // R.id.transactionaNotificationTotal and the message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a
    // binding that has empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
