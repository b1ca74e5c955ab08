/*
 * Wraps an inflated phone input layout so callers reach its continue button, phone field, two
 * checkboxes and toolbar as typed fields instead of repeated id lookups. Both inflate overloads
 * lead into bind, and only bind checks the tree; calling the constructor directly skips every
 * check.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for phone_input_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class PhoneInputControllerBinding implements ViewBinding {
  /**
   * getRoot returns this field. It comes from an unchecked cast in bind, so a layout whose root is
   * not a LinearLayout throws ClassCastException.
   */
  public final LinearLayout rootView;

  public final ProgressButton phoneInputContinueButton;

  public final EditText phoneInputEditText;

  public final CheckBox phoneInputPersonalDataCheckBox;

  public final CheckBox phoneInputRulesCheckBox;

  public final Toolbar phoneInputToolbar;

  public PhoneInputControllerBinding(LinearLayout rootView, ProgressButton phoneInputContinueButton,
      EditText phoneInputEditText, CheckBox phoneInputPersonalDataCheckBox,
      CheckBox phoneInputRulesCheckBox, Toolbar phoneInputToolbar) {
    this.rootView = rootView;
    this.phoneInputContinueButton = phoneInputContinueButton;
    this.phoneInputEditText = phoneInputEditText;
    this.phoneInputPersonalDataCheckBox = phoneInputPersonalDataCheckBox;
    this.phoneInputRulesCheckBox = phoneInputRulesCheckBox;
    this.phoneInputToolbar = phoneInputToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhoneInputControllerBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from its XML, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  public static PhoneInputControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the tree itself. When attachToParent is true it is added with
    // addView afterwards, which throws NullPointerException if parent is null. Either way the
    // returned binding wraps the layout root, not parent.
    View root = inflater.inflate(R.layout.phone_input_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PhoneInputControllerBinding bind(View rootView) {
    // Holds the id of the lookup in progress. The break jumps past the constructor call with id
    // unchanged, so the error below reports the first missing view. For example, with
    // phoneInputEditText present and phoneInputPersonalDataCheckBox absent, id is
    // R.id.phoneInputPersonalDataCheckBox and the two later checks are skipped.
    int id;
    missingId: {
      id = R.id.phoneInputContinueButton;
      ProgressButton phoneInputContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputContinueButton == null) {
        break missingId;
      }

      id = R.id.phoneInputEditText;
      EditText phoneInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputPersonalDataCheckBox;
      CheckBox phoneInputPersonalDataCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputPersonalDataCheckBox == null) {
        break missingId;
      }

      id = R.id.phoneInputRulesCheckBox;
      CheckBox phoneInputRulesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputRulesCheckBox == null) {
        break missingId;
      }

      id = R.id.phoneInputToolbar;
      Toolbar phoneInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputToolbar == null) {
        break missingId;
      }

      return new PhoneInputControllerBinding((LinearLayout) rootView, phoneInputContinueButton,
          phoneInputEditText, phoneInputPersonalDataCheckBox, phoneInputRulesCheckBox,
          phoneInputToolbar);
    }
    // Resolves id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
