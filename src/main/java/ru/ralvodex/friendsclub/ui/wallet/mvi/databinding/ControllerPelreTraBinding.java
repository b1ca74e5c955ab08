/*
 * Binds controller_pelre_tra, a LinearLayout root with three Buttons and two TextViews. Instances
 * come from inflate, which inflates the layout detached, attaches it if asked and then calls bind,
 * or from bind directly on an inflated root. bind resolves the five ids in order and stops with a
 * NullPointerException naming the first absent one.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_pelre_tra.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerPelreTraBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button bankLinkButton;

  public final Button closeButton;

  public final Button confirmButton;

  public final TextView descriptionText;

  public final TextView titleText;

  /**
   * Keeps the arguments as given, with no checks; only instances from bind are guaranteed to have
   * every view.
   */
  public ControllerPelreTraBinding(LinearLayout rootView, Button bankLinkButton, Button closeButton,
      Button confirmButton, TextView descriptionText, TextView titleText) {
    this.rootView = rootView;
    this.bankLinkButton = bankLinkButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without container LayoutParams and is not
   * attached anywhere.
   */
  public static ControllerPelreTraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerPelreTraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_pelre_tra, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerPelreTraBinding bind(View rootView) {
    int id;
    // Lookups run bankLinkButton, closeButton, confirmButton, descriptionText, titleText. If only
    // descriptionText and titleText are absent, id stops at R.id.descriptionText, and that is the
    // name reported.
    missingId: {
      id = R.id.bankLinkButton;
      Button bankLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (bankLinkButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ControllerPelreTraBinding((LinearLayout) rootView, bankLinkButton, closeButton,
          confirmButton, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
