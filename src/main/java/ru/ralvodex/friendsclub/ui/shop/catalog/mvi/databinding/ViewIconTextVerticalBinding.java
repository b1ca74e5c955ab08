package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.widgets.IconTextVerticalView;

/**
 * The root is the icon-text view itself, with one text view kept for direct access.
 */
public final class ViewIconTextVerticalBinding implements ViewBinding {
  public final IconTextVerticalView rootView;

  public final MaterialTextView textView;

  public ViewIconTextVerticalBinding(IconTextVerticalView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
