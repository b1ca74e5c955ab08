package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.orderdetail.list.model.GoOrderDetailPlaceholder;

import ru.ralvodex.friendsclub.R;

/**
 * Binding for a layout made of the placeholder view alone. It has no child fields.
 */
public final class GoOrderLoadingViewBinding implements ViewBinding {
  public final GoOrderDetailPlaceholder rootView;

  public GoOrderLoadingViewBinding(GoOrderDetailPlaceholder rootView) {
    this.rootView = rootView;
  }

  @Override
  public GoOrderDetailPlaceholder getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_order_loading_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderLoadingViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new GoOrderLoadingViewBinding((GoOrderDetailPlaceholder) rootView);
  }
}
