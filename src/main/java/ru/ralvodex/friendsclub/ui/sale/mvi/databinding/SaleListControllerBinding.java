/*
 * Gives typed access to the sale list screen's views under a LinearLayout root: an empty-sales
 * view, an error page, the Epoxy list, a swipe-refresh container and a nested scroll view. inflate
 * builds the layout without attaching it, adds it to a parent only when asked, and passes the new
 * root to bind. bind resolves the five ids in a fixed order and either returns the binding or
 * throws, naming the first missing id. The one-argument inflate is the case with no parent and no
 * attachment.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model.SalesEmptyModelView;

/**
 * View binding for sale_list_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class SaleListControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SalesEmptyModelView emptySales;

  public final ErrorPageView saleListError;

  public final EpoxyRecyclerView saleListRecyclerView;

  public final SwipeRefreshLayout salesController;

  public final NestedScrollView scrollViewSale;

  public SaleListControllerBinding(LinearLayout rootView, SalesEmptyModelView emptySales,
      ErrorPageView saleListError, EpoxyRecyclerView saleListRecyclerView,
      SwipeRefreshLayout salesController, NestedScrollView scrollViewSale) {
    this.rootView = rootView;
    this.emptySales = emptySales;
    this.saleListError = saleListError;
    this.saleListRecyclerView = saleListRecyclerView;
    this.salesController = salesController;
    this.scrollViewSale = scrollViewSale;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SaleListControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container until
    // someone adds the view.
    return inflate(inflater, null, false);
  }

  public static SaleListControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards lets parent supply layout params while
    // leaving attachment to the caller. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.sale_list_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SaleListControllerBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so the shared throw below reports the exact view
    // that broke out. With emptySales and saleListError both absent, the message names only
    // emptySales.
    missingId: {
      id = R.id.emptySales;
      SalesEmptyModelView emptySales = ViewBindings.findChildViewById(rootView, id);
      if (emptySales == null) {
        break missingId;
      }

      id = R.id.saleListError;
      ErrorPageView saleListError = ViewBindings.findChildViewById(rootView, id);
      if (saleListError == null) {
        break missingId;
      }

      id = R.id.saleListRecyclerView;
      EpoxyRecyclerView saleListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (saleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.salesController;
      SwipeRefreshLayout salesController = ViewBindings.findChildViewById(rootView, id);
      if (salesController == null) {
        break missingId;
      }

      id = R.id.scrollViewSale;
      NestedScrollView scrollViewSale = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSale == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout. It runs only after all five
      // lookups succeed, so a wrong root type surfaces as a ClassCastException, not a missing-view
      // error.
      return new SaleListControllerBinding((LinearLayout) rootView, emptySales, saleListError,
          saleListRecyclerView, salesController, scrollViewSale);
    }
    // The error carries the full resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
