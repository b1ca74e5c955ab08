/*
 * Turns an inflated wallet document layout into one object with a typed final field per view, so
 * callers need no lookups or casts. Both inflate methods end in bind, which can also take a root
 * inflated elsewhere. bind either returns a full binding or throws, so a binding it returns holds
 * no null view.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * View binding for controller_wallet_document.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerWalletDocumentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button agreeButton;

  public final Button closeButton;

  public final WebView controllerContent;

  /**
   * Typed as plain View, so any widget carrying the controllerLoad id satisfies bind.
   */
  public final View controllerLoad;

  public final ErrorView errorView;

  public final ProgressBar progress;

  /**
   * Stores the views as given with no checks; only bind verifies that each one exists.
   */
  public ControllerWalletDocumentBinding(LinearLayout rootView, Button agreeButton,
      Button closeButton, WebView controllerContent, View controllerLoad, ErrorView errorView,
      ProgressBar progress) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.closeButton = closeButton;
    this.controllerContent = controllerContent;
    this.controllerLoad = controllerLoad;
    this.errorView = errorView;
    this.progress = progress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so the
   * root starts detached without parent-made params.
   */
  public static ControllerWalletDocumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerWalletDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false so it still uses parent to build the root's LayoutParams but returns
    // the root itself rather than parent. With attachToParent true, parent must be non-null or
    // addView below throws.
    View root = inflater.inflate(R.layout.controller_wallet_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerWalletDocumentBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so after any break it still holds the id that failed. When
    // several views are absent, only the first in this order is reported, agreeButton before
    // closeButton and so on.
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.controllerContent;
      WebView controllerContent = ViewBindings.findChildViewById(rootView, id);
      if (controllerContent == null) {
        break missingId;
      }

      id = R.id.controllerLoad;
      View controllerLoad = ViewBindings.findChildViewById(rootView, id);
      if (controllerLoad == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root throws ClassCastException
      // here even when all six views were found.
      return new ControllerWalletDocumentBinding((LinearLayout) rootView, agreeButton, closeButton,
          controllerContent, controllerLoad, errorView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
