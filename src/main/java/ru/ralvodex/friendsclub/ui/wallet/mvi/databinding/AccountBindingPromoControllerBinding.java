/*
 * Holds the promo layout's FrameLayout root and four child views as typed final fields. Instances
 * come only from the constructor, which stores the views a caller passes with no lookup or null
 * check. getRoot returns the root as given.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for account_binding_promo_controller.xml: the FrameLayout root and the views its
 * callers read.
 */
public final class AccountBindingPromoControllerBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * A ProgressButton, while closeButton is an AppCompatImageButton.
   */
  public final ProgressButton nextButton;

  public final AppCompatImageButton closeButton;

  public final MaterialTextView descriptionText;

  public final MaterialTextView titleText;

  /**
   * Argument order follows the field order after rootView.
   */
  public AccountBindingPromoControllerBinding(FrameLayout rootView, ProgressButton nextButton,
      AppCompatImageButton closeButton, MaterialTextView descriptionText,
      MaterialTextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
