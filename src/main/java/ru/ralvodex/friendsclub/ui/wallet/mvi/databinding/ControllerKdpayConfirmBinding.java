package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_kdpay_confirm.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerKdpayConfirmBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnResend;

  public final TextView errorScreen;

  public final FrameLayout layoutKeyboard;

  public final View pin1;

  public final View pin2;

  public final View pin3;

  public final View pin4;

  public final View pin5;

  public final View pin6;

  public final TextView tvDesc;

  public final TextView tvError;

  public final TextView tvTimeRemaining;

  public final TextView tvTimeRemainingText;

  public final TextView tvTitle;

  public final ProgressBar viewProgress;

  public ControllerKdpayConfirmBinding(LinearLayout rootView, Button btnResend,
      TextView errorScreen, FrameLayout layoutKeyboard, View pin1, View pin2, View pin3, View pin4,
      View pin5, View pin6, TextView tvDesc, TextView tvError, TextView tvTimeRemaining,
      TextView tvTimeRemainingText, TextView tvTitle, ProgressBar viewProgress) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.errorScreen = errorScreen;
    this.layoutKeyboard = layoutKeyboard;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvTimeRemaining = tvTimeRemaining;
    this.tvTimeRemainingText = tvTimeRemainingText;
    this.tvTitle = tvTitle;
    this.viewProgress = viewProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerKdpayConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerKdpayConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_kdpay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerKdpayConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.errorScreen;
      TextView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.layoutKeyboard;
      FrameLayout layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      id = R.id.pin1;
      View pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      View pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      View pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      View pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin5;
      View pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin6;
      View pin6 = ViewBindings.findChildViewById(rootView, id);
      if (pin6 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTimeRemaining;
      TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tvTimeRemainingText;
      TextView tvTimeRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemainingText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new ControllerKdpayConfirmBinding((LinearLayout) rootView, btnResend, errorScreen,
          layoutKeyboard, pin1, pin2, pin3, pin4, pin5, pin6, tvDesc, tvError, tvTimeRemaining,
          tvTimeRemainingText, tvTitle, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
