/*
 * Binds nothing but its root, a GoProductItemPlaceholderModelView, which getRoot returns as a
 * View; with no inflate or bind method, the constructor is the only way to build it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemPlaceholderModelView;

public final class GoViewProductItemPlaceholderBinding implements ViewBinding {
  public final GoProductItemPlaceholderModelView rootView;

  public GoViewProductItemPlaceholderBinding(GoProductItemPlaceholderModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
