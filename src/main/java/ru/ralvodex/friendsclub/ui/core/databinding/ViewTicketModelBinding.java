/*
 * Holds typed references to the two buttons, the date and title texts and the image of a ticket
 * row, found under a rootView the caller inflated. bind looks the five ids up in field order and
 * returns a binding only when each is present. Otherwise it throws, naming the first missing id.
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
 * View binding for view_ticket_model.xml: the View root and the views its callers read.
 */
public final class ViewTicketModelBinding implements ViewBinding {
  public final View rootView;

  public final Button additionalButton;

  public final Button button;

  public final TextView date;

  public final ImageView ticketImage;

  public final TextView ticketTitle;

  /**
   * The constructor stores the views as given, without checks; only bind guarantees that none of
   * them is null.
   */
  public ViewTicketModelBinding(View rootView, Button additionalButton, Button button,
      TextView date, ImageView ticketImage, TextView ticketTitle) {
    this.rootView = rootView;
    this.additionalButton = additionalButton;
    this.button = button;
    this.date = date;
    this.ticketImage = ticketImage;
    this.ticketTitle = ticketTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewTicketModelBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both additionalButton and date are missing,
      // the message names additionalButton.
      id = R.id.additionalButton;
      Button additionalButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ticketImage;
      ImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      return new ViewTicketModelBinding(rootView, additionalButton, button, date, ticketImage,
          ticketTitle);
    }
    // Reached only after a break. For example, with no date view, id is R.id.date and the message
    // ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
