/*
 * Gives typed access to the order-status layout's creation date-time, name and number texts.
 * inflate attaches the merge layout's views to the caller's parent and binds that parent as root.
 * bind can also run alone on a tree holding the views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_order_status.xml: the View root and the views its callers read.
 */
public final class ItemOrderStatusBinding implements ViewBinding {
  public final View rootView;

  public final TextView createDateTime;

  public final TextView name;

  public final TextView number;

  public ItemOrderStatusBinding(View rootView, TextView createDateTime, TextView name,
      TextView number) {
    this.rootView = rootView;
    this.createDateTime = createDateTime;
    this.name = name;
    this.number = number;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated views end up as the parent's children, which is why bind searches parent instead of
    // the value inflate returns.
    inflater.inflate(R.layout.item_order_status, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemOrderStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search so the failure path after the labeled block knows
      // which view was missing.
      id = R.id.createDateTime;
      TextView createDateTime = ViewBindings.findChildViewById(rootView, id);
      if (createDateTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemOrderStatusBinding(rootView, createDateTime, name, number);
    }
    // getResourceName gives a package:type/name string; with only number missing, the message ends
    // in id/number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
