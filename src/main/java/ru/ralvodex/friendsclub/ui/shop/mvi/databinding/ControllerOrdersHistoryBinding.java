/*
 * Binds the controller_orders_history layout: a LinearLayout root with an error view, a content
 * frame, a view typed only as View, a progress bar, a list, a swipe-refresh container and a
 * toolbar. Callers either inflate the layout through an inflate overload or pass an existing tree
 * to bind. bind checks all seven views in a fixed order before it constructs anything, so a
 * returned binding never holds a null field. A missing view ends the whole bind with an exception
 * instead of a partly filled binding.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * View binding for controller_orders_history.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerOrdersHistoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorView errorView;

  public final FrameLayout ordersHistoryControllerContent;

  /**
   * Declared only as View, so callers can use only the View methods on it without a cast.
   */
  public final View ordersHistoryControllerEmpty;

  public final ProgressBar ordersHistoryControllerProgress;

  public final EpoxyRecyclerView ordersHistoryControllerRecyclerView;

  /**
   * The androidx SwipeRefreshLayout found by ID; this binding only keeps the reference.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  /**
   * Takes the views in the same order as the fields; bind is the only caller shown, and it passes
   * the views it found.
   */
  public ControllerOrdersHistoryBinding(LinearLayout rootView, ErrorView errorView,
      FrameLayout ordersHistoryControllerContent, View ordersHistoryControllerEmpty,
      ProgressBar ordersHistoryControllerProgress,
      EpoxyRecyclerView ordersHistoryControllerRecyclerView, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ordersHistoryControllerContent = ordersHistoryControllerContent;
    this.ordersHistoryControllerEmpty = ordersHistoryControllerEmpty;
    this.ordersHistoryControllerProgress = ordersHistoryControllerProgress;
    this.ordersHistoryControllerRecyclerView = ordersHistoryControllerRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerOrdersHistoryBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  public static ControllerOrdersHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView separately still lets a given parent create
    // the root's layout parameters. The root is added only when the caller asks for it.
    View root = inflater.inflate(R.layout.controller_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerOrdersHistoryBinding bind(View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so when a step breaks out of this block,
    // the code after it reports that view. If both errorView and toolbar were absent, only
    // errorView would be named, because it is checked first.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ordersHistoryControllerContent;
      FrameLayout ordersHistoryControllerContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryControllerContent == null) {
        break missingId;
      }

      id = R.id.ordersHistoryControllerEmpty;
      View ordersHistoryControllerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryControllerEmpty == null) {
        break missingId;
      }

      id = R.id.ordersHistoryControllerProgress;
      ProgressBar ordersHistoryControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryControllerProgress == null) {
        break missingId;
      }

      id = R.id.ordersHistoryControllerRecyclerView;
      EpoxyRecyclerView ordersHistoryControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryControllerRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to LinearLayout, and that cast throws
      // ClassCastException if the layout's root has another type.
      return new ControllerOrdersHistoryBinding((LinearLayout) rootView, errorView,
          ordersHistoryControllerContent, ordersHistoryControllerEmpty,
          ordersHistoryControllerProgress, ordersHistoryControllerRecyclerView, swipeRefresh,
          toolbar);
    }
    // getResourceName gives the full name, such as one ending in id/swipeRefresh, and it is put
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
