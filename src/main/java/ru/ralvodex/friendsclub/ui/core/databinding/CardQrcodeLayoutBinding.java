/*
 * Binds the QR code card's button, foreground view, invalidBanner text and QR image. Callers pass
 * a root that is already built to bind. bind looks up the four children in a fixed order and
 * throws NullPointerException naming the first id it cannot find.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for card_qrcode_layout.xml: the View root and the views its callers read.
 */
public final class CardQrcodeLayoutBinding implements ViewBinding {
  public final View rootView;

  public final Button button;

  public final View foreground;

  public final TextView invalidBanner;

  public final ImageView qrImage;

  public CardQrcodeLayoutBinding(View rootView, Button button, View foreground,
      TextView invalidBanner, ImageView qrImage) {
    this.rootView = rootView;
    this.button = button;
    this.foreground = foreground;
    this.invalidBanner = invalidBanner;
    this.qrImage = qrImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardQrcodeLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The 4x4 QR card binding uses the same R.id.button name. Each binding searches only under
      // the root it is given, so the shared name does not mix the two.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.foreground;
      // foreground is typed as a plain View, so the lookup accepts any view class with this id.
      View foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.invalidBanner;
      TextView invalidBanner = ViewBindings.findChildViewById(rootView, id);
      if (invalidBanner == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      return new CardQrcodeLayoutBinding(rootView, button, foreground, invalidBanner, qrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
