/*
 * Bundles a CoordinatorLayout root with four views (an error page, a loading spinner, a toolbar
 * and a WebView) so callers reach them as fields. The public constructor is the only way to build
 * it, so whoever creates it must supply views already found in the tree. The class does no lookups
 * or null checks of its own.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for more_controller.xml: the CoordinatorLayout root and the views its callers read.
 */
public final class MoreControllerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ErrorPageView error;

  public final SpinKitView loadingIndicator;

  public final Toolbar toolbar;

  public final WebView moreControllerWebview;

  /**
   * Stores each argument as given; a null passed here stays null in the field.
   */
  public MoreControllerBinding(CoordinatorLayout rootView, ErrorPageView error,
      SpinKitView loadingIndicator, Toolbar toolbar, WebView moreControllerWebview) {
    this.rootView = rootView;
    this.error = error;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
    this.moreControllerWebview = moreControllerWebview;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
