/*
 * Binds the ProgressButton inside an OrderRepeatModelView. inflate attaches the layout's children
 * to the given parent and calls bind on it, so that parent doubles as the root and must be an
 * OrderRepeatModelView. bind alone can be used on an instance that already holds the button.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderRepeatModelView;

public final class ViewOrderRepeatModelBinding implements ViewBinding {
  public final OrderRepeatModelView rootView;

  public final ProgressButton button;

  public ViewOrderRepeatModelBinding(OrderRepeatModelView rootView, ProgressButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public OrderRepeatModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewOrderRepeatModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_order_repeat_model, parent);
    // Binding the parent rather than a separate inflated root is what lets the cast in bind
    // succeed when the parent is the model view.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOrderRepeatModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ViewOrderRepeatModelBinding((OrderRepeatModelView) rootView, button);
    }
    // Reached only when no child with R.id.button exists under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
