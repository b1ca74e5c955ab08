/*
 * Binding whose single field is its GoSearchExpandButtonModelView root, which getRoot returns as a
 * View; it offers no inflate or bind, only the constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.models.GoSearchExpandButtonModelView;

public final class ViewGoSearchExpandButtonBinding implements ViewBinding {
  public final GoSearchExpandButtonModelView rootView;

  public ViewGoSearchExpandButtonBinding(GoSearchExpandButtonModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
