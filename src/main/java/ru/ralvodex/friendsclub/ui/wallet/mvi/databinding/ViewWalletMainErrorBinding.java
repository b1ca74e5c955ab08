/*
 * Gives typed access to eight child views of one layout: two buttons, a close text, a content
 * frame and four more text views. The class offers only bind, so the caller supplies a root view
 * that was already inflated. bind searches that root for each id in a fixed order and builds the
 * binding only when all eight are present. A shared id variable lets the failure path name the
 * first view that was not found.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_wallet_main_error.xml: the View root and the views its callers read.
 */
public final class ViewWalletMainErrorBinding implements ViewBinding {
  public final View rootView;

  public final Button tryAgainButton;

  public final TextView walletErrorClose;

  public final FrameLayout walletErrorContent;

  public final TextView walletErrorDescription;

  public final TextView walletErrorDetailsContainer;

  public final TextView walletErrorDetailsText;

  public final TextView walletErrorTitle;

  /**
   * Declared as a Button, so the view with id writeToSupportButton must be a Button or a subclass
   * of it; otherwise the assignment in bind fails with ClassCastException.
   */
  public final Button writeToSupportButton;

  public ViewWalletMainErrorBinding(View rootView, Button tryAgainButton, TextView walletErrorClose,
      FrameLayout walletErrorContent, TextView walletErrorDescription,
      TextView walletErrorDetailsContainer, TextView walletErrorDetailsText,
      TextView walletErrorTitle, Button writeToSupportButton) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.walletErrorClose = walletErrorClose;
    this.walletErrorContent = walletErrorContent;
    this.walletErrorDescription = walletErrorDescription;
    this.walletErrorDetailsContainer = walletErrorDetailsContainer;
    this.walletErrorDetailsText = walletErrorDetailsText;
    this.walletErrorTitle = walletErrorTitle;
    this.writeToSupportButton = writeToSupportButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewWalletMainErrorBinding bind(View rootView) {
    int id;
    // Each step writes id before its lookup; a null result breaks to the error lines with that id
    // still set and skips all later lookups.
    missingId: {
      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.walletErrorClose;
      TextView walletErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (walletErrorClose == null) {
        break missingId;
      }

      id = R.id.walletErrorContent;
      FrameLayout walletErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (walletErrorContent == null) {
        break missingId;
      }

      id = R.id.walletErrorDescription;
      TextView walletErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (walletErrorDescription == null) {
        break missingId;
      }

      id = R.id.walletErrorDetailsContainer;
      TextView walletErrorDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletErrorDetailsContainer == null) {
        break missingId;
      }

      id = R.id.walletErrorDetailsText;
      TextView walletErrorDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (walletErrorDetailsText == null) {
        break missingId;
      }

      id = R.id.walletErrorTitle;
      TextView walletErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletErrorTitle == null) {
        break missingId;
      }

      id = R.id.writeToSupportButton;
      Button writeToSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (writeToSupportButton == null) {
        break missingId;
      }

      // Five arguments are TextViews and two are Buttons, so swapping same-typed arguments would
      // still compile but wire views to the wrong fields.
      return new ViewWalletMainErrorBinding(rootView, tryAgainButton, walletErrorClose,
          walletErrorContent, walletErrorDescription, walletErrorDetailsContainer,
          walletErrorDetailsText, walletErrorTitle, writeToSupportButton);
    }
    // For example, if only walletErrorTitle is missing, the first six lookups succeed, id holds
    // R.id.walletErrorTitle, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
