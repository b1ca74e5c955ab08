/*
 * Wraps a ShimmerFrameLayout root with no child fields; the constructor is the only factory, and
 * getRoot returns the root as a View.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewProductCardPlaceholderBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public ViewProductCardPlaceholderBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
