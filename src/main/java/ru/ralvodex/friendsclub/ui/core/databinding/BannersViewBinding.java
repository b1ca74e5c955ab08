/*
 * Holds the banners view's root with its TabLayout indicator and Epoxy Carousel. The constructor
 * is the only way to build it: callers pass the three views in, and nothing is looked up by id or
 * checked for null.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.Carousel;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for banners_view.xml: the View root and the views its callers read.
 */
public final class BannersViewBinding implements ViewBinding {
  public final View rootView;

  public final TabLayout bannersIndicator;

  public final Carousel bannersCarousel;

  public BannersViewBinding(View rootView, TabLayout bannersIndicator, Carousel bannersCarousel) {
    this.rootView = rootView;
    this.bannersIndicator = bannersIndicator;
    this.bannersCarousel = bannersCarousel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
