/*
 * Binds a frame container, two image views and two text views found under an existing root view.
 * There is no inflate method here, so a caller must inflate item_ticket itself and pass its root
 * to bind. bind searches the five ids in declaration order and throws, naming the first one
 * absent.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_ticket.xml: the View root and the views its callers read.
 */
public final class ItemTicketBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind, and getRoot returns it as is.
   */
  public final View rootView;

  public final FrameLayout clCardFull;

  public final ImageView ivTicketValid;

  public final ImageView ticketImage;

  public final TextView tvTicketData;

  public final TextView tvTicketDate;

  public ItemTicketBinding(View rootView, FrameLayout clCardFull, ImageView ivTicketValid,
      ImageView ticketImage, TextView tvTicketData, TextView tvTicketDate) {
    this.rootView = rootView;
    this.clCardFull = clCardFull;
    this.ivTicketValid = ivTicketValid;
    this.ticketImage = ticketImage;
    this.tvTicketData = tvTicketData;
    this.tvTicketDate = tvTicketDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemTicketBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, so a root that itself carries
      // R.id.clCardFull does not satisfy this lookup.
      id = R.id.clCardFull;
      FrameLayout clCardFull = ViewBindings.findChildViewById(rootView, id);
      if (clCardFull == null) {
        break missingId;
      }

      id = R.id.ivTicketValid;
      ImageView ivTicketValid = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketValid == null) {
        break missingId;
      }

      id = R.id.ticketImage;
      ImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.tvTicketData;
      TextView tvTicketData = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketData == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      return new ItemTicketBinding(rootView, clCardFull, ivTicketValid, ticketImage, tvTicketData,
          tvTicketDate);
    }
    // Only a break from the block above reaches this line, with id set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
