/*
 * View binding for the empty-favorites layout, whose root is a GoEmptyFavoritesView holding one
 * required MaterialTextView. bind finds the text view under the given root and casts the root. If
 * the text view is absent, it throws with the view's resource name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import go.common.GoEmptyFavoritesView;

import ru.ralvodex.friendsclub.R;

public final class GoEmptyFavoritesBinding implements ViewBinding {
  public final GoEmptyFavoritesView rootView;

  public final MaterialTextView textView;

  public GoEmptyFavoritesBinding(GoEmptyFavoritesView rootView, MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public GoEmptyFavoritesView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoEmptyFavoritesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after textView was found; the cast then requires rootView to be a
      // GoEmptyFavoritesView.
      return new GoEmptyFavoritesBinding((GoEmptyFavoritesView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
