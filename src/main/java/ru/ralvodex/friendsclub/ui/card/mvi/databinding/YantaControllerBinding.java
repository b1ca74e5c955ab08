/*
 * Binds the yanta controller screen: a LinearLayout holding a back button, a WebView for content,
 * an error page, a share button and a loading indicator. The one-argument inflate builds a
 * detached tree, and the three-argument form may add it to parent. Both then call bind, which
 * resolves the five children in order, throws on the first missing one and casts the root to
 * LinearLayout last.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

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
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for yanta_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class YantaControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnBack;

  public final WebView content;

  public final ErrorPageView error;

  public final Button ivShareButton;

  public final ProgressBar loadingIndicator;

  public YantaControllerBinding(LinearLayout rootView, Button btnBack, WebView content,
      ErrorPageView error, Button ivShareButton, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.content = content;
    this.error = error;
    this.ivShareButton = ivShareButton;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static YantaControllerBinding inflate(LayoutInflater inflater) {
    // Passing null and false returns a tree that is attached to nothing; the caller adds getRoot
    // to a container later.
    return inflate(inflater, null, false);
  }

  public static YantaControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. The actual adding is left to the check below.
    View root = inflater.inflate(R.layout.yanta_controller, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static YantaControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorPageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ivShareButton;
      Button ivShareButton = ViewBindings.findChildViewById(rootView, id);
      if (ivShareButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would be.
      return new YantaControllerBinding((LinearLayout) rootView, btnBack, content, error,
          ivShareButton, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
