/*
 * Holds references to an invitation-success screen built on a ConstraintLayout: a ProgressButton,
 * a SwitchMaterial, an ImageView, a description text and a toolbar. Unlike the inflating bindings,
 * it has no inflate or bind, so instances exist only through the constructor, and the caller must
 * find and pass every view itself.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for invitation_success_controller.xml: the ConstraintLayout root and the views its
 * callers read.
 */
public final class InvitationSuccessControllerBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final ProgressButton successControllerComplete;

  public final SwitchMaterial successControllerCheckDetails;

  /**
   * Declared as an ImageView, so callers treat it as an image view rather than a Button.
   */
  public final ImageView buyButton;

  public final TextView successControllerDescription;

  public final Toolbar successControllerToolbar;

  /**
   * Stores each reference as given and does not check for null, so a null argument is only
   * discovered when the field is used.
   */
  public InvitationSuccessControllerBinding(ConstraintLayout rootView,
      ProgressButton successControllerComplete, SwitchMaterial successControllerCheckDetails,
      ImageView buyButton, TextView successControllerDescription,
      Toolbar successControllerToolbar) {
    this.rootView = rootView;
    this.successControllerComplete = successControllerComplete;
    this.successControllerCheckDetails = successControllerCheckDetails;
    this.buyButton = buyButton;
    this.successControllerDescription = successControllerDescription;
    this.successControllerToolbar = successControllerToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
