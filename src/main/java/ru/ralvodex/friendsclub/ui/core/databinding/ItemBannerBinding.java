/*
 * Holds typed references to a banner's close icon, header, image, card layout and text, next to a
 * root view. It has no lookup of its own: whoever calls the constructor supplies every view, and
 * getRoot returns rootView unchanged.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_banner.xml: the View root and the views its callers read.
 */
public final class ItemBannerBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView bannerClose;

  public final TextView bannerHeader;

  public final ImageView bannerImage;

  public final CardView bannerLayout;

  public final TextView bannerText;

  /**
   * Nothing here checks the arguments for null, so the caller must pass views it has already
   * found.
   */
  public ItemBannerBinding(View rootView, AppCompatImageView bannerClose, TextView bannerHeader,
      ImageView bannerImage, CardView bannerLayout, TextView bannerText) {
    this.rootView = rootView;
    this.bannerClose = bannerClose;
    this.bannerHeader = bannerHeader;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
