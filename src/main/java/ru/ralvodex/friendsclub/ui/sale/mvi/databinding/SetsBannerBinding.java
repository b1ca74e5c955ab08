/*
 * Wraps the sets_banner layout's image and title for callers that already hold an inflated root;
 * it offers bind but no inflate. bind checks the image id first and the title id second under
 * rootView, and throws naming whichever is first absent.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for sets_banner.xml: the View root and the views its callers read.
 */
public final class SetsBannerBinding implements ViewBinding {
  public final View rootView;

  public final ImageView image;

  public final TextView saleSetTitle;

  public SetsBannerBinding(View rootView, ImageView image, TextView saleSetTitle) {
    this.rootView = rootView;
    this.image = image;
    this.saleSetTitle = saleSetTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SetsBannerBinding bind(View rootView) {
    int id;
    missingId: {
      // The ids image and saleSetTitle are resolved only beneath rootView. A view with the same id
      // elsewhere in a larger hierarchy does not count unless it sits inside rootView.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.saleSetTitle;
      TextView saleSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleSetTitle == null) {
        break missingId;
      }

      return new SetsBannerBinding(rootView, image, saleSetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
