/*
 * Holds the main catalog content views under a NestedScrollView root: a banner carousel, a
 * FrameLayout for category content, a divider, an error view and the main Epoxy list. The
 * constructor supplies all of them; the class only keeps the references and returns the root.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.core.items.CommonDivider8Model;

/**
 * View binding for layout_catalog_main_content.xml: the NestedScrollView root and the views its
 * callers read.
 */
public final class LayoutCatalogMainContentBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final Carousel bannersRecycler;

  /**
   * A plain container; its content is added by whatever code places views into it.
   */
  public final FrameLayout categoryContent;

  /**
   * A view field whose type is CommonDivider8Model.
   */
  public final CommonDivider8Model divider;

  /**
   * This layout uses ErrorModernView, while the other screens in this package hold ErrorPageView,
   * so error handling written for one type does not take the other.
   */
  public final ErrorModernView errorView;

  public final EpoxyRecyclerView catalogMainRecycler;

  /**
   * Banner and main list are different types, Carousel and EpoxyRecyclerView, so the compiler
   * catches a swap between those two.
   */
  public LayoutCatalogMainContentBinding(NestedScrollView rootView, Carousel bannersRecycler,
      FrameLayout categoryContent, CommonDivider8Model divider, ErrorModernView errorView,
      EpoxyRecyclerView catalogMainRecycler) {
    this.rootView = rootView;
    this.bannersRecycler = bannersRecycler;
    this.categoryContent = categoryContent;
    this.divider = divider;
    this.errorView = errorView;
    this.catalogMainRecycler = catalogMainRecycler;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
