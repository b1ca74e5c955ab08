/*
 * Provides the invitation-acceptance screen's views under a LinearLayout root: a progress button
 * for accepting, description and name text, and a toolbar. inflate creates the layout detached,
 * optionally attaches it to a parent, and binds the result. bind resolves the four ids in order
 * and either builds the binding or throws for the first one missing.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for accept_invitation_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class AcceptInvitationControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton accept;

  public final TextView description;

  public final TextView name;

  public final Toolbar toolbar;

  public AcceptInvitationControllerBinding(LinearLayout rootView, ProgressButton accept,
      TextView description, TextView name, Toolbar toolbar) {
    this.rootView = rootView;
    this.accept = accept;
    this.description = description;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AcceptInvitationControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the XML root's layout params are left unresolved.
    return inflate(inflater, null, false);
  }

  public static AcceptInvitationControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the binding always wraps
    // the new layout root, not parent. A null parent is accepted only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.accept_invitation_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AcceptInvitationControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accept;
      ProgressButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The id name is looked up only under rootView, so another view with the same id outside
      // this layout does not satisfy it.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; otherwise it throws
      // ClassCastException even though every lookup passed.
      return new AcceptInvitationControllerBinding((LinearLayout) rootView, accept, description,
          name, toolbar);
    }
    // Reports the resource name of whichever of the four ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
