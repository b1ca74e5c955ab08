/*
 * Binds a FrameLayout and two text views from R.layout.go_order_progress_view. It inflates the
 * layout into a supplied parent and then finds the views under that parent, and the parent itself
 * becomes the binding's root.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_order_progress_view.xml: the View root and the views its callers read.
 */
public final class GoOrderProgressViewBinding implements ViewBinding {
  /**
   * Not a view from the layout: after inflate it is the parent, so the three children sit
   * alongside any views parent already had.
   */
  public final View rootView;

  public final FrameLayout progress;

  public final TextView statusDescription;

  public final TextView statusName;

  public GoOrderProgressViewBinding(View rootView, FrameLayout progress, TextView statusDescription,
      TextView statusName) {
    this.rootView = rootView;
    this.progress = progress;
    this.statusDescription = statusDescription;
    this.statusName = statusName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // No binding can be made without a parent, so null throws NullPointerException with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_order_progress_view, parent);
    // The lookup starts at parent because the inflated views have no single root of their own.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderProgressViewBinding bind(View rootView) {
    int id;
    // progress, statusDescription and statusName are looked up in that order; a miss ends the
    // block with id naming the missing view, which is turned into a resource name below.
    missingId: {
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusDescription;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.statusName;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      return new GoOrderProgressViewBinding(rootView, progress, statusDescription, statusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
