/*
 * Binds the LinearLayout root of one layout and nine children: five buttons and four text views.
 * Either inflate overload produces a detached root, adds it to a parent if asked, and hands it to
 * bind. bind looks up the nine ids in order, builds the binding only when all exist, and casts the
 * root to LinearLayout at that point. A missing child stops the search and is reported by its
 * resource name.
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
 * View binding for wallet_onboarding_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class WalletOnboardingControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnClose;

  public final Button btnCreateWallet;

  public final Button btnEnter;

  public final Button firstButton;

  public final TextView info1;

  public final TextView info2;

  public final TextView info3;

  public final Button secondButton;

  public final TextView title;

  public WalletOnboardingControllerBinding(LinearLayout rootView, Button btnClose,
      Button btnCreateWallet, Button btnEnter, Button firstButton, TextView info1, TextView info2,
      TextView info3, Button secondButton, TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCreateWallet = btnCreateWallet;
    this.btnEnter = btnEnter;
    this.firstButton = firstButton;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.secondButton = secondButton;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with a null parent and no attach.
   */
  public static WalletOnboardingControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WalletOnboardingControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the return value stays the new root; a non-null parent still lets the
    // inflater give the root layout params for that parent.
    View root = inflater.inflate(R.layout.wallet_onboarding_controller, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; the one-argument inflate never
      // reaches this line with attach set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static WalletOnboardingControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCreateWallet;
      Button btnCreateWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateWallet == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // title is the last of nine lookups, so a failure here means the eight before it all
      // succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Five Button and four TextView arguments sit side by side, so an order slip between
      // same-typed arguments compiles silently and assigns views to the wrong fields.
      return new WalletOnboardingControllerBinding((LinearLayout) rootView, btnClose,
          btnCreateWallet, btnEnter, firstButton, info1, info2, info3, secondButton, title);
    }
    // id holds the last id tried; for example, a missing info2 leaves R.id.info2 here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
