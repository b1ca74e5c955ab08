/*
 * Maps the send-message layout's two text inputs, Epoxy list, progress button, theme spinner,
 * theme text and toolbar to typed final fields of one object. It has no inflate method, so the
 * caller inflates send_message_controller.xml itself and passes the root to bind. bind either
 * builds the binding or throws for the first of the seven ids it cannot find.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for send_message_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class SendMessageControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText emailInput;

  public final EditText nameInput;

  public final EpoxyRecyclerView recyclerView;

  public final ProgressButton sendButton;

  public final Spinner themeSpinner;

  public final TextView themeText;

  public final Toolbar toolbar;

  /**
   * Keeps the seven views as passed; none is checked for null here.
   */
  public SendMessageControllerBinding(LinearLayout rootView, EditText emailInput,
      EditText nameInput, EpoxyRecyclerView recyclerView, ProgressButton sendButton,
      Spinner themeSpinner, TextView themeText, Toolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.themeSpinner = themeSpinner;
    this.themeText = themeText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SendMessageControllerBinding bind(View rootView) {
    int id;
    // id is reassigned before each of the seven lookups, so a break leaves it naming the view that
    // was not found. Lookups run from emailInput to toolbar and stop at the first gap.
    missingId: {
      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ProgressButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.themeSpinner;
      Spinner themeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (themeSpinner == null) {
        break missingId;
      }

      id = R.id.themeText;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, whatever views it contains.
      return new SendMessageControllerBinding((LinearLayout) rootView, emailInput, nameInput,
          recyclerView, sendButton, themeSpinner, themeText, toolbar);
    }
    // getResourceName turns the failing id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
