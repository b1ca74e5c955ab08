/*
 * Binds the four views of R.layout.go_empty_cart_view, which is inflated straight into a parent,
 * so the binding's root is that parent. inflate adds the views to parent, then bind looks them up
 * beneath it. Only the two-argument inflate exists, because these views need a parent to go into.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_empty_cart_view.xml: the View root and the views its callers read.
 */
public final class GoEmptyCartViewBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so getRoot returns a view the caller already owns.
   */
  public final View rootView;

  public final Button backButton;

  public final Button button;

  public final TextView message;

  public final TextView title;

  public GoEmptyCartViewBinding(View rootView, Button backButton, Button button, TextView message,
      TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.message = message;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoEmptyCartViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejected before inflating, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_empty_cart_view, parent);
    // bind searches the children of parent in order, so an earlier child with the same id as one
    // of these views is found before the new one.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoEmptyCartViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GoEmptyCartViewBinding(rootView, backButton, button, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
