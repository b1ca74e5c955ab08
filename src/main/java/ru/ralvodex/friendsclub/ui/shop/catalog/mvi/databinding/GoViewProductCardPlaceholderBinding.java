/*
 * Wraps a ShimmerFrameLayout as the root of a binding with no child fields; getRoot returns it as
 * a plain View.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class GoViewProductCardPlaceholderBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public GoViewProductCardPlaceholderBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
