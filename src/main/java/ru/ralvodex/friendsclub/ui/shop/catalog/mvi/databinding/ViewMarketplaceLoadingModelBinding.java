/*
 * View binding for a merge-style marketplace loading layout whose root is a
 * MarketPlaceServiceLoadingView with no bound children. inflate places the layout's views into
 * parent and binds the parent itself, so the parent must be of that view type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model.MarketPlaceServiceLoadingView;

public final class ViewMarketplaceLoadingModelBinding implements ViewBinding {
  public final MarketPlaceServiceLoadingView rootView;

  public ViewMarketplaceLoadingModelBinding(MarketPlaceServiceLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  public MarketPlaceServiceLoadingView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewMarketplaceLoadingModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_marketplace_loading_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewMarketplaceLoadingModelBinding bind(View rootView) {
    // With no children to look up, the null check and the cast are the only checks: a null root
    // fails here, and a root of another type fails with ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewMarketplaceLoadingModelBinding((MarketPlaceServiceLoadingView) rootView);
  }
}
