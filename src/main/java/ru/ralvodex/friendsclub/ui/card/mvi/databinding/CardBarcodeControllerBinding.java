/*
 * Holds typed references to the progress bar, QR button, Epoxy list and switch of the
 * card_barcode_controller layout, so callers read fields instead of searching the tree. Both
 * inflate paths create the root detached, add it to the parent only on request, and then pass it
 * to bind. bind looks each view up and builds one object whose fields never change afterwards.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for card_barcode_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class CardBarcodeControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progress;

  public final Button qrButton;

  public final EpoxyRecyclerView recyclerView;

  public final SwitchCompat switchButton;

  /**
   * Stores the references exactly as given and checks none of them; only bind makes sure each view
   * was actually found.
   */
  public CardBarcodeControllerBinding(LinearLayout rootView, ProgressBar progress, Button qrButton,
      EpoxyRecyclerView recyclerView, SwitchCompat switchButton) {
    this.rootView = rootView;
    this.progress = progress;
    this.qrButton = qrButton;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against, and the
   * view is left unattached for the caller to place.
   */
  public static CardBarcodeControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardBarcodeControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view;
    // the add happens below instead. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.card_barcode_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardBarcodeControllerBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block reports the first absent
    // view in the order progress, qrButton, recyclerView, switchButton.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qrButton;
      Button qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new CardBarcodeControllerBinding((LinearLayout) rootView, progress, qrButton,
          recyclerView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
