/*
 * Binds the order-history layout: inflate builds R.layout.go_controller_order_history, and bind
 * finds its six child views by id and stores them with the root LinearLayout in final fields.
 * Construction fails with an exception instead of yielding a binding with a missing view.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import go.order.list.model.SelectableTab;
import go.shoppingcart.list.itemview.GoEmptyCartView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for go_controller_order_history.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerOrderHistoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final GoEmptyCartView empty;

  public final ErrorPageView error;

  public final SelectableTab ghList;

  public final EpoxyRecyclerView list;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  /**
   * Takes the views as given; callers that bypass bind must supply non-null views themselves.
   */
  public GoControllerOrderHistoryBinding(LinearLayout rootView, GoEmptyCartView empty,
      ErrorPageView error, SelectableTab ghList, EpoxyRecyclerView list,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.error = error;
    this.ghList = ghList;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached.
   */
  public static GoControllerOrderHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoControllerOrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs. Attaching
    // follows only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.go_controller_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerOrderHistoryBinding bind(View rootView) {
    int id;
    // The first view not found ends the search: with empty and error present but ghList absent, id
    // stays R.id.ghList, and list, swipeRefresh and toolbar are skipped.
    missingId: {
      id = R.id.empty;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than yielding null.
      GoEmptyCartView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorPageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ghList;
      SelectableTab ghList = ViewBindings.findChildViewById(rootView, id);
      if (ghList == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The LinearLayout cast is checked only after every lookup has succeeded.
      return new GoControllerOrderHistoryBinding((LinearLayout) rootView, empty, error, ghList,
          list, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
