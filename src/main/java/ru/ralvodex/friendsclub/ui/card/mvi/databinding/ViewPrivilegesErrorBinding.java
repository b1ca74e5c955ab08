/*
 * Binds the privileges error layout, whose root is a LinearLayout, to its error text and retry
 * view. bind checks the two children in order and throws on the first one absent. The root is cast
 * to LinearLayout only after both children are found, so a root of another type fails with
 * ClassCastException rather than the missing-view message.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_privileges_error.xml: the LinearLayout root and the views its callers read.
 */
public final class ViewPrivilegesErrorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView priveledgesError;

  public final MaterialTextView retryButton;

  public ViewPrivilegesErrorBinding(LinearLayout rootView, TextView priveledgesError,
      MaterialTextView retryButton) {
    this.rootView = rootView;
    this.priveledgesError = priveledgesError;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewPrivilegesErrorBinding bind(View rootView) {
    // Set before each lookup, so the code after the block can name whichever view was not found.
    int id;
    missingId: {
      id = R.id.priveledgesError;
      TextView priveledgesError = ViewBindings.findChildViewById(rootView, id);
      if (priveledgesError == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ViewPrivilegesErrorBinding((LinearLayout) rootView, priveledgesError, retryButton);
    }
    // getResourceName turns the int id into its package:type/entry form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
