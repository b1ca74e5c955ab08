/*
 * Creates typed references to the views of the otp_confirmation_controller layout: inflate builds
 * the view tree and passes its root to bind, which looks up nine child views by id in a fixed
 * order. bind either returns a binding with every field set once, or throws naming the first id it
 * could not find. Callers read the public final fields directly; getRoot returns the same root
 * bind received.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.NumericBoardView;

/**
 * View binding for otp_confirmation_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class OtpConfirmationControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView errorMessageTextView;

  public final ProgressBar otpConfirmationControllerLoading;

  public final TextView otpConfirmationControllerNumber1;

  public final TextView otpConfirmationControllerNumber2;

  public final TextView otpConfirmationControllerNumber3;

  public final TextView otpConfirmationControllerNumber4;

  public final TextView phoneNumberTextView;

  /**
   * Typed as NumericBoardView, so the layout view with id skipButton must be that class or a
   * subclass, else the assignment in bind fails with ClassCastException.
   */
  public final NumericBoardView skipButton;

  /**
   * The androidx appcompat Toolbar, not the platform one; the layout's toolbar view must be that
   * class or a subclass.
   */
  public final Toolbar toolbar;

  public OtpConfirmationControllerBinding(LinearLayout rootView, TextView errorMessageTextView,
      ProgressBar otpConfirmationControllerLoading, TextView otpConfirmationControllerNumber1,
      TextView otpConfirmationControllerNumber2, TextView otpConfirmationControllerNumber3,
      TextView otpConfirmationControllerNumber4, TextView phoneNumberTextView,
      NumericBoardView skipButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.errorMessageTextView = errorMessageTextView;
    this.otpConfirmationControllerLoading = otpConfirmationControllerLoading;
    this.otpConfirmationControllerNumber1 = otpConfirmationControllerNumber1;
    this.otpConfirmationControllerNumber2 = otpConfirmationControllerNumber2;
    this.otpConfirmationControllerNumber3 = otpConfirmationControllerNumber3;
    this.otpConfirmationControllerNumber4 = otpConfirmationControllerNumber4;
    this.phoneNumberTextView = phoneNumberTextView;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OtpConfirmationControllerBinding inflate(LayoutInflater inflater) {
    // No parent, so the root stays detached and its layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  public static OtpConfirmationControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false here keeps inflate's return value the layout root; the manual addView below
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.otp_confirmation_controller, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static OtpConfirmationControllerBinding bind(View rootView) {
    // Tracks the id under lookup; after a break it is the first id found missing.
    int id;
    // Each failed lookup breaks to the throw after the block; only the final return leaves it
    // normally.
    missingId: {
      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.otpConfirmationControllerLoading;
      ProgressBar otpConfirmationControllerLoading = ViewBindings.findChildViewById(rootView, id);
      if (otpConfirmationControllerLoading == null) {
        break missingId;
      }

      id = R.id.otpConfirmationControllerNumber1;
      TextView otpConfirmationControllerNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (otpConfirmationControllerNumber1 == null) {
        break missingId;
      }

      id = R.id.otpConfirmationControllerNumber2;
      TextView otpConfirmationControllerNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (otpConfirmationControllerNumber2 == null) {
        break missingId;
      }

      id = R.id.otpConfirmationControllerNumber3;
      TextView otpConfirmationControllerNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (otpConfirmationControllerNumber3 == null) {
        break missingId;
      }

      id = R.id.otpConfirmationControllerNumber4;
      TextView otpConfirmationControllerNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (otpConfirmationControllerNumber4 == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      // Checked after the phone number view and before the toolbar, so if both skipButton and
      // toolbar are missing the error names skipButton.
      id = R.id.skipButton;
      NumericBoardView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all nine views found; the cast requires the root view to be a
      // LinearLayout.
      return new OtpConfirmationControllerBinding((LinearLayout) rootView, errorMessageTextView,
          otpConfirmationControllerLoading, otpConfirmationControllerNumber1,
          otpConfirmationControllerNumber2, otpConfirmationControllerNumber3,
          otpConfirmationControllerNumber4, phoneNumberTextView, skipButton, toolbar);
    }
    // Turns the numeric id into its package:type/name string, so for the toolbar id the name ends
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
