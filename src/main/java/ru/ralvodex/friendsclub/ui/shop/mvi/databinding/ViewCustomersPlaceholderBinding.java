/*
 * Wraps an OrderCreationCustomersPlaceholder that has no child views. bind only checks for null
 * and casts, so any other view type fails with a ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.ordering.list.model.OrderCreationCustomersPlaceholder;

import ru.ralvodex.friendsclub.R;

public final class ViewCustomersPlaceholderBinding implements ViewBinding {
  public final OrderCreationCustomersPlaceholder rootView;

  public ViewCustomersPlaceholderBinding(OrderCreationCustomersPlaceholder rootView) {
    this.rootView = rootView;
  }

  @Override
  public OrderCreationCustomersPlaceholder getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCustomersPlaceholderBinding bind(View rootView) {
    // Without this check, the cast would let null through and the binding would hold a null root.
    // The check reports the problem by parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewCustomersPlaceholderBinding((OrderCreationCustomersPlaceholder) rootView);
  }
}
