/*
 * Holds the views of the controller_notification_center layout: an EpoxyRecyclerView list, a
 * FrameLayout placeholder, a SwipeRefreshLayout and a toolbar, under a LinearLayout root. inflate
 * builds the view tree and hands its root to bind, and bind can also be called directly on an
 * existing root. bind looks the four views up one at a time under that root and leaves its
 * labelled block at the first one missing. In that case it throws with the resource name instead
 * of returning a partly filled binding.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_notification_center.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerNotificationCenterBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind; getRoot returns it with the narrower LinearLayout type, so
   * callers need no cast of their own.
   */
  public final LinearLayout rootView;

  public final EpoxyRecyclerView controllerNotificationList;

  public final FrameLayout controllerNotificationNothingPlaceholder;

  public final SwipeRefreshLayout controllerNotificationRefresh;

  public final Toolbar controllerNotificationToolbar;

  public ControllerNotificationCenterBinding(LinearLayout rootView,
      EpoxyRecyclerView controllerNotificationList,
      FrameLayout controllerNotificationNothingPlaceholder,
      SwipeRefreshLayout controllerNotificationRefresh, Toolbar controllerNotificationToolbar) {
    this.rootView = rootView;
    this.controllerNotificationList = controllerNotificationList;
    this.controllerNotificationNothingPlaceholder = controllerNotificationNothingPlaceholder;
    this.controllerNotificationRefresh = controllerNotificationRefresh;
    this.controllerNotificationToolbar = controllerNotificationToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerNotificationCenterBinding inflate(LayoutInflater inflater) {
    // Convenience form for a standalone root; the caller attaches the returned getRoot() wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  public static ControllerNotificationCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even with a parent. Passing true would make inflate return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.controller_notification_center, parent, false);
    if (attachToParent) {
      // Only a non-null parent works here; inflate(inflater) passes null together with false, so
      // it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerNotificationCenterBinding bind(View rootView) {
    // Written before each lookup, so it always names the view whose lookup just failed when
    // control leaves the block.
    int id;
    missingId: {
      id = R.id.controllerNotificationList;
      EpoxyRecyclerView controllerNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (controllerNotificationList == null) {
        break missingId;
      }

      id = R.id.controllerNotificationNothingPlaceholder;
      FrameLayout controllerNotificationNothingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (controllerNotificationNothingPlaceholder == null) {
        break missingId;
      }

      // Unlike the camel-case ids around it, the layout id for this view is
      // controller_notification_refresh, so the field name and the resource name differ.
      id = R.id.controller_notification_refresh;
      SwipeRefreshLayout controllerNotificationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (controllerNotificationRefresh == null) {
        break missingId;
      }

      id = R.id.controllerNotificationToolbar;
      Toolbar controllerNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (controllerNotificationToolbar == null) {
        break missingId;
      }

      // Runs only if none of the four checks broke out, so every field of the new binding is
      // non-null.
      return new ControllerNotificationCenterBinding((LinearLayout) rootView,
          controllerNotificationList, controllerNotificationNothingPlaceholder,
          controllerNotificationRefresh, controllerNotificationToolbar);
    }
    // Throws NullPointerException with text such as "Missing required view with ID: " followed by
    // the resource name, so a crash log shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
