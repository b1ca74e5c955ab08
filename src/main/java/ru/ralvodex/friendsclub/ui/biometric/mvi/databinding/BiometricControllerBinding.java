/*
 * Holds typed references to the biometric screen: a ConstraintLayout root with a back button,
 * three text views, a numeric board and a PinView. It offers neither inflate nor bind, so its
 * caller must find each view and pass all seven to the constructor, which stores them unchecked.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.biometric.mvi.pinview.PinView;
import ru.ralvodex.friendsclub.ui.core.views.NumericBoardView;

/**
 * View binding for biometric_controller.xml: the ConstraintLayout root and the views its callers
 * read.
 */
public final class BiometricControllerBinding implements ViewBinding {
  /**
   * getRoot returns this field with its ConstraintLayout type.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView backButton;

  public final TextView biometricErrorMessage;

  public final TextView biometricNormalMessage;

  public final TextView biometricTitle;

  public final NumericBoardView numericBoard;

  public final PinView pinView;

  public BiometricControllerBinding(ConstraintLayout rootView, AppCompatImageView backButton,
      TextView biometricErrorMessage, TextView biometricNormalMessage, TextView biometricTitle,
      NumericBoardView numericBoard, PinView pinView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.biometricErrorMessage = biometricErrorMessage;
    this.biometricNormalMessage = biometricNormalMessage;
    this.biometricTitle = biometricTitle;
    this.numericBoard = numericBoard;
    this.pinView = pinView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
