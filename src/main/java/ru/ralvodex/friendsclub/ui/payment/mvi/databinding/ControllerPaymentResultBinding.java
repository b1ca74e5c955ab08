/*
 * Holds typed references to the views of the payment result screen: a ConstraintLayout root, two
 * image views, four Material text views and two ProgressButtons. Nothing here looks views up, so
 * whoever calls the constructor must find each view and pass it in, and nothing checks for null.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_payment_result.xml: the ConstraintLayout root and the views its
 * callers read.
 */
public final class ControllerPaymentResultBinding implements ViewBinding {
  /**
   * Root of the layout, returned unchanged by getRoot.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView controllerPaymentResultIcon;

  public final MaterialTextView controllerPaymentResultTotalPrice;

  public final ProgressButton controllerPaymentStatusBack;

  public final AppCompatImageView controllerPaymentSuccessClose;

  public final MaterialTextView controllerPaymentSuccessMessage;

  public final ProgressButton controllerPaymentSuccessPrimaryButton;

  public final MaterialTextView controllerPaymentSuccessStatus;

  public final MaterialTextView controllerPaymentSuccessTitle;

  /**
   * Stores each argument as given into the matching final field; the references cannot change
   * afterwards, though the views themselves stay mutable.
   */
  public ControllerPaymentResultBinding(ConstraintLayout rootView,
      AppCompatImageView controllerPaymentResultIcon,
      MaterialTextView controllerPaymentResultTotalPrice,
      ProgressButton controllerPaymentStatusBack, AppCompatImageView controllerPaymentSuccessClose,
      MaterialTextView controllerPaymentSuccessMessage,
      ProgressButton controllerPaymentSuccessPrimaryButton,
      MaterialTextView controllerPaymentSuccessStatus,
      MaterialTextView controllerPaymentSuccessTitle) {
    this.rootView = rootView;
    this.controllerPaymentResultIcon = controllerPaymentResultIcon;
    this.controllerPaymentResultTotalPrice = controllerPaymentResultTotalPrice;
    this.controllerPaymentStatusBack = controllerPaymentStatusBack;
    this.controllerPaymentSuccessClose = controllerPaymentSuccessClose;
    this.controllerPaymentSuccessMessage = controllerPaymentSuccessMessage;
    this.controllerPaymentSuccessPrimaryButton = controllerPaymentSuccessPrimaryButton;
    this.controllerPaymentSuccessStatus = controllerPaymentSuccessStatus;
    this.controllerPaymentSuccessTitle = controllerPaymentSuccessTitle;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
