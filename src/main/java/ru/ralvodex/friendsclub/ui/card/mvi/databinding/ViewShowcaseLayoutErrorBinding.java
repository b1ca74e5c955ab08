/*
 * Wraps a ShowcaseErrorModelView, whose layout is a merge, as a view binding with no child
 * references.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcaseErrorModelView;

public final class ViewShowcaseLayoutErrorBinding implements ViewBinding {
  public final ShowcaseErrorModelView rootView;

  public ViewShowcaseLayoutErrorBinding(ShowcaseErrorModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShowcaseErrorModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewShowcaseLayoutErrorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Merge content needs a parent to attach to, so null fails with a named NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_showcase_layout_error, parent);
    // parent becomes the root, so it must be a ShowcaseErrorModelView.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewShowcaseLayoutErrorBinding bind(View rootView) {
    // No children are looked up; only a null root is rejected, and a root of another type fails
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewShowcaseLayoutErrorBinding((ShowcaseErrorModelView) rootView);
  }
}
