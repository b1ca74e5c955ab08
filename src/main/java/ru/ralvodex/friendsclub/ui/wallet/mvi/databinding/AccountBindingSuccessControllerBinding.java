/*
 * Binds the success layout: a LinearLayout root with an action ProgressButton, a close Button, and
 * description and title texts. inflate turns the layout into a view tree and passes it to bind.
 * bind looks up the four views by id in that order, stops at the first one absent and reports its
 * resource name. The constructor stores whatever it receives, so only bind checks that no field is
 * null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for account_binding_success_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class AccountBindingSuccessControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton actionButton;

  public final Button closeButton;

  public final TextView description;

  public final TextView title;

  public AccountBindingSuccessControllerBinding(LinearLayout rootView, ProgressButton actionButton,
      Button closeButton, TextView description, TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.description = description;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  public static AccountBindingSuccessControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the layout root comes back, then adds it to parent by
   * hand. parent must be non-null when attachToParent is true.
   */
  public static AccountBindingSuccessControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_binding_success_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AccountBindingSuccessControllerBinding bind(View rootView) {
    // The last id tried; it is read only after a break, to name the missing view.
    int id;
    // Any failed lookup breaks past the constructor call straight to the exception below.
    missingId: {
      id = R.id.actionButton;
      ProgressButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout root is
      // another type.
      return new AccountBindingSuccessControllerBinding((LinearLayout) rootView, actionButton,
          closeButton, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
