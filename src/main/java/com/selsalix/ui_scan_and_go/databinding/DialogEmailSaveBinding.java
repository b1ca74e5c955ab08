/*
 * Wraps an already inflated dialog_email_save view tree and exposes its two buttons. There is no
 * inflate method, so the caller inflates the layout and passes its root to bind. bind returns a
 * binding only when both ids are found.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for dialog_email_save.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogEmailSaveBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button closeEmailNoButton;

  public final Button closeEmailYesButton;

  /**
   * Performs no checks; only bind ensures both buttons are non-null.
   */
  public DialogEmailSaveBinding(LinearLayout rootView, Button closeEmailNoButton,
      Button closeEmailYesButton) {
    this.rootView = rootView;
    this.closeEmailNoButton = closeEmailNoButton;
    this.closeEmailYesButton = closeEmailYesButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogEmailSaveBinding bind(View rootView) {
    int id;
    // Order matters only for the message. With both buttons missing, the exception names
    // closeEmailNoButton, the first one checked.
    missingId: {
      id = R.id.closeEmailNoButton;
      Button closeEmailNoButton = ViewBindings.findChildViewById(rootView, id);
      if (closeEmailNoButton == null) {
        break missingId;
      }

      id = R.id.closeEmailYesButton;
      Button closeEmailYesButton = ViewBindings.findChildViewById(rootView, id);
      if (closeEmailYesButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogEmailSaveBinding((LinearLayout) rootView, closeEmailNoButton,
          closeEmailYesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
