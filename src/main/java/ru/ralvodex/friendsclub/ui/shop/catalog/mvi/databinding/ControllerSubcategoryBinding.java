/*
 * Holds typed references to the ConstraintLayout root, error view, list and toolbar of the
 * controller_subcategory layout. It has no bind or inflate, so whoever calls the constructor must
 * find these views and pass them in.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;

/**
 * View binding for controller_subcategory.xml: the ConstraintLayout root and the views its callers
 * read.
 */
public final class ControllerSubcategoryBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; nothing here checks that the other views are its descendants.
   */
  public final ConstraintLayout rootView;

  public final ErrorModernView errorView;

  public final EpoxyRecyclerView list;

  public final CatalogToolbar toolbar;

  public ControllerSubcategoryBinding(ConstraintLayout rootView, ErrorModernView errorView,
      EpoxyRecyclerView list, CatalogToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
