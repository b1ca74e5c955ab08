/*
 * View binding for the category content layout, collecting three Epoxy recycler views, a
 * placeholder view, a placeholder frame and two header sections. bind walks the children in a
 * fixed order. Each of the two header views is wrapped into a nested ViewCategoryHeaderBinding as
 * soon as it is found, so the binding exposes the headers as bindings rather than raw views. The
 * root is kept as a plain View, so no cast constrains its type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.CategoryPlaceholderView;

public final class LayoutCategoryContentBinding implements ViewBinding {
  /**
   * Stored uncast, unlike most bindings here, so the layout's root may be any view type.
   */
  public final View rootView;

  public final EpoxyRecyclerView recyclerView;

  public final EpoxyRecyclerView secondRecyclerView;

  public final ViewCategoryHeaderBinding header;

  public final CategoryPlaceholderView placeholderView;

  public final EpoxyRecyclerView categoryGrid;

  public final ViewCategoryHeaderBinding categoryHeader;

  public final EpoxyRecyclerView categoryList;

  public final FrameLayout placeholder;

  public LayoutCategoryContentBinding(View rootView, EpoxyRecyclerView recyclerView,
      EpoxyRecyclerView secondRecyclerView, ViewCategoryHeaderBinding header,
      CategoryPlaceholderView placeholderView, EpoxyRecyclerView categoryGrid,
      ViewCategoryHeaderBinding categoryHeader, EpoxyRecyclerView categoryList,
      FrameLayout placeholder) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.header = header;
    this.placeholderView = placeholderView;
    this.categoryGrid = categoryGrid;
    this.categoryHeader = categoryHeader;
    this.categoryList = categoryList;
    this.placeholder = placeholder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutCategoryContentBinding bind(View rootView) {
    int id;
    missingId: {
      // recyclerView and header map to the prefixed IDs layout_category_content_recycler_view and
      // layout_category_content_header, while the other fields share their ID names; renaming an
      // ID in the layout means updating the matching lookup here.
      id = R.id.layout_category_content_recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      EpoxyRecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_category_content_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created at once, before the remaining lookups, so
      // ViewCategoryHeaderBinding.bind runs even when a later view such as categoryGrid turns out
      // to be missing.
      ViewCategoryHeaderBinding binding_header = ViewCategoryHeaderBinding.bind(header);

      id = R.id.placeholderView;
      CategoryPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.categoryGrid;
      EpoxyRecyclerView categoryGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoryGrid == null) {
        break missingId;
      }

      id = R.id.categoryHeader;
      View categoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeader == null) {
        break missingId;
      }
      // Same nesting for the second header; header and categoryHeader are separate instances over
      // different views.
      ViewCategoryHeaderBinding binding_categoryHeader = ViewCategoryHeaderBinding.bind(categoryHeader);

      id = R.id.categoryList;
      EpoxyRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new LayoutCategoryContentBinding(rootView, recyclerView, secondRecyclerView,
          binding_header, placeholderView, categoryGrid, binding_categoryHeader, categoryList,
          placeholder);
    }
    // Only IDs checked in this method can appear here; for example, a missing placeholder yields
    // the resource name of R.id.placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
