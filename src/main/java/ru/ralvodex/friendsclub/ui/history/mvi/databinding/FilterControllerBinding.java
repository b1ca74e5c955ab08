/*
 * Builds and holds the filter_controller layout. inflate creates the views, and bind finds the
 * save button, the Epoxy list and the toolbar under the LinearLayout root. All three must be
 * present; the first absent one ends the lookup with a NullPointerException that names its
 * resource.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for filter_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class FilterControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button filterControllerSaveButton;

  public final EpoxyRecyclerView list;

  public final Toolbar toolbar;

  public FilterControllerBinding(LinearLayout rootView, Button filterControllerSaveButton,
      EpoxyRecyclerView list, Toolbar toolbar) {
    this.rootView = rootView;
    this.filterControllerSaveButton = filterControllerSaveButton;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FilterControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind receives the layout root. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.filter_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static FilterControllerBinding bind(View rootView) {
    int id;
    // If list is absent, id still holds R.id.list at the break, so the message ends in a name of
    // the form package:id/list.
    missingId: {
      id = R.id.filterControllerSaveButton;
      Button filterControllerSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (filterControllerSaveButton == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new FilterControllerBinding((LinearLayout) rootView, filterControllerSaveButton, list,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
