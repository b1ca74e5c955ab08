/*
 * Turns the password input layout into an object holding typed references to its LinearLayout root
 * and six child views. Both inflate overloads build the view tree and end in bind, which does
 * every lookup. The constructor only stores what it is given, and the final fields never change
 * afterwards.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for password_input_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class PasswordInputControllerBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts its argument to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  public final LinearLayout rootView;

  public final EditText passwordEdittext;

  public final EditText passwordInputControllerRestorePasswordButton;

  public final EditText passwordInputForgetPasswordButton;

  public final ProgressButton sendPinButton;

  public final TextView subtitle;

  public final Toolbar toolbar;

  public PasswordInputControllerBinding(LinearLayout rootView, EditText passwordEdittext,
      EditText passwordInputControllerRestorePasswordButton,
      EditText passwordInputForgetPasswordButton, ProgressButton sendPinButton, TextView subtitle,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.passwordEdittext = passwordEdittext;
    this.passwordInputControllerRestorePasswordButton = passwordInputControllerRestorePasswordButton;
    this.passwordInputForgetPasswordButton = passwordInputForgetPasswordButton;
    this.sendPinButton = sendPinButton;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PasswordInputControllerBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater creates no LayoutParams for the root, so its layout_ attributes
    // are not applied until some container sets new ones.
    return inflate(inflater, null, false);
  }

  public static PasswordInputControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and inflate
    // returns the layout root itself; addView then attaches it. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.password_input_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PasswordInputControllerBinding bind(View rootView) {
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found. Lookups run in field order and stop at the first miss: if passwordEdittext exists but
    // the restore button does not, the message names passwordInputControllerRestorePasswordButton
    // and the four views after it are never searched.
    int id;
    missingId: {
      id = R.id.passwordEdittext;
      EditText passwordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdittext == null) {
        break missingId;
      }

      id = R.id.passwordInputControllerRestorePasswordButton;
      EditText passwordInputControllerRestorePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputControllerRestorePasswordButton == null) {
        break missingId;
      }

      id = R.id.passwordInputForgetPasswordButton;
      EditText passwordInputForgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputForgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.sendPinButton;
      ProgressButton sendPinButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPinButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PasswordInputControllerBinding((LinearLayout) rootView, passwordEdittext,
          passwordInputControllerRestorePasswordButton, passwordInputForgetPasswordButton,
          sendPinButton, subtitle, toolbar);
    }
    // getResourceName returns the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
