package ru.ralvodex.friendsclub.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root frame and the content frame; both references are fixed once constructed.
 */
public final class MainActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout content;

  public MainActivityBinding(FrameLayout rootView, FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
