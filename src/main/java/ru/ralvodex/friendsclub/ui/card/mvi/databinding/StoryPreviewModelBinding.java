/*
 * Holds a root view plus an image, a FrameLayout border and a title, all filled only through the
 * constructor, which checks nothing.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for story_preview_model.xml: the View root and the views its callers read.
 */
public final class StoryPreviewModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView image;

  public final FrameLayout border;

  public final TextView title;

  /**
   * Arguments are kept as passed, so the caller must already have located all three child views
   * under rootView.
   */
  public StoryPreviewModelBinding(View rootView, ImageView image, FrameLayout border,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.border = border;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
