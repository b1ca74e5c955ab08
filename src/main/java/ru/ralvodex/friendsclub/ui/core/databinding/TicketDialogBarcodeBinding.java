/*
 * Holds typed references to the barcode image, close button and description text of the ticket
 * barcode dialog. inflate adds the layout's views straight into the given parent and then binds
 * that parent, so the parent becomes rootView. bind looks each view up by id in field order and
 * builds the binding only when all three are found.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for ticket_dialog_barcode.xml: the View root and the views its callers read.
 */
public final class TicketDialogBarcodeBinding implements ViewBinding {
  public final View rootView;

  public final ImageView barcodeImageView;

  public final Button dialogCloseButton;

  public final TextView ticketDialogDescription;

  public TicketDialogBarcodeBinding(View rootView, ImageView barcodeImageView,
      Button dialogCloseButton, TextView ticketDialogDescription) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.dialogCloseButton = dialogCloseButton;
    this.ticketDialogDescription = ticketDialogDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static TicketDialogBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is required because the layout is added into it rather than given a root of its own,
    // so a null parent fails here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ticket_dialog_barcode, parent);
    // The binding's root is the container passed in, so getRoot returns parent, not an inflated
    // child.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static TicketDialogBarcodeBinding bind(View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was not
    // found. For example, with no close button, id is R.id.dialogCloseButton and the exception
    // carries that name.
    missingId: {
      id = R.id.barcodeImageView;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      Button dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.ticketDialogDescription;
      TextView ticketDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDialogDescription == null) {
        break missingId;
      }

      return new TicketDialogBarcodeBinding(rootView, barcodeImageView, dialogCloseButton,
          ticketDialogDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
