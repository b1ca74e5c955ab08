/*
 * Holds typed references to the barcode image, barcode text, description and title of
 * card_barcode_layout, whose views are merged straight into a container the caller owns. inflate
 * puts them into that container and then binds against the container itself. As a result the
 * binding's root is the caller's view, not a view the layout creates.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for card_barcode_layout.xml: the View root and the views its callers read.
 */
public final class CardBarcodeLayoutBinding implements ViewBinding {
  public final View rootView;

  public final ImageView barcodeImage;

  public final TextView barcodeText;

  public final TextView description;

  public final TextView title;

  /**
   * Keeps the references unchecked; a binding built here directly, rather than through bind, may
   * hold nulls.
   */
  public CardBarcodeLayoutBinding(View rootView, ImageView barcodeImage, TextView barcodeText,
      TextView description, TextView title) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeText = barcodeText;
    this.description = description;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static CardBarcodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own and cannot be inflated without a container, so a null
    // parent fails here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_barcode_layout, parent);
    // Binding against parent means getRoot later returns the very container the caller passed in.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardBarcodeLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barcodeImage;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcodeText;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, so any container type works as rootView, and getRoot returns it
      // unchanged.
      return new CardBarcodeLayoutBinding(rootView, barcodeImage, barcodeText, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
