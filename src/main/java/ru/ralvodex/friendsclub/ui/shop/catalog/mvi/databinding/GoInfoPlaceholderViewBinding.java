/*
 * Holds an InfoPlaceholderModelView as the root of a view binding that has no child views; getRoot
 * returns it unchanged and nothing else is looked up.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.InfoPlaceholderModelView;

public final class GoInfoPlaceholderViewBinding implements ViewBinding {
  public final InfoPlaceholderModelView rootView;

  public GoInfoPlaceholderViewBinding(InfoPlaceholderModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
