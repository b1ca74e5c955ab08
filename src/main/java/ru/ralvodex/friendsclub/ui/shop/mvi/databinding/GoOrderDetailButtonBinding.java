/*
 * Binds a single ProgressButton inside a layout that has no root of its own and is inflated into a
 * GoOrderDetailButton. inflate adds the layout's views straight into the given parent and then
 * binds against that same parent. The parent therefore must itself be a GoOrderDetailButton,
 * because bind casts it to that type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.orderdetail.list.model.GoOrderDetailButton;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

public final class GoOrderDetailButtonBinding implements ViewBinding {
  public final GoOrderDetailButton rootView;

  public final ProgressButton button;

  public GoOrderDetailButtonBinding(GoOrderDetailButton rootView, ProgressButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public GoOrderDetailButton getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderDetailButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front, since the inflated children need a container to be added
    // to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_order_detail_button, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderDetailButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast means bind fails with a ClassCastException on any container other than
      // GoOrderDetailButton, even after the button is found.
      return new GoOrderDetailButtonBinding((GoOrderDetailButton) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
