/*
 * Wraps an already created StoryPreviewShimmerModelView as a view binding with no child
 * references; getRoot returns that same view.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.StoryPreviewShimmerModelView;

public final class StoryPreviewShimmerModelBinding implements ViewBinding {
  public final StoryPreviewShimmerModelView rootView;

  public StoryPreviewShimmerModelBinding(StoryPreviewShimmerModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
