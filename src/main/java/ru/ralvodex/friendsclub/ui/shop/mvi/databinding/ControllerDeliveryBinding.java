/*
 * Holds the CoordinatorLayout root of controller_delivery.xml and five of its views in final
 * fields. It has no inflate or bind, so whoever builds it finds each view and passes it to the
 * constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_delivery.xml: the CoordinatorLayout root and the views its callers
 * read.
 */
public final class ControllerDeliveryBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final NestedScrollView content;

  public final ErrorView errorView;

  public final ProgressButton nextButton;

  public final SpinKitView progressBar;

  public final Toolbar toolbar;

  /**
   * Arguments are stored as given without checks, so a null passed here stays null in its field.
   */
  public ControllerDeliveryBinding(CoordinatorLayout rootView, NestedScrollView content,
      ErrorView errorView, ProgressButton nextButton, SpinKitView progressBar, Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
