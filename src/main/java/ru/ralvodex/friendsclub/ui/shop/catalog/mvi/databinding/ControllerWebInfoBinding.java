/*
 * Holds typed references to the views of the controller_web_info layout: an error page, a progress
 * bar, an appcompat toolbar and a WebView. The inflate overloads create the tree and pass it to
 * bind. bind resolves each view by id in a fixed order and either returns a binding or throws
 * naming the first missing view. There are no included layouts, so every field is a direct view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for controller_web_info.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerWebInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorPageView errorPage;

  public final ProgressBar loading;

  public final Toolbar toolbar;

  /**
   * The WebView belongs to the inflated tree; this binding only references it and does nothing
   * with its lifecycle.
   */
  public final WebView webView;

  public ControllerWebInfoBinding(LinearLayout rootView, ErrorPageView errorPage,
      ProgressBar loading, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.loading = loading;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerWebInfoBinding inflate(LayoutInflater inflater) {
    // Detached inflation: a null parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ControllerWebInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the root is
    // added below with addView, so parent must be non-null then.
    View root = inflater.inflate(R.layout.controller_web_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerWebInfoBinding bind(View rootView) {
    int id;
    // Lookups run errorPage, loading, toolbar, webView; when several are missing, the first in
    // this order is the one named.
    missingId: {
      id = R.id.errorPage;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ControllerWebInfoBinding((LinearLayout) rootView, errorPage, loading, toolbar,
          webView);
    }
    // getResourceName turns the id int into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
