package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding rooted at a ConstraintLayout, exposing the FrameLayout container. getRoot returns the
 * constructor's root argument.
 */
public final class ViewOperationDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout container;

  public ViewOperationDialogBinding(ConstraintLayout rootView,
      FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
