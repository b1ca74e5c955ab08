/*
 * Gives typed access to the description text, icon and name text of the info-block layout. inflate
 * adds the layout's views directly into a caller's parent and then binds that parent, so the
 * parent becomes the root. bind can also be called alone on a tree that already holds the views.
 * It either returns a binding with all three views set or throws naming the first one it could not
 * find.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_view_info_block.xml: the View root and the views its callers read.
 */
public final class GoViewInfoBlockBinding implements ViewBinding {
  public final View rootView;

  public final TextView descriptionView;

  public final ImageView iconView;

  public final TextView nameView;

  public GoViewInfoBlockBinding(View rootView, TextView descriptionView, ImageView iconView,
      TextView nameView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoViewInfoBlockBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout needs a parent to attach to, so a null parent is rejected before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_view_info_block, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewInfoBlockBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; with iconView absent, the message ends in the resource name for id/iconView.
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new GoViewInfoBlockBinding(rootView, descriptionView, iconView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
