/*
 * Inflates the operation dialog layout, whose root is a ConstraintLayout, and exposes its
 * FrameLayout container. Both inflate overloads end in bind, which throws with the container's
 * resource name if the container is absent.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class ViewOperationDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout container;

  public ViewOperationDialogBinding(ConstraintLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewOperationDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, there are no parent-based layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static ViewOperationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching. Any attachment
    // happens below, so root stays the layout's own root.
    View root = inflater.inflate(R.layout.view_operation_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOperationDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Anything else throws
      // ClassCastException.
      return new ViewOperationDialogBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
