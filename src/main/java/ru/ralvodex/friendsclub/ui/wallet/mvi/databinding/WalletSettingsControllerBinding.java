/*
 * Inflates the wallet settings screen, rooted in a CoordinatorLayout, and holds typed references
 * to a toolbar, two Epoxy lists and two ErrorPageViews. inflate never attaches to parent. bind
 * checks error_page, toolbar, recycler_view, errorView and sparRecycler in that order and throws
 * naming the first one not found.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

public final class WalletSettingsControllerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * errorPage and errorView share the ErrorPageView type, and recyclerView and sparRecycler share
   * EpoxyRecyclerView. Only the id (error_page, errorView, recycler_view, sparRecycler) tells each
   * pair apart.
   */
  public final ErrorPageView errorPage;

  public final Toolbar toolbar;

  public final EpoxyRecyclerView recyclerView;

  public final ErrorPageView errorView;

  public final EpoxyRecyclerView sparRecycler;

  public WalletSettingsControllerBinding(CoordinatorLayout rootView, ErrorPageView errorPage,
      Toolbar toolbar, EpoxyRecyclerView recyclerView, ErrorPageView errorView,
      EpoxyRecyclerView sparRecycler) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
    this.sparRecycler = sparRecycler;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent choice here. parent only shapes the layout params, so the caller
   * must add getRoot() to a container itself.
   */
  public static WalletSettingsControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is accepted by inflate, leaving the root without parent-derived layout params.
    View rootView = inflater.inflate(R.layout.wallet_settings_controller, parent, false);
    return bind(rootView);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static WalletSettingsControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_page;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups that mix snake_case and camelCase ids must match the layout exactly, or this path
      // throws naming the id.
      id = R.id.errorView;
      ErrorPageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.sparRecycler;
      EpoxyRecyclerView sparRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sparRecycler == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout. Any other root fails with ClassCastException, after
      // all five lookups have passed.
      return new WalletSettingsControllerBinding((CoordinatorLayout) rootView, errorPage, toolbar,
          recyclerView, errorView, sparRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
