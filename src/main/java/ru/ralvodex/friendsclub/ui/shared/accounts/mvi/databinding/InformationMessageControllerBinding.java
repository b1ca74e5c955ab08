/*
 * Gives typed access to the information_message_controller layout: an action button, an image,
 * message and title texts, and a toolbar under a LinearLayout root. A caller either inflates
 * through inflate, which delegates to bind, or binds a root it already has. bind checks the five
 * views in declaration order and throws on the first one missing, so a successful call yields a
 * binding whose view fields are all set.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for information_message_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class InformationMessageControllerBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object bind received, narrowed by a cast.
   */
  public final LinearLayout rootView;

  public final Button actionButton;

  public final ImageView image;

  public final TextView messageText;

  public final TextView titleText;

  public final Toolbar toolbar;

  public InformationMessageControllerBinding(LinearLayout rootView, Button actionButton,
      ImageView image, TextView messageText, TextView titleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.messageText = messageText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InformationMessageControllerBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  public static InformationMessageControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so inflation can use it for layout params. Attaching is done
    // separately below, so the value handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.information_message_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static InformationMessageControllerBinding bind(View rootView) {
    // Shared by every lookup and by the error path after the block, which reads whichever value
    // was stored last.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Ids such as image and toolbar are app-wide constants that other layouts also use. Because
      // each lookup runs under rootView, only views inside this layout are found.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a missing view is
      // reported before a wrong root type would be.
      return new InformationMessageControllerBinding((LinearLayout) rootView, actionButton, image,
          messageText, titleText, toolbar);
    }
    // getResourceName can itself throw if the id is not known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
