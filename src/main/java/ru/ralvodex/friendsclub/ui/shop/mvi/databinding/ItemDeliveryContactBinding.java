/*
 * Gives typed access to a delivery-contact row's check image, description text and title text.
 * There is no inflate method, so the caller inflates the layout itself and passes the resulting
 * tree to bind, which keeps that view as getRoot. bind looks the three views up in order and stops
 * at the first one missing.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_delivery_contact.xml: the root it is bound on (the custom view the layout
 * is inflated into) and the views its callers read.
 */
public final class ItemDeliveryContactBinding implements ViewBinding {
  public final View rootView;

  public final ImageView itemDeliveryContactCheckedImg;

  public final TextView itemDeliveryContactDescription;

  public final TextView itemDeliveryContactTitle;

  /**
   * Stores the views without checks; only bind verifies they exist.
   */
  public ItemDeliveryContactBinding(View rootView, ImageView itemDeliveryContactCheckedImg,
      TextView itemDeliveryContactDescription, TextView itemDeliveryContactTitle) {
    this.rootView = rootView;
    this.itemDeliveryContactCheckedImg = itemDeliveryContactCheckedImg;
    this.itemDeliveryContactDescription = itemDeliveryContactDescription;
    this.itemDeliveryContactTitle = itemDeliveryContactTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemDeliveryContactBinding bind(View rootView) {
    int id;
    missingId: {
      // Storing the id before searching lets the shared failure path after the block report this
      // exact view if the search returns null.
      id = R.id.itemDeliveryContactCheckedImg;
      ImageView itemDeliveryContactCheckedImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryContactCheckedImg == null) {
        break missingId;
      }

      id = R.id.itemDeliveryContactDescription;
      TextView itemDeliveryContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryContactDescription == null) {
        break missingId;
      }

      id = R.id.itemDeliveryContactTitle;
      TextView itemDeliveryContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryContactTitle == null) {
        break missingId;
      }

      return new ItemDeliveryContactBinding(rootView, itemDeliveryContactCheckedImg,
          itemDeliveryContactDescription, itemDeliveryContactTitle);
    }
    // Example: if the check image is found but the description is not, id is
    // R.id.itemDeliveryContactDescription and the message carries its resource name; the title is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
