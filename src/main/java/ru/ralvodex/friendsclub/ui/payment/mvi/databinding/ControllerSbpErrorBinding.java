/*
 * Holds a ConstraintLayout root together with its ProgressButton and TextView children, which are
 * found by id. bind looks up each child in turn. At the first missing one it leaves the labeled
 * block and throws a NullPointerException naming that id's resource.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

public final class ControllerSbpErrorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressButton progressButton;

  public final TextView errorStateBack;

  public ControllerSbpErrorBinding(ConstraintLayout rootView, ProgressButton progressButton,
      TextView errorStateBack) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.errorStateBack = errorStateBack;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerSbpErrorBinding bind(View rootView) {
    int id;
    // id always holds the id of the last lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.errorStateBack;
      TextView errorStateBack = ViewBindings.findChildViewById(rootView, id);
      if (errorStateBack == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of any other type fails here with
      // ClassCastException.
      return new ControllerSbpErrorBinding((ConstraintLayout) rootView, progressButton,
          errorStateBack);
    }
    // Turns the numeric id into its resource name for the error message. This runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
