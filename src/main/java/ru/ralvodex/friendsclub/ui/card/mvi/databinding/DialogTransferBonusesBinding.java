/*
 * Holds typed references to the views of the dialog_transfer_bonuses layout so callers avoid
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which hand the new root to bind, or call bind on an already inflated tree. bind looks up six
 * child views in a fixed order and either builds the binding or throws, naming the first view it
 * could not find. All fields are final, so a binding stays tied to the tree it was built from.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for dialog_transfer_bonuses.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class DialogTransferBonusesBinding implements ViewBinding {
  /**
   * Also returned by getRoot. bind fills it with the root it was given, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  public final ImageView backButton;

  public final TextView title;

  public final TextView description;

  public final FrameLayout flRoot;

  public final ProgressButton confirmButton;

  public final Button additionalButton;

  public DialogTransferBonusesBinding(LinearLayout rootView, ImageView backButton, TextView title, TextView description, FrameLayout flRoot, ProgressButton confirmButton, Button additionalButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.description = description;
    this.flRoot = flRoot;
    this.confirmButton = confirmButton;
    this.additionalButton = additionalButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  public static DialogTransferBonusesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTransferBonusesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false but a non-null parent still lets the inflater build layout
    // params from parent. The view is then added by hand only when asked. With attachToParent true
    // and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_transfer_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogTransferBonusesBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out, id
    // still names that view, and the code after the block reports it. Lookups run in declaration
    // order, so if title and flRoot are both absent, only title is reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ProgressButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.additionalButton;
      Button additionalButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a LinearLayout.
      return new DialogTransferBonusesBinding((LinearLayout) rootView, backButton, title, description, flRoot, confirmButton, additionalButton);
    }
    // getResourceName yields a package:type/entry string; for example, the message ends with
    // id/backButton when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
