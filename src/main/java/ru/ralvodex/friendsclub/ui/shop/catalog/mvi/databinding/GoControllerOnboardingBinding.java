/*
 * Holds typed references to the FrameLayout root, an image button, a button, and title and
 * description texts of the go_controller_onboarding layout. Without bind or inflate, the caller
 * must look these views up and pass them to the constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for go_controller_onboarding.xml: the FrameLayout root and the views its callers
 * read.
 */
public final class GoControllerOnboardingBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Declared before button, matching the constructor's parameter order.
   */
  public final AppCompatImageButton imageButton;

  public final Button button;

  public final TextView textDescription;

  public final TextView textTitle;

  public GoControllerOnboardingBinding(FrameLayout rootView, AppCompatImageButton imageButton,
      Button button, TextView textDescription, TextView textTitle) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.button = button;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
