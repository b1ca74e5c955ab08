/*
 * Binds three image views and a date text found under a root view. inflate adds
 * item_inextinguishable_ticket into a required parent and binds against that parent. bind searches
 * in the order cardView, lineView, rectView, tvDate and throws on the first one missing.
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
 * View binding for item_inextinguishable_ticket.xml: the View root and the views its callers read.
 */
public final class ItemInextinguishableTicketBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed ImageView: if the layout gives R.id.cardView another view class, bind fails with a
   * ClassCastException when it assigns the result of the generic lookup.
   */
  public final ImageView cardView;

  public final ImageView lineView;

  public final ImageView rectView;

  public final TextView tvDate;

  public ItemInextinguishableTicketBinding(View rootView, ImageView cardView, ImageView lineView, ImageView rectView, TextView tvDate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lineView = lineView;
    this.rectView = rectView;
    this.tvDate = tvDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemInextinguishableTicketBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so parent, not a layout root, becomes the view bind
    // searches and getRoot returns.
    inflater.inflate(R.layout.item_inextinguishable_ticket, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemInextinguishableTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      ImageView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemInextinguishableTicketBinding(rootView, cardView, lineView, rectView, tvDate);
    }
    // Reached only through a break; getResourceName turns the remembered id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
