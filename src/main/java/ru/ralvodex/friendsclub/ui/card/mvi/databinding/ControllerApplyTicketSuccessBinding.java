/*
 * Holds typed references to the OK button and the pinned-coupon info button of
 * controller_apply_ticket_success. Both inflate paths create the root detached, add it to the
 * parent only on request, and pass it to bind. bind finds both buttons and wraps them together
 * with the root.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_apply_ticket_success.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerApplyTicketSuccessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonOk;

  public final Button buttonPinnedCouponInfo;

  public ControllerApplyTicketSuccessBinding(LinearLayout rootView, Button buttonOk,
      Button buttonPinnedCouponInfo) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonPinnedCouponInfo = buttonPinnedCouponInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent to resolve its layout_ attributes against.
   */
  public static ControllerApplyTicketSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerApplyTicketSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false the parent only supplies layout params, and the add is done below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.controller_apply_ticket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerApplyTicketSuccessBinding bind(View rootView) {
    int id;
    // buttonOk is checked before buttonPinnedCouponInfo, and id holds the one being tried, so the
    // error names the first button that is absent.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonPinnedCouponInfo;
      Button buttonPinnedCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinnedCouponInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ControllerApplyTicketSuccessBinding((LinearLayout) rootView, buttonOk,
          buttonPinnedCouponInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
