/*
 * Holds the category, filter, filter-dot and sort views of the bar, all typed as plain View.
 * inflate attaches the layout to a caller's parent and binds on that parent, which becomes the
 * root. bind builds the binding only when all four ids are found under the root. Otherwise it
 * throws, naming the first id that is missing.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_sort_and_filter_bar.xml: the View root and the views its callers read.
 */
public final class ViewSortAndFilterBarBinding implements ViewBinding {
  public final View rootView;

  public final View category;

  public final View filter;

  public final View filterDot;

  public final View sort;

  public ViewSortAndFilterBarBinding(View rootView, View category, View filter, View filterDot,
      View sort) {
    this.rootView = rootView;
    this.category = category;
    this.filter = filter;
    this.filterDot = filterDot;
    this.sort = sort;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSortAndFilterBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is turned away with an NPE naming the argument, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sort_and_filter_bar, parent);
    // The caller's parent is the root of the result, since bind searches the parent into which the
    // layout was just inflated.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSortAndFilterBarBinding bind(View rootView) {
    int id;
    // Lookups go category, filter, filterDot, sort. id carries the id being tried into the error
    // path, so the first one absent is the one reported.
    missingId: {
      id = R.id.category;
      // Because every field is a plain View, any view type under these ids is accepted. Only
      // absence fails.
      View category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterDot;
      View filterDot = ViewBindings.findChildViewById(rootView, id);
      if (filterDot == null) {
        break missingId;
      }

      id = R.id.sort;
      View sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      return new ViewSortAndFilterBarBinding(rootView, category, filter, filterDot, sort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
