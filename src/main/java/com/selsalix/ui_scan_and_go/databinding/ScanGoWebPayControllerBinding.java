/*
 * Holds the views of scan_go_web_pay_controller as final fields under a LinearLayout root. Both
 * inflate overloads create the tree from that layout and pass its root to bind. bind looks up six
 * child views by id before the constructor runs, so a binding made through bind never holds a
 * missing view. getRoot returns the root for the caller to place on screen.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for scan_go_web_pay_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ScanGoWebPayControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button button;

  public final LinearLayout controllerScanGoWebPayError;

  public final ProgressBar controllerScanGoWebPayProgress;

  public final WebView controllerScanGoWebPayWebView;

  public final TextView textView;

  public final Toolbar controllerScanGoWebPayToolbar;

  public ScanGoWebPayControllerBinding(LinearLayout rootView, Button button,
      LinearLayout controllerScanGoWebPayError, ProgressBar controllerScanGoWebPayProgress,
      WebView controllerScanGoWebPayWebView, TextView textView,
      Toolbar controllerScanGoWebPayToolbar) {
    this.rootView = rootView;
    this.button = button;
    this.controllerScanGoWebPayError = controllerScanGoWebPayError;
    this.controllerScanGoWebPayProgress = controllerScanGoWebPayProgress;
    this.controllerScanGoWebPayWebView = controllerScanGoWebPayWebView;
    this.textView = textView;
    this.controllerScanGoWebPayToolbar = controllerScanGoWebPayToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScanGoWebPayControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScanGoWebPayControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that container; attaching
    // is done separately below. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.scan_go_web_pay_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ScanGoWebPayControllerBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup leave early with id still set to the view being
    // searched for. Only when all six lookups succeed does control reach the constructor call.
    missingId: {
      // The lookups run in the order of the constructor parameters. When several views are absent,
      // the exception names the first one in this order, starting with button.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.controllerScanGoWebPayError;
      LinearLayout controllerScanGoWebPayError = ViewBindings.findChildViewById(rootView, id);
      if (controllerScanGoWebPayError == null) {
        break missingId;
      }

      id = R.id.controllerScanGoWebPayProgress;
      ProgressBar controllerScanGoWebPayProgress = ViewBindings.findChildViewById(rootView, id);
      if (controllerScanGoWebPayProgress == null) {
        break missingId;
      }

      id = R.id.controllerScanGoWebPayWebView;
      WebView controllerScanGoWebPayWebView = ViewBindings.findChildViewById(rootView, id);
      if (controllerScanGoWebPayWebView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.controllerScanGoWebPayToolbar;
      Toolbar controllerScanGoWebPayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (controllerScanGoWebPayToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; bind called on a view of another type throws
      // ClassCastException at this cast.
      return new ScanGoWebPayControllerBinding((LinearLayout) rootView, button,
          controllerScanGoWebPayError, controllerScanGoWebPayProgress,
          controllerScanGoWebPayWebView, textView, controllerScanGoWebPayToolbar);
    }
    // The resource name is built from the id left by the failed lookup, so the message names the
    // exact child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
