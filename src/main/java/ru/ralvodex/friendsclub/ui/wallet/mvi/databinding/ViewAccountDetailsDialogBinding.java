/*
 * Inflates the account-details dialog layout and keeps typed references to its LinearLayout root,
 * a FrameLayout container, an icon and a title. Both inflate overloads end in bind, which looks up
 * the children in a fixed order and stops at the first one missing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class ViewAccountDetailsDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout bottomSheetContainer;

  public final ImageView icon;

  public final TextView title;

  public ViewAccountDetailsDialogBinding(LinearLayout rootView, FrameLayout bottomSheetContainer,
      ImageView icon, TextView title) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAccountDetailsDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ViewAccountDetailsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind always receives the layout's
    // own root. If inflate attached the view itself, it would return parent instead.
    View root = inflater.inflate(R.layout.view_account_details_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewAccountDetailsDialogBinding bind(View rootView) {
    // Holds the id being looked up. After a break it names the failed lookup, e.g. R.id.icon when
    // bottomSheetContainer was found but the icon was not.
    int id;
    missingId: {
      id = R.id.bottomSheetContainer;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewAccountDetailsDialogBinding((LinearLayout) rootView, bottomSheetContainer,
          icon, title);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
