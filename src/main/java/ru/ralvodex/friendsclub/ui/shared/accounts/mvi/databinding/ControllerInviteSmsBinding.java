/*
 * Holds the SMS invite screen's views under a CoordinatorLayout root: error, invitee and message
 * text, a NumericBoardView, a SpinKitView loading indicator, four numbered text views and a
 * toolbar. There is no inflate or bind here, so the constructor is the only way to get an
 * instance. It stores each reference as passed, with no null or type checks.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.ui.core.views.NumericBoardView;

/**
 * View binding for controller_invite_sms.xml: the CoordinatorLayout root and the views its callers
 * read.
 */
public final class ControllerInviteSmsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView controllerInviteSmsError;

  public final TextView controllerInviteSmsInvitee;

  public final NumericBoardView controllerInviteSmsKeyboard;

  public final SpinKitView controllerInviteSmsLoading;

  public final TextView controllerInviteSmsMessage;

  /**
   * The four number fields are separate views rather than an array, so code that handles them in
   * sequence must name each one.
   */
  public final TextView controllerInviteSmsNumber1;

  public final TextView controllerInviteSmsNumber2;

  public final TextView controllerInviteSmsNumber3;

  public final TextView controllerInviteSmsNumber4;

  public final Toolbar controllerInviteSmsToolbar;

  /**
   * The arguments are positional and several share the TextView type, so swapping two of them
   * still compiles but wires the wrong views to the fields.
   */
  public ControllerInviteSmsBinding(CoordinatorLayout rootView, TextView controllerInviteSmsError,
      TextView controllerInviteSmsInvitee, NumericBoardView controllerInviteSmsKeyboard,
      SpinKitView controllerInviteSmsLoading, TextView controllerInviteSmsMessage,
      TextView controllerInviteSmsNumber1, TextView controllerInviteSmsNumber2,
      TextView controllerInviteSmsNumber3, TextView controllerInviteSmsNumber4,
      Toolbar controllerInviteSmsToolbar) {
    this.rootView = rootView;
    this.controllerInviteSmsError = controllerInviteSmsError;
    this.controllerInviteSmsInvitee = controllerInviteSmsInvitee;
    this.controllerInviteSmsKeyboard = controllerInviteSmsKeyboard;
    this.controllerInviteSmsLoading = controllerInviteSmsLoading;
    this.controllerInviteSmsMessage = controllerInviteSmsMessage;
    this.controllerInviteSmsNumber1 = controllerInviteSmsNumber1;
    this.controllerInviteSmsNumber2 = controllerInviteSmsNumber2;
    this.controllerInviteSmsNumber3 = controllerInviteSmsNumber3;
    this.controllerInviteSmsNumber4 = controllerInviteSmsNumber4;
    this.controllerInviteSmsToolbar = controllerInviteSmsToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
