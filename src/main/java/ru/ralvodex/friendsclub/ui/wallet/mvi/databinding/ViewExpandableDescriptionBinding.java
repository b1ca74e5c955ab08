/*
 * Binds an expandable description block made of a header, a description, an arrow image and a
 * button. inflate puts the layout's views straight into a required parent and binds that parent,
 * so getRoot returns the parent. bind can also wrap a root the caller already inflated. The
 * binding only holds references and contains no expand or collapse logic of its own.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_expandable_description.xml: the View root and the views its callers read.
 */
public final class ViewExpandableDescriptionBinding implements ViewBinding {
  public final View rootView;

  public final ImageView arrow;

  public final Button button;

  public final TextView description;

  public final TextView header;

  public ViewExpandableDescriptionBinding(View rootView, ImageView arrow, Button button,
      TextView description, TextView header) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.button = button;
    this.description = description;
    this.header = header;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewExpandableDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent because a non-null parent is given without an attach flag; bind(parent)
    // then finds the new children under it.
    inflater.inflate(R.layout.view_expandable_description, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewExpandableDescriptionBinding bind(View rootView) {
    int id;
    // Ids are checked in field order, arrow first; id is updated before each lookup so a break
    // reports the first missing view.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ViewExpandableDescriptionBinding(rootView, arrow, button, description, header);
    }
    // Reached only after a break; turns the id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
