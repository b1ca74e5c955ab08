/*
 * Binds the controller_shipping layout: a LinearLayout root with a content frame, an error view, a
 * progress button, a progress bar and a toolbar. The caller inflates through an inflate overload
 * or passes an inflated tree to bind. bind resolves the five views by ID in field order and fails
 * at the first absent one. After a successful bind, every field refers to a view inside getRoot's
 * tree and cannot be reassigned.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_shipping.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerShippingBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A FrameLayout, so callers can add or swap child views in it; the binding itself only holds the
   * reference.
   */
  public final FrameLayout shippingControllerContent;

  public final ErrorView shippingControllerErrorView;

  public final ProgressButton shippingControllerNextBtn;

  public final ProgressBar shippingControllerProgressBar;

  public final Toolbar shippingControllerToolbar;

  /**
   * Takes the root first, then the five views in field order, and stores them unchecked.
   */
  public ControllerShippingBinding(LinearLayout rootView, FrameLayout shippingControllerContent,
      ErrorView shippingControllerErrorView, ProgressButton shippingControllerNextBtn,
      ProgressBar shippingControllerProgressBar, Toolbar shippingControllerToolbar) {
    this.rootView = rootView;
    this.shippingControllerContent = shippingControllerContent;
    this.shippingControllerErrorView = shippingControllerErrorView;
    this.shippingControllerNextBtn = shippingControllerNextBtn;
    this.shippingControllerProgressBar = shippingControllerProgressBar;
    this.shippingControllerToolbar = shippingControllerToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  public static ControllerShippingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerShippingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is called with attachToParent false in every case, and the flag is applied by
    // the addView below. This avoids the inflater returning the parent instead of the layout's
    // root.
    View root = inflater.inflate(R.layout.controller_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerShippingBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID to id first, so leaving this block by break lets the code below
    // report the view that was not found; the order runs from content frame to toolbar.
    missingId: {
      id = R.id.shippingControllerContent;
      FrameLayout shippingControllerContent = ViewBindings.findChildViewById(rootView, id);
      if (shippingControllerContent == null) {
        break missingId;
      }

      id = R.id.shippingControllerErrorView;
      ErrorView shippingControllerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (shippingControllerErrorView == null) {
        break missingId;
      }

      id = R.id.shippingControllerNextBtn;
      ProgressButton shippingControllerNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (shippingControllerNextBtn == null) {
        break missingId;
      }

      id = R.id.shippingControllerProgressBar;
      ProgressBar shippingControllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shippingControllerProgressBar == null) {
        break missingId;
      }

      id = R.id.shippingControllerToolbar;
      Toolbar shippingControllerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shippingControllerToolbar == null) {
        break missingId;
      }

      // All five views were found; the root is cast to LinearLayout and throws ClassCastException
      // if the layout root has another type.
      return new ControllerShippingBinding((LinearLayout) rootView, shippingControllerContent,
          shippingControllerErrorView, shippingControllerNextBtn, shippingControllerProgressBar,
          shippingControllerToolbar);
    }
    // For a failed toolbar lookup, the message ends with the resource name of
    // shippingControllerToolbar rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
