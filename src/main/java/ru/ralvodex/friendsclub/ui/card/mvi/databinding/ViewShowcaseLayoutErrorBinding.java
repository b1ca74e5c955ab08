package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcaseErrorModelView;

/**
 * The root is the error-state view itself; getRoot returns the constructor argument unchanged.
 */
public final class ViewShowcaseLayoutErrorBinding implements ViewBinding {
  public final ShowcaseErrorModelView rootView;

  public ViewShowcaseLayoutErrorBinding(ShowcaseErrorModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
