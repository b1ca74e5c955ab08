/*
 * Wraps the views of the controller_invitee layout so callers read them as typed fields instead of
 * looking each one up. Callers either use inflate, which inflates the layout and passes its root
 * to bind, or call bind on a root they already hold. bind resolves the button, invitee text, title
 * text and toolbar in that order, and builds an instance only when all four are found.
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
 * View binding for controller_invitee.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerInviteeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root it was given, so a root that is not a
   * LinearLayout fails there with ClassCastException.
   */
  public final LinearLayout rootView;

  public final ProgressButton button;

  public final TextView inviteeView;

  public final TextView titleView;

  public final Toolbar toolbar;

  public ControllerInviteeBinding(LinearLayout rootView, ProgressButton button,
      TextView inviteeView, TextView titleView, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.inviteeView = inviteeView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerInviteeBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back detached, and attachToParent is false, so addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  public static ControllerInviteeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind receives the new layout
    // root rather than the parent. A true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.controller_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerInviteeBinding bind(View rootView) {
    // Holds the id last tried, so after a break the message names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.button;
      ProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.inviteeView;
      TextView inviteeView = ViewBindings.findChildViewById(rootView, id);
      if (inviteeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ControllerInviteeBinding((LinearLayout) rootView, button, inviteeView, titleView,
          toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
