/*
 * Binds two image views and three text views (title, date and label) found under a root view.
 * inflate puts item_positional_ticket into a required parent and binds against it, while bind can
 * also be given any view that already contains these ids. The lookups run in a fixed order, and
 * the first one that finds nothing aborts the whole binding with an exception.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_positional_ticket.xml: the View root and the views its callers read.
 */
public final class ItemPositionalTicketBinding implements ViewBinding {
  public final View rootView;

  public final ImageView lineView;

  public final ImageView rectView;

  public final TextView ticketTitle;

  public final TextView tvDate;

  public final TextView tvLabel;

  /**
   * bind calls this only after all five lookups succeed; a direct call gets no null check.
   */
  public ItemPositionalTicketBinding(View rootView, ImageView lineView, ImageView rectView, TextView ticketTitle, TextView tvDate, TextView tvLabel) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.rectView = rectView;
    this.ticketTitle = ticketTitle;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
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
    // Each lookup writes its id into id before searching. If tvLabel is the only missing view, the
    // break leaves id equal to R.id.tvLabel, and the message names tvLabel rather than an earlier
    // view.
    missingId: {
      id = R.id.lineView;
      ImageView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.rectView;
      ImageView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemPositionalTicketBinding(rootView, lineView, rectView, ticketTitle, tvDate, tvLabel);
    }
    // The exception is a NullPointerException even though no null was dereferenced, so callers
    // that catch by type must expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
