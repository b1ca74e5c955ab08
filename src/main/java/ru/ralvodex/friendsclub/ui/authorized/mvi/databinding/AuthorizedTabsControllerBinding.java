/*
 * Holds typed references to the signed-in tabs layout: a bottom navigation view, a button and a
 * FrameLayout container under a LinearLayout root. bind resolves the three by id in that order and
 * is reached from both inflate overloads. The constructor assigns without checks.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for authorized_tabs_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class AuthorizedTabsControllerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from bind's cast, which throws ClassCastException for a
   * non-LinearLayout root.
   */
  public final LinearLayout rootView;

  public final BottomNavigationView authorizedMainBottomNavigation;

  public final Button button;

  public final FrameLayout container;

  public AuthorizedTabsControllerBinding(LinearLayout rootView,
      BottomNavigationView authorizedMainBottomNavigation, Button button, FrameLayout container) {
    this.rootView = rootView;
    this.authorizedMainBottomNavigation = authorizedMainBottomNavigation;
    this.button = button;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AuthorizedTabsControllerBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  public static AuthorizedTabsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for LayoutParams. Attachment is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.authorized_tabs_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AuthorizedTabsControllerBinding bind(View rootView) {
    int id;
    // On each null result the break skips the constructor with id still set to that view. For
    // example, if button is missing, id is R.id.button and container is never looked up.
    missingId: {
      id = R.id.authorizedMainBottomNavigation;
      BottomNavigationView authorizedMainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (authorizedMainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new AuthorizedTabsControllerBinding((LinearLayout) rootView,
          authorizedMainBottomNavigation, button, container);
    }
    // The package:type/entry name of the missing id, used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
