/*
 * Gives typed access to an update prompt dialog: a ConstraintLayout root with a title, two
 * descriptions and positive and negative buttons. inflate creates the layout detached, adds it to
 * parent only when asked, and passes the layout root to bind, which finds each child or fails.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class ViewUpdateNeedDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView actualDescription;

  public final TextView currentDescription;

  public final Button negativeButton;

  public final Button positiveButton;

  public final TextView title;

  public ViewUpdateNeedDialogBinding(ConstraintLayout rootView, TextView actualDescription,
      TextView currentDescription, Button negativeButton, Button positiveButton, TextView title) {
    this.rootView = rootView;
    this.actualDescription = actualDescription;
    this.currentDescription = currentDescription;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewUpdateNeedDialogBinding inflate(LayoutInflater inflater) {
    // Without a parent the root stays unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ViewUpdateNeedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not parent, is returned and bound;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_update_need_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewUpdateNeedDialogBinding bind(View rootView) {
    int id;
    // Children are checked in the order actualDescription, currentDescription, negativeButton,
    // positiveButton, title; the first one missing stops the search, e.g. a layout lacking both
    // buttons reports negativeButton.
    missingId: {
      id = R.id.actualDescription;
      TextView actualDescription = ViewBindings.findChildViewById(rootView, id);
      if (actualDescription == null) {
        break missingId;
      }

      id = R.id.currentDescription;
      TextView currentDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentDescription == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children were found; the root must still be a ConstraintLayout for this cast to
      // succeed.
      return new ViewUpdateNeedDialogBinding((ConstraintLayout) rootView, actualDescription,
          currentDescription, negativeButton, positiveButton, title);
    }
    // getResourceName turns the saved ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
