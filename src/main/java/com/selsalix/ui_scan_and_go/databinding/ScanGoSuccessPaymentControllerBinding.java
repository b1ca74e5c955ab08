/*
 * Holds the views of scan_go_success_payment_controller as final fields, so callers don't look
 * them up again. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves the three child views by id and then calls the constructor. getRoot returns the
 * LinearLayout root that the caller puts on screen.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for scan_go_success_payment_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ScanGoSuccessPaymentControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View payHisMoreScreen;

  public final View payHistory;

  public final View payMainScreen;

  public ScanGoSuccessPaymentControllerBinding(LinearLayout rootView, View payHisMoreScreen,
      View payHistory, View payMainScreen) {
    this.rootView = rootView;
    this.payHisMoreScreen = payHisMoreScreen;
    this.payHistory = payHistory;
    this.payMainScreen = payMainScreen;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScanGoSuccessPaymentControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScanGoSuccessPaymentControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while attaching is
    // left to the next lines; attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.scan_go_success_payment_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ScanGoSuccessPaymentControllerBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first view not found; only a full set of views reaches the return.
    missingId: {
      id = R.id.payHisMoreScreen;
      View payHisMoreScreen = ViewBindings.findChildViewById(rootView, id);
      if (payHisMoreScreen == null) {
        break missingId;
      }

      id = R.id.payHistory;
      View payHistory = ViewBindings.findChildViewById(rootView, id);
      if (payHistory == null) {
        break missingId;
      }

      id = R.id.payMainScreen;
      View payMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (payMainScreen == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new ScanGoSuccessPaymentControllerBinding((LinearLayout) rootView, payHisMoreScreen,
          payHistory, payMainScreen);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
