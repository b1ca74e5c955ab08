package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import go.common.GoEmptyFavoritesView;

/**
 * The root is the favorites view itself, with one text view kept beside it.
 */
public final class GoEmptyFavoritesBinding implements ViewBinding {
  public final GoEmptyFavoritesView rootView;

  public final MaterialTextView textView;

  public GoEmptyFavoritesBinding(GoEmptyFavoritesView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
