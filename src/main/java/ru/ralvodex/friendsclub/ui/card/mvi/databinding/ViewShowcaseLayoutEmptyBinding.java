package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcaseEmptyModelView;

/**
 * The root is the empty-state view itself; getRoot returns the constructor argument unchanged.
 */
public final class ViewShowcaseLayoutEmptyBinding implements ViewBinding {
  public final ShowcaseEmptyModelView rootView;

  public ViewShowcaseLayoutEmptyBinding(ShowcaseEmptyModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
