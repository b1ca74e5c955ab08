package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import go.ordering.list.model.OrderCreationCustomersPlaceholder;

/**
 * Root-only binding: the layout is a single OrderCreationCustomersPlaceholder, which getRoot
 * returns as a View.
 */
public final class ViewCustomersPlaceholderBinding implements ViewBinding {
  @NonNull
  public final OrderCreationCustomersPlaceholder rootView;

  public ViewCustomersPlaceholderBinding(
      @NonNull OrderCreationCustomersPlaceholder rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
