/*
 * Holds a GoShoppingCartInfoPlaceholderModelView as the root of a ViewBinding with no child views.
 * The constructor is the only entry point, and getRoot returns the same instance typed as View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import go.ordering.list.model.GoShoppingCartInfoPlaceholderModelView;

public final class GoViewShoppingCartInfoPlaceholderBinding implements ViewBinding {
  @NonNull
  public final GoShoppingCartInfoPlaceholderModelView rootView;

  public GoViewShoppingCartInfoPlaceholderBinding(
      @NonNull GoShoppingCartInfoPlaceholderModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
