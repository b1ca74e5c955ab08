/*
 * Holds the views of the controller_kdpay_confirm layout: a LinearLayout root with Buttons btn0 to
 * btn9, two ImageButtons, a resend Button, six pin TextViews, a wallet error view, a keyboard
 * FrameLayout, a ProgressBar and several text views. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or from bind on a root that is already inflated.
 * bind looks up each id in a fixed order and stops at the first one missing, throwing with that
 * resource's name. Only when every view is found does it cast the root to LinearLayout and build
 * the binding, whose final fields then describe that one tree.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView;

/**
 * View binding for controller_kdpay_confirm.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerKdpayConfirmBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and the value getRoot returns; bind fills it by casting
   * the view it is given, so that view must be a LinearLayout.
   */
  public final LinearLayout rootView;

  /**
   * bind looks up btn0 through btn9 in ascending order, so when several are absent the error names
   * the lowest-numbered one.
   */
  public final Button btn0;

  public final Button btn1;

  public final Button btn2;

  public final Button btn3;

  public final Button btn4;

  public final Button btn5;

  public final Button btn6;

  public final Button btn7;

  public final Button btn8;

  public final Button btn9;

  public final ImageButton btnBack;

  public final ImageButton btnBackspace;

  public final Button btnResend;

  /**
   * This is a custom view from the wallet error package; bind types the lookup as
   * WalletMainErrorView, so an id bound to another class fails with ClassCastException at the
   * assignment rather than with the missing-view error.
   */
  public final WalletMainErrorView errorScreen;

  public final FrameLayout layoutKeyboard;

  /**
   * pin1 to pin6 are six separate TextView fields with no array over them, so access by index has
   * to go through each name.
   */
  public final TextView pin1;

  public final TextView pin2;

  public final TextView pin3;

  public final TextView pin4;

  public final TextView pin5;

  public final TextView pin6;

  public final TextView tvDesc;

  public final TextView tvError;

  public final TextView tvTimeRemaining;

  public final TextView tvTimeRemainingText;

  public final TextView tvTitle;

  public final ProgressBar viewProgress;

  /**
   * Stores each reference exactly as passed, with no null or type checks; only instances made by
   * bind are guaranteed to have every view non-null.
   */
  public ControllerKdpayConfirmBinding(LinearLayout rootView,
      Button btn0,
      Button btn1,
      Button btn2,
      Button btn3,
      Button btn4,
      Button btn5,
      Button btn6,
      Button btn7,
      Button btn8,
      Button btn9,
      ImageButton btnBack,
      ImageButton btnBackspace,
      Button btnResend,
      WalletMainErrorView errorScreen,
      FrameLayout layoutKeyboard,
      TextView pin1,
      TextView pin2,
      TextView pin3,
      TextView pin4,
      TextView pin5,
      TextView pin6,
      TextView tvDesc,
      TextView tvError,
      TextView tvTimeRemaining,
      TextView tvTimeRemainingText,
      TextView tvTitle,
      ProgressBar viewProgress) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBack = btnBack;
    this.btnBackspace = btnBackspace;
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

  /**
   * Returns the same LinearLayout that bind cast, which inflate has already added to parent when
   * attachToParent was true.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater creates no LayoutParams for the root and attaches
   * nothing; the caller has to add getRoot() to a container itself.
   */
  public static ControllerKdpayConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerKdpayConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater would
    // otherwise return parent instead of the layout root, and bind needs the root. parent is still
    // passed so that the root gets LayoutParams from it.
    View root = inflater.inflate(R.layout.controller_kdpay_confirm, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerKdpayConfirmBinding bind(View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found. It is
    // declared outside the block so that the code after the block can still read it.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return and landing on
    // the throw below. Lookups run in field order, so for a tree that has btn0 to btn9 but no
    // btnBack, id ends as R.id.btnBack and the message names that view.
    missingId: {
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackspace;
      ImageButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.errorScreen;
      WalletMainErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.layoutKeyboard;
      FrameLayout layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      id = R.id.pin1;
      TextView pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      TextView pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      TextView pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      TextView pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin5;
      TextView pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin6;
      TextView pin6 = ViewBindings.findChildViewById(rootView, id);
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

      // This line is reached only when every lookup returned non-null; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ControllerKdpayConfirmBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnBack, btnBackspace, btnResend, errorScreen, layoutKeyboard, pin1, pin2, pin3, pin4, pin5, pin6, tvDesc, tvError, tvTimeRemaining, tvTimeRemainingText, tvTitle, viewProgress);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a NullPointerException, which also escapes from both
    // inflate overloads, since they end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
