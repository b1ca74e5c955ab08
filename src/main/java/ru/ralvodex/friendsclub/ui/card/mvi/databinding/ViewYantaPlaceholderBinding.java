/*
 * Wraps an existing YantaPlaceholderModelView as a view binding with no child references; getRoot
 * returns it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaPlaceholderModelView;

public final class ViewYantaPlaceholderBinding implements ViewBinding {
  public final YantaPlaceholderModelView rootView;

  public ViewYantaPlaceholderBinding(YantaPlaceholderModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
