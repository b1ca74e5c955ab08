/*
 * Binds a popup's button, its description and heading texts, an image and a close image found
 * under an existing root view. There is no inflate here, so bind must receive a view that already
 * contains all five ids. It checks them in the order button, description, heading,
 * onTopPopupImage, opTopPopupClose and throws at the first one missing.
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
 * View binding for on_top_popup.xml: the View root and the views its callers read.
 */
public final class OnTopPopupBinding implements ViewBinding {
  public final View rootView;

  public final Button button;

  public final TextView description;

  public final TextView heading;

  public final ImageView onTopPopupImage;

  public final ImageView opTopPopupClose;

  /**
   * bind uses this once all five views are found; direct callers get no null checks.
   */
  public OnTopPopupBinding(View rootView, Button button, TextView description, TextView heading,
      ImageView onTopPopupImage, ImageView opTopPopupClose) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.heading = heading;
    this.onTopPopupImage = onTopPopupImage;
    this.opTopPopupClose = opTopPopupClose;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static OnTopPopupBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when rootView is not a ViewGroup, so binding against a leaf
      // view fails here, with R.id.button named in the message.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.onTopPopupImage;
      ImageView onTopPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (onTopPopupImage == null) {
        break missingId;
      }

      id = R.id.opTopPopupClose;
      ImageView opTopPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (opTopPopupClose == null) {
        break missingId;
      }

      return new OnTopPopupBinding(rootView, button, description, heading, onTopPopupImage,
          opTopPopupClose);
    }
    // Reached only by breaking out of the labelled block, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
