/*
 * Binds the landscape gaming layout's error page, progress bar and web view to typed final fields
 * of one object. Callers inflate through either inflate method or hand an existing root to bind.
 * bind resolves the three ids in order and builds the binding only when all are found.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for activity_gaming_landscape.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ActivityGamingLandscapeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorPageView errorPageView;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * Keeps the references as passed; checks for presence happen only in bind.
   */
  public ActivityGamingLandscapeBinding(LinearLayout rootView, ErrorPageView errorPageView,
      ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.errorPageView = errorPageView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGamingLandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGamingLandscapeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater, which therefore returns the root itself. The
    // root is added to parent by hand below, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_gaming_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ActivityGamingLandscapeBinding bind(View rootView) {
    int id;
    // A break skips the constructor call and falls to the error path, with id still set to the id
    // that was just looked up and not found.
    missingId: {
      id = R.id.errorPageView;
      ErrorPageView errorPageView = ViewBindings.findChildViewById(rootView, id);
      if (errorPageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityGamingLandscapeBinding((LinearLayout) rootView, errorPageView, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
