/*
 * Holds a NotificationHeaderView and its one TextView child. bind(View) looks the child up by id
 * and either returns both in one holder or throws.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shared.accounts.views.NotificationHeaderView;

public final class NotificationHeaderBinding implements ViewBinding {
  public final NotificationHeaderView rootView;

  public final TextView textView;

  public NotificationHeaderBinding(NotificationHeaderView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public NotificationHeaderView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static NotificationHeaderBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the shared error path
    // below.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to NotificationHeaderView, so a root of any other type throws
      // ClassCastException here.
      return new NotificationHeaderBinding((NotificationHeaderView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
