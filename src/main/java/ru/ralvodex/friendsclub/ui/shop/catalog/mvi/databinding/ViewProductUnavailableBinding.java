/*
 * Binds a layout with two buttons, backButton and mainButton, plus title and description text
 * views under a root view. There is no inflate method, so bind is run on a root the caller already
 * holds, and it returns a binding only when all four views are found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_product_unavailable.xml: the View root and the views its callers read.
 */
public final class ViewProductUnavailableBinding implements ViewBinding {
  public final View rootView;

  public final Button backButton;

  public final TextView description;

  public final Button mainButton;

  public final TextView title;

  public ViewProductUnavailableBinding(View rootView, Button backButton, TextView description,
      Button mainButton, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.mainButton = mainButton;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewProductUnavailableBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id set to that view, giving the first missing one in the order
    // backButton, description, mainButton, title; a root without mainButton and title reports
    // mainButton.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewProductUnavailableBinding(rootView, backButton, description, mainButton,
          title);
    }
    // The resource name of that id goes into the message, so a failure reads by id name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
