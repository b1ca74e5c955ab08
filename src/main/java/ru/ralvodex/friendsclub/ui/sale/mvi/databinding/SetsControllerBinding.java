/*
 * Groups the sets screen's CoordinatorLayout root with its Epoxy list and toolbar. It has no
 * inflate or bind, so instances come only from the constructor, which stores the three references
 * exactly as given without checking them.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding for sets_controller.xml: the CoordinatorLayout root and the views its callers read.
 */
public final class SetsControllerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView scrollView;

  public final Toolbar topAppBar;

  public SetsControllerBinding(CoordinatorLayout rootView, EpoxyRecyclerView scrollView,
      Toolbar topAppBar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topAppBar = topAppBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
