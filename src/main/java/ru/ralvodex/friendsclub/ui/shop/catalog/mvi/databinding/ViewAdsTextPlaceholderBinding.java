/*
 * Holds two ShimmerFrameLayout views, the root and a second one, for a text placeholder; it is
 * built only through its constructor, with no lookup or inflation.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewAdsTextPlaceholderBinding implements ViewBinding {
  public final ShimmerFrameLayout rootView;

  public final ShimmerFrameLayout secondShimmerView;

  public ViewAdsTextPlaceholderBinding(ShimmerFrameLayout rootView,
      ShimmerFrameLayout secondShimmerView) {
    this.rootView = rootView;
    this.secondShimmerView = secondShimmerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
