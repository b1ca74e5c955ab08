/*
 * Binds the account_more_controller layout: a LinearLayout root with a back Button and a WebView.
 * inflate builds the layout and passes its root to bind, which checks backButton before webView.
 * If either is missing, bind throws a NullPointerException naming that ID rather than returning a
 * partial binding.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for account_more_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class AccountMoreControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final WebView webView;

  /**
   * Stores the references as given; only bind guarantees they are non-null.
   */
  public AccountMoreControllerBinding(LinearLayout rootView, Button backButton, WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AccountMoreControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the new root; when attachToParent is
   * true, the root is added to parent afterwards, before bind runs.
   */
  public static AccountMoreControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_more_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AccountMoreControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only if backButton was found, so a missing webView yields a message naming
      // webView.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AccountMoreControllerBinding((LinearLayout) rootView, backButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
