/*
 * Binds the views of the unread_controller layout to typed fields, either from a view that is
 * already inflated or by inflating the layout first. Both inflate overloads end in bind, which
 * looks up each required child by id and builds the binding only when every one is found, so a
 * returned binding never holds a null view.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for unread_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class UnreadControllerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a layout with any
   * other root type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final FrameLayout unreadControllerContent;

  public final EpoxyRecyclerView unreadControllerList;

  public final ProgressBar unreadControllerProgress;

  public final Toolbar unreadControllerToolbar;

  public UnreadControllerBinding(LinearLayout rootView, FrameLayout unreadControllerContent,
      EpoxyRecyclerView unreadControllerList, ProgressBar unreadControllerProgress,
      Toolbar unreadControllerToolbar) {
    this.rootView = rootView;
    this.unreadControllerContent = unreadControllerContent;
    this.unreadControllerList = unreadControllerList;
    this.unreadControllerProgress = unreadControllerProgress;
    this.unreadControllerToolbar = unreadControllerToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnreadControllerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no layout params from the XML
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  public static UnreadControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // add happens below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.unread_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static UnreadControllerBinding bind(View rootView) {
    int id;
    // The labeled block is left at the first lookup that returns null, and id still holds that
    // view's id, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.unreadControllerContent;
      FrameLayout unreadControllerContent = ViewBindings.findChildViewById(rootView, id);
      if (unreadControllerContent == null) {
        break missingId;
      }

      id = R.id.unreadControllerList;
      EpoxyRecyclerView unreadControllerList = ViewBindings.findChildViewById(rootView, id);
      if (unreadControllerList == null) {
        break missingId;
      }

      id = R.id.unreadControllerProgress;
      ProgressBar unreadControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (unreadControllerProgress == null) {
        break missingId;
      }

      id = R.id.unreadControllerToolbar;
      Toolbar unreadControllerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (unreadControllerToolbar == null) {
        break missingId;
      }

      return new UnreadControllerBinding((LinearLayout) rootView, unreadControllerContent,
          unreadControllerList, unreadControllerProgress, unreadControllerToolbar);
    }
    // Reached only by a break; the message carries the view's full resource name in the
    // package:id/name form rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
