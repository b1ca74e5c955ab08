/*
 * Binds the 4x4 QR code card: a button, a darkForeground view, description and title texts, an
 * invalidBanner text, a loader and the QR image. Only bind is offered, so the caller provides a
 * root that is already built. bind resolves all seven children in declaration order and throws on
 * the first missing id.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for card_qrcode_4x4_layout.xml: the View root and the views its callers read.
 */
public final class CardQrcode4x4LayoutBinding implements ViewBinding {
  public final View rootView;

  public final Button button;

  public final View darkForeground;

  public final TextView description;

  public final TextView invalidBanner;

  public final ProgressBar loader;

  public final ImageView qrImage;

  public final TextView title;

  public CardQrcode4x4LayoutBinding(View rootView, Button button, View darkForeground,
      TextView description, TextView invalidBanner, ProgressBar loader, ImageView qrImage,
      TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.darkForeground = darkForeground;
    this.description = description;
    this.invalidBanner = invalidBanner;
    this.loader = loader;
    this.qrImage = qrImage;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardQrcode4x4LayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The seven lookups follow one pattern: assign id, look up, break on null. Order matters
      // only for which id the error names when several are missing; with loader and qrImage both
      // absent, the message names loader.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.darkForeground;
      // darkForeground is looked up as a plain View, so any view class with this id is accepted.
      View darkForeground = ViewBindings.findChildViewById(rootView, id);
      if (darkForeground == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.invalidBanner;
      TextView invalidBanner = ViewBindings.findChildViewById(rootView, id);
      if (invalidBanner == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument here is non-null, since a null result would have left the block earlier.
      return new CardQrcode4x4LayoutBinding(rootView, button, darkForeground, description,
          invalidBanner, loader, qrImage, title);
    }
    // The name is resolved through the root's Resources, so building the message needs a root
    // attached to a valid context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
