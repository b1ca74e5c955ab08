/*
 * Holds typed references to the eight views of card_layout: balance and its hint, barcode icon,
 * info button, logo, card number, client status and a ripple overlay. The layout merges into a
 * container the caller owns. inflate adds the views to that container and binds against it, so the
 * container becomes the binding's root.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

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
 * View binding for card_layout.xml: the View root and the views its callers read.
 */
public final class CardLayoutBinding implements ViewBinding {
  public final View rootView;

  public final TextView balance;

  public final TextView balanceHint;

  public final ImageView barcodeIcon;

  public final Button cardInfoButton;

  public final ImageView cardLogo;

  public final TextView cardNumber;

  public final TextView clientStatus;

  public final View ripple;

  /**
   * Accepts any references, nulls included, without checks; bind is the path that guarantees all
   * eight are present.
   */
  public CardLayoutBinding(View rootView, TextView balance, TextView balanceHint,
      ImageView barcodeIcon, Button cardInfoButton, ImageView cardLogo, TextView cardNumber,
      TextView clientStatus, View ripple) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceHint = balanceHint;
    this.barcodeIcon = barcodeIcon;
    this.cardInfoButton = cardInfoButton;
    this.cardLogo = cardLogo;
    this.cardNumber = cardNumber;
    this.clientStatus = clientStatus;
    this.ripple = ripple;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Without a container a merge layout has nothing to inflate into, so a null parent is rejected
    // before any work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_layout, parent);
    // The parent itself becomes rootView, so getRoot returns the caller's container.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardLayoutBinding bind(View rootView) {
    int id;
    // Views are checked in the order balance, balanceHint, barcodeIcon, cardInfoButton, cardLogo,
    // cardNumber, clientStatus, ripple, and id tracks the current one. If cardLogo and ripple were
    // both absent, the message would name only cardLogo.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceHint;
      TextView balanceHint = ViewBindings.findChildViewById(rootView, id);
      if (balanceHint == null) {
        break missingId;
      }

      id = R.id.barcodeIcon;
      ImageView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
        break missingId;
      }

      id = R.id.cardInfoButton;
      Button cardInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoButton == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.clientStatus;
      TextView clientStatus = ViewBindings.findChildViewById(rootView, id);
      if (clientStatus == null) {
        break missingId;
      }

      // ripple is looked up as a plain View, so any view type with that id is accepted.
      id = R.id.ripple;
      View ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type works as the root.
      return new CardLayoutBinding(rootView, balance, balanceHint, barcodeIcon, cardInfoButton,
          cardLogo, cardNumber, clientStatus, ripple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
