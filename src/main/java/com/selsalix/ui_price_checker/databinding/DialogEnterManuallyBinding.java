/*
 * Wraps the dialog_enter_manually layout and holds typed references to its button and its text
 * field. Both inflate overloads end in bind, which looks up each required id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.selsalix.ui_price_checker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for dialog_enter_manually.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogEnterManuallyBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind casts the root it is given to LinearLayout, so a root
   * of another type fails there with ClassCastException.
   */
  public final LinearLayout rootView;

  public final Button checkButton;

  public final EditText codeEditText;

  public DialogEnterManuallyBinding(LinearLayout rootView, Button checkButton,
      EditText codeEditText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.codeEditText = codeEditText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEnterManuallyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEnterManuallyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the new root. Attaching
    // happens on the next line when asked, and asking for it with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.dialog_enter_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogEnterManuallyBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this labeled block it still holds the
    // id of the view that was missing.
    missingId: {
      id = R.id.checkButton;
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      return new DialogEnterManuallyBinding((LinearLayout) rootView, checkButton, codeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
