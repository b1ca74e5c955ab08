/*
 * Binds the web payment layout: a LinearLayout root holding an ErrorView, a ProgressBar, a Toolbar
 * and a WebView. inflate creates the layout and hands its root to bind; bind resolves the four
 * views and either returns a fully populated binding or throws, naming the first absent view. The
 * binding itself loads no page and toggles no visibility; it only holds the references.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * View binding for controller_web_pay.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerWebPayBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorView controllerWebPayError;

  public final ProgressBar controllerWebPayProgress;

  public final Toolbar controllerWebPayToolbar;

  public final WebView controllerWebPayWebView;

  public ControllerWebPayBinding(LinearLayout rootView, ErrorView controllerWebPayError,
      ProgressBar controllerWebPayProgress, Toolbar controllerWebPayToolbar,
      WebView controllerWebPayWebView) {
    this.rootView = rootView;
    this.controllerWebPayError = controllerWebPayError;
    this.controllerWebPayProgress = controllerWebPayProgress;
    this.controllerWebPayToolbar = controllerWebPayToolbar;
    this.controllerWebPayWebView = controllerWebPayWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static ControllerWebPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerWebPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, because inflating with true would
    // return parent instead of the inflated root and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.controller_web_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerWebPayBinding bind(View rootView) {
    // Set before each lookup so that after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.controllerWebPayError;
      ErrorView controllerWebPayError = ViewBindings.findChildViewById(rootView, id);
      if (controllerWebPayError == null) {
        break missingId;
      }

      id = R.id.controllerWebPayProgress;
      ProgressBar controllerWebPayProgress = ViewBindings.findChildViewById(rootView, id);
      if (controllerWebPayProgress == null) {
        break missingId;
      }

      id = R.id.controllerWebPayToolbar;
      Toolbar controllerWebPayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (controllerWebPayToolbar == null) {
        break missingId;
      }

      id = R.id.controllerWebPayWebView;
      WebView controllerWebPayWebView = ViewBindings.findChildViewById(rootView, id);
      if (controllerWebPayWebView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; the four views are
      // already known to be non-null.
      return new ControllerWebPayBinding((LinearLayout) rootView, controllerWebPayError,
          controllerWebPayProgress, controllerWebPayToolbar, controllerWebPayWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
