/*
 * Gives typed access to the name text, placeholder frame and selection icon of a list element
 * layout that is merged into a parent. inflate attaches the layout's children to the parent and
 * passes that parent to bind. bind looks up the three views in a fixed order and uses the parent
 * as the binding's root.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_order_creation_dialog_list_element.xml: the View root and the views its
 * callers read.
 */
public final class ViewOrderCreationDialogListElementBinding implements ViewBinding {
  public final View rootView;

  public final TextView name;

  public final FrameLayout placeholder;

  public final ImageView selectionIcon;

  public ViewOrderCreationDialogListElementBinding(View rootView, TextView name,
      FrameLayout placeholder, ImageView selectionIcon) {
    this.rootView = rootView;
    this.name = name;
    this.placeholder = placeholder;
    this.selectionIcon = selectionIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewOrderCreationDialogListElementBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Without a parent the merged views would have nothing to attach to, so null fails here rather
    // than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the merged views to it, so the views bind
    // needs are found under parent.
    inflater.inflate(R.layout.view_order_creation_dialog_list_element, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOrderCreationDialogListElementBinding bind(View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this block and skips the constructor. Lookups
    // stop at the first gap, so only one missing id is reported even when several are absent, and
    // it is the earliest in the order name, placeholder, selectionIcon.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.selectionIcon;
      ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      return new ViewOrderCreationDialogListElementBinding(rootView, name, placeholder,
          selectionIcon);
    }
    // Turns the int id that failed into its resource name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
