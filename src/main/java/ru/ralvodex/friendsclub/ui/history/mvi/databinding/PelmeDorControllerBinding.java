/*
 * Gives callers typed fields for the views of the pelme_dor_controller layout instead of repeated
 * lookups. Both inflate overloads build the tree unattached and pass its root to bind. bind
 * fetches five children in a fixed order, stops at the first one absent, and creates an instance
 * only when all of them are found.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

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
 * View binding for pelme_dor_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class PelmeDorControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as WebView, so bind throws ClassCastException if the layout uses another view class
   * under this id.
   */
  public final WebView content;

  public final ErrorPageView error;

  /**
   * Plain View, so any widget class under this id passes bind.
   */
  public final View icBack;

  public final View icShare;

  public final ProgressBar loadingIndicator;

  public PelmeDorControllerBinding(LinearLayout rootView, WebView content, ErrorPageView error,
      View icBack, View icShare, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.content = content;
    this.error = error;
    this.icBack = icBack;
    this.icShare = icShare;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PelmeDorControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PelmeDorControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent, and bind
    // needs that root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pelme_dor_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PelmeDorControllerBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // With icBack absent, the message ends in id/icBack.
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

      id = R.id.icBack;
      View icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.icShare;
      View icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new PelmeDorControllerBinding((LinearLayout) rootView, content, error, icBack, icShare,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
