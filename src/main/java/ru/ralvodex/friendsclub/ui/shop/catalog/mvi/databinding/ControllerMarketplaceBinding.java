/*
 * Binds the views of the controller_marketplace layout to typed fields, inflating the layout when
 * asked. Each inflate overload creates the tree and passes its root to bind, which finds four
 * required children in order and fails on the first one that is absent, so a returned binding
 * never holds a null view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for controller_marketplace.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerMarketplaceBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView header;

  /**
   * Typed as ErrorPageView, so the lookup fails with ClassCastException if the layout declares a
   * different class under this id.
   */
  public final ErrorPageView marketplaceError;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public ControllerMarketplaceBinding(LinearLayout rootView, TextView header,
      ErrorPageView marketplaceError, EpoxyRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.header = header;
    this.marketplaceError = marketplaceError;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerMarketplaceBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no layout params from the XML
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  public static ControllerMarketplaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the root below keeps the parent's layout params while the flag
    // alone decides the add; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.controller_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerMarketplaceBinding bind(View rootView) {
    int id;
    // Lookups stop at the first null, with the header first and swipe refresh last, and id is left
    // on that view for the message.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.marketplaceError;
      ErrorPageView marketplaceError = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceError == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ControllerMarketplaceBinding((LinearLayout) rootView, header, marketplaceError,
          recyclerView, swipeRefresh);
    }
    // Reached only by a break; the thrown NullPointerException carries the view's full resource
    // name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
