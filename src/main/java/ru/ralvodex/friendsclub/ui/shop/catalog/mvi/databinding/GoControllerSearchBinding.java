/*
 * Holds the views of the search screen: a ConstraintLayout root, two Epoxy lists for categories
 * and search results, a SpinKit loading indicator, an error page, a custom toolbar and a nested
 * nothing-found binding. Instances come from the constructor alone, with views the caller has
 * already found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogToolbar;

/**
 * View binding for go_controller_search.xml: the ConstraintLayout root and the views its callers
 * read.
 */
public final class GoControllerSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The category list and the result list share the type EpoxyRecyclerView, so the constructor
   * accepts them swapped without complaint.
   */
  public final EpoxyRecyclerView categoryList;

  public final ErrorPageView errorView;

  public final EpoxyRecyclerView searchList;

  public final SpinKitView loading;

  /**
   * Nested binding; the nothing-found block's own views are reached through it.
   */
  public final LayoutSearchNothingFoundBinding nothingFound;

  public final GoCatalogToolbar toolbar;

  public GoControllerSearchBinding(ConstraintLayout rootView, EpoxyRecyclerView categoryList,
      ErrorPageView errorView, EpoxyRecyclerView searchList, SpinKitView loading,
      LayoutSearchNothingFoundBinding nothingFound, GoCatalogToolbar toolbar) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.errorView = errorView;
    this.searchList = searchList;
    this.loading = loading;
    this.nothingFound = nothingFound;
    this.toolbar = toolbar;
  }

  /**
   * Narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
