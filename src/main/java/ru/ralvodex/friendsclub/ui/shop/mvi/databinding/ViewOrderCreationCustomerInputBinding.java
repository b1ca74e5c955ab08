/*
 * Gives typed access to the email, name and phone EditText views of a layout that is merged into a
 * parent view. inflate adds the layout's views to the parent and passes that parent to bind. bind
 * looks each view up by id and builds the binding with the parent as its root, and stops with an
 * exception naming the first id it cannot find.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_order_creation_customer_input.xml: the View root and the views its callers
 * read.
 */
public final class ViewOrderCreationCustomerInputBinding implements ViewBinding {
  public final View rootView;

  public final EditText email;

  public final EditText name;

  public final EditText phone;

  public ViewOrderCreationCustomerInputBinding(View rootView, EditText email, EditText name,
      EditText phone) {
    this.rootView = rootView;
    this.email = email;
    this.name = name;
    this.phone = phone;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewOrderCreationCustomerInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so it needs a parent to inflate into; null is
    // rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_order_creation_customer_input, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOrderCreationCustomerInputBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. With name
    // absent, for example, the message names name and phone is never searched.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new ViewOrderCreationCustomerInputBinding(rootView, email, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
