/*
 * Binds the invitation form's views under a LinearLayout root: controllerInvitationFromContacts as
 * a plain View, a text input, a progress submit button, a tab layout and a toolbar. inflate builds
 * the layout without attaching it, adds it to parent when asked, and passes the fresh root to
 * bind. bind resolves the five ids in declaration order. It either returns a binding holding them
 * or throws a NullPointerException naming the first id it could not find.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_invitation.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerInvitationBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The only requirement is that a view with this id exists; its concrete type is not checked, so
   * callers needing a specific widget must cast.
   */
  public final View controllerInvitationFromContacts;

  public final EditText controllerInvitationInput;

  public final ProgressButton submitButton;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public ControllerInvitationBinding(LinearLayout rootView, View controllerInvitationFromContacts,
      EditText controllerInvitationInput, ProgressButton submitButton, TabLayout tabLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.controllerInvitationFromContacts = controllerInvitationFromContacts;
    this.controllerInvitationInput = controllerInvitationInput;
    this.submitButton = submitButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root's layout params come from parent when parent is non-null, even though attachment is
    // deferred to the addView below.
    View root = inflater.inflate(R.layout.controller_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerInvitationBinding bind(View rootView) {
    int id;
    // Reaching the return means all five views were found. Any null breaks to the shared error
    // path with id still holding that view's id.
    missingId: {
      id = R.id.controllerInvitationFromContacts;
      View controllerInvitationFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (controllerInvitationFromContacts == null) {
        break missingId;
      }

      id = R.id.controllerInvitationInput;
      EditText controllerInvitationInput = ViewBindings.findChildViewById(rootView, id);
      if (controllerInvitationInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails only after every
      // child lookup has succeeded.
      return new ControllerInvitationBinding((LinearLayout) rootView,
          controllerInvitationFromContacts, controllerInvitationInput, submitButton, tabLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
