/*
 * Holds typed references to the account settings views: a CoordinatorLayout root, an
 * EpoxyRecyclerView, a SwipeRefreshLayout and a Toolbar. Nothing here looks up or inflates views;
 * the constructor takes each view from its caller and stores it unchecked, and getRoot returns the
 * CoordinatorLayout.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding for account_settings_controller.xml: the CoordinatorLayout root and the views its
 * callers read.
 */
public final class AccountSettingsControllerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  public AccountSettingsControllerBinding(CoordinatorLayout rootView,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * The typed return spares callers a cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
