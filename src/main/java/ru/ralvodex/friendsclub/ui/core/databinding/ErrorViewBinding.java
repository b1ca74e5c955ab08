/*
 * Holds typed references to an ErrorView, its errorButton Button and its errorTitle TextView.
 * inflate fills a caller's parent from the error_view merge layout and then binds to that same
 * parent. The parent is therefore both container and root, and it must be an ErrorView.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

public final class ErrorViewBinding implements ViewBinding {
  public final ErrorView rootView;

  public final Button errorButton;

  public final TextView errorTitle;

  public ErrorViewBinding(ErrorView rootView, Button errorButton, TextView errorTitle) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorTitle = errorTitle;
  }

  @Override
  public ErrorView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.error_view, parent);
    // bind casts parent to ErrorView, so inflating into any other ViewGroup ends in
    // ClassCastException after the children have already been added.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ErrorViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when both views are absent the error names errorButton.
      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ErrorViewBinding((ErrorView) rootView, errorButton, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
