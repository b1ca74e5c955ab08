/*
 * Gives typed access to the three views of the ticket placeholder layout: a button and two text
 * views. inflate adds the layout's views straight into the caller's container and then binds
 * against that container. bind can also be called on any tree that already holds these views.
 * Binding fails fast with a NullPointerException naming the first absent view.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for layout_ticket_placeholder.xml: the View root and the views its callers read.
 */
public final class LayoutTicketPlaceholderBinding implements ViewBinding {
  /**
   * After inflate, this is the parent container passed in, not a view from the layout itself.
   */
  public final View rootView;

  public final Button placeholderButton;

  public final TextView placeholderDescription;

  public final TextView placeholderTitle;

  public LayoutTicketPlaceholderBinding(View rootView, Button placeholderButton,
      TextView placeholderDescription, TextView placeholderTitle) {
    this.rootView = rootView;
    this.placeholderButton = placeholderButton;
    this.placeholderDescription = placeholderDescription;
    this.placeholderTitle = placeholderTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static LayoutTicketPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so it cannot be inflated without a parent to receive
    // its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_ticket_placeholder, parent);
    // The parent becomes rootView, so getRoot returns the caller's container.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutTicketPlaceholderBinding bind(View rootView) {
    int id;
    // id tracks the view being looked up. A null result breaks out with id still set. The checks
    // run in the order button, description, title.
    missingId: {
      id = R.id.placeholderButton;
      Button placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholderDescription;
      TextView placeholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholderTitle;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      return new LayoutTicketPlaceholderBinding(rootView, placeholderButton, placeholderDescription,
          placeholderTitle);
    }
    // Turns the integer id into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
