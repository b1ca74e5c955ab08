/*
 * Holds typed references to a banner layout: a FrameLayout root and the one TextView inside it.
 * bind looks the text view up by id under a given root and builds the holder, and getRoot returns
 * that same FrameLayout.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class AnniversaryChequeBannerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView bannerText;

  public AnniversaryChequeBannerBinding(FrameLayout rootView, TextView bannerText) {
    this.rootView = rootView;
    this.bannerText = bannerText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AnniversaryChequeBannerBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and reach the shared error path, with
    // id still holding the id of the missing view.
    missingId: {
      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      // rootView must really be a FrameLayout, or this cast throws.
      return new AnniversaryChequeBannerBinding((FrameLayout) rootView, bannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
