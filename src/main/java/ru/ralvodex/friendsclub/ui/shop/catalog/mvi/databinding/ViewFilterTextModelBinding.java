/*
 * Binds a filter row with a clear button image, a name and a title under a root view. inflate puts
 * the layout's views into a given parent and binds that parent as the root, while bind checks the
 * three views under any root and builds the binding only when all of them are found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_filter_text_model.xml: the View root and the views its callers read.
 */
public final class ViewFilterTextModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView clearButton;

  public final TextView name;

  public final TextView title;

  public ViewFilterTextModelBinding(View rootView, ImageView clearButton, TextView name,
      TextView title) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.name = name;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewFilterTextModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Null is refused up front, because a merge layout needs a parent to attach its views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_filter_text_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewFilterTextModelBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out with id set to the view being sought, so the resource name in
    // the message is that of the first absent view in the order clearButton, name, title.
    missingId: {
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewFilterTextModelBinding(rootView, clearButton, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
