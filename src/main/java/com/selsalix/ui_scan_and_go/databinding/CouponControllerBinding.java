/*
 * Binds the coupon_controller layout: an EpoxyRecyclerView, an error TextView, a
 * SwipeRefreshLayout and a Toolbar under a LinearLayout root. inflate creates the tree unattached,
 * adds it to the parent only when asked, then passes the root to bind. bind looks up the four ids
 * in order and returns a binding only if all are present.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for coupon_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class CouponControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView couponControllerRv;

  public final TextView errorToast;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  /**
   * Assigns the given references unchecked; bind is the path that guarantees non-null fields.
   */
  public CouponControllerBinding(LinearLayout rootView, EpoxyRecyclerView couponControllerRv,
      TextView errorToast, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.couponControllerRv = couponControllerRv;
    this.errorToast = errorToast;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponControllerBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is free to be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  public static CouponControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; the parent here only resolves layout params. When
    // attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.coupon_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CouponControllerBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves the block with the id that came
    // back null.
    missingId: {
      id = R.id.couponControllerRv;
      EpoxyRecyclerView couponControllerRv = ViewBindings.findChildViewById(rootView, id);
      if (couponControllerRv == null) {
        break missingId;
      }

      id = R.id.errorToast;
      TextView errorToast = ViewBindings.findChildViewById(rootView, id);
      if (errorToast == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast requires a LinearLayout
      // root.
      return new CouponControllerBinding((LinearLayout) rootView, couponControllerRv, errorToast,
          swipeRefreshLayout, toolbar);
    }
    // Turns the failed id into its package:type/entry resource name. For a missing toolbar, the
    // message ends with that name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
