/*
 * Gives typed access to the sag_shop_select_input_controller layout: back and geo buttons, an
 * EpoxyRecyclerView, an ErrorModernView, a ProgressBar and a SwipeRefreshLayout. The inflate
 * overloads create the view tree without attaching it, add it to the parent only on request, and
 * then delegate to bind. bind fills the fields one id at a time and either returns a fully
 * populated binding or throws on the first absent view.
 */
package com.selsalix.ui_price_checker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;

/**
 * View binding for sag_shop_select_input_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class SagShopSelectInputControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final EpoxyRecyclerView epoxyRecycler;

  public final ErrorModernView errorView;

  public final Button geoButton;

  public final ProgressBar loader;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores the references without checking them; only bind guarantees they are all non-null.
   */
  public SagShopSelectInputControllerBinding(LinearLayout rootView, Button backButton,
      EpoxyRecyclerView epoxyRecycler, ErrorModernView errorView, Button geoButton,
      ProgressBar loader, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.epoxyRecycler = epoxyRecycler;
    this.errorView = errorView;
    this.geoButton = geoButton;
    this.loader = loader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SagShopSelectInputControllerBinding inflate(LayoutInflater inflater) {
    // No parent means the inflated root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static SagShopSelectInputControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater. The parent is passed only so layout params are
    // resolved, and the conditional addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sag_shop_select_input_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SagShopSelectInputControllerBinding bind(View rootView) {
    int id;
    // Each step assigns id first, so the error path after the block always knows which lookup
    // failed.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.epoxyRecycler;
      EpoxyRecyclerView epoxyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecycler == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorModernView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.geoButton;
      Button geoButton = ViewBindings.findChildViewById(rootView, id);
      if (geoButton == null) {
        break missingId;
      }

      // Some other bindings here also look up an id named loader; each search covers only the
      // rootView given to this method.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Runs only if backButton, epoxyRecycler, errorView, geoButton, loader and swipeRefresh were
      // all found. A root that is not a LinearLayout fails the cast with ClassCastException.
      return new SagShopSelectInputControllerBinding((LinearLayout) rootView, backButton,
          epoxyRecycler, errorView, geoButton, loader, swipeRefresh);
    }
    // For example, a layout lacking geoButton breaks out with id equal to R.id.geoButton. The
    // message then carries that resource name, and loader and swipeRefresh are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
