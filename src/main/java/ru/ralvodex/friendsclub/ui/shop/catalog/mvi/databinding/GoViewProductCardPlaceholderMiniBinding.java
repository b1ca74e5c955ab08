/*
 * Binding whose only content is a ShimmerFrameLayout root, which getRoot returns; it is built
 * solely through its constructor, with no lookups.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class GoViewProductCardPlaceholderMiniBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public GoViewProductCardPlaceholderMiniBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
