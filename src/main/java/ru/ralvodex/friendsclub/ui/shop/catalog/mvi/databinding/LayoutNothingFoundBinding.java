/*
 * View binding for the nothing-found layout, keeping only its LinearLayout root. Before casting
 * the root, bind checks that two child IDs exist, and throws naming the first one that is absent.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNothingFoundBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutNothingFoundBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutNothingFoundBinding bind(View rootView) {
    // Both text children must be present even though they are not kept.
    int id;
    missingId: {
      id = 2131363165;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363166;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutNothingFoundBinding((LinearLayout) rootView);
    }
    // id is left at whichever of the two literal IDs failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
