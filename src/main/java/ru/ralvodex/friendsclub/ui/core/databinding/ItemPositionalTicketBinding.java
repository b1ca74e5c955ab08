package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_positional_ticket.xml: the View root and the views its callers read.
 */
public final class ItemPositionalTicketBinding implements ViewBinding {
  public final View rootView;

  public final TextView ticketTitle;

  public ItemPositionalTicketBinding(View rootView, TextView ticketTitle) {
    this.rootView = rootView;
    this.ticketTitle = ticketTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemPositionalTicketBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_positional_ticket, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemPositionalTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      return new ItemPositionalTicketBinding(rootView, ticketTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
