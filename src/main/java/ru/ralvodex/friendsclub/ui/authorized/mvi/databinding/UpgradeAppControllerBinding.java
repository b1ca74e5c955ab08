/*
 * Keeps typed references to a layout's coordinator root and toolbar. getRoot returns the root so
 * the owner can display it.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class UpgradeAppControllerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final Toolbar toolbar;

  public UpgradeAppControllerBinding(CoordinatorLayout rootView, Button button,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
