/*
 * Binds instruction_controller, a LinearLayout root with a close view, a WebView, an ErrorPageView
 * and a ProgressBar. inflate inflates the layout detached, attaches it when asked and calls bind.
 * bind resolves the four ids in order and throws a NullPointerException naming the first absent
 * one, so every field of a bound instance is non-null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for instruction_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class InstructionControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This field is typed as a plain View, so bind accepts any widget class under this id.
   */
  public final View close;

  /**
   * The binding configures nothing on this WebView, so its settings and page loading belong to the
   * caller.
   */
  public final WebView content;

  public final ErrorPageView error;

  public final ProgressBar loadingIndicator;

  public InstructionControllerBinding(LinearLayout rootView, View close, WebView content,
      ErrorPageView error, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.error = error;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InstructionControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstructionControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.instruction_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static InstructionControllerBinding bind(View rootView) {
    int id;
    // A null lookup breaks here to the throw with id still holding that view's id; for example, id
    // is R.id.error when close and content exist but error does not.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new InstructionControllerBinding((LinearLayout) rootView, close, content, error,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
