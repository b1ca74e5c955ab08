/*
 * Holds typed references to an EmptyListView root, its emptyImage ImageView and its emptyTitle
 * TextView. inflate attaches the view_empty_list merge layout to the parent and binds the parent
 * as root. bind looks up emptyImage and then emptyTitle, and builds the binding only if both
 * exist.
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
import ru.ralvodex.friendsclub.ui.core.views.EmptyListView;

public final class ViewEmptyListBinding implements ViewBinding {
  public final EmptyListView rootView;

  public final ImageView emptyImage;

  public final TextView emptyTitle;

  public ViewEmptyListBinding(EmptyListView rootView, ImageView emptyImage, TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
  }

  @Override
  public EmptyListView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewEmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_empty_list, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewEmptyListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyImage;
      // Any ImageView subclass with this id is accepted, since the field type is ImageView.
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a parent that is not an EmptyListView is reported only after
      // both children have been found.
      return new ViewEmptyListBinding((EmptyListView) rootView, emptyImage, emptyTitle);
    }
    // If emptyImage is found but emptyTitle is not, id was reassigned before the break, so the
    // message names emptyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
