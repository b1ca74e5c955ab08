/*
 * Holds the LinearLayout root of the unauthorized tabs layout with its bottom navigation bar and
 * content frame. inflate creates the layout and passes its root to bind. bind looks up the two
 * child ids, bottom navigation first, and returns the binding only when both exist; otherwise it
 * throws with the first missing resource name.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for unauthorized_tabs_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class UnauthorizedTabsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BottomNavigationView bottomNavigationView;

  public final FrameLayout container;

  public UnauthorizedTabsControllerBinding(LinearLayout rootView,
      BottomNavigationView bottomNavigationView, FrameLayout container) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnauthorizedTabsControllerBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is created detached without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static UnauthorizedTabsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout params; addView then attaches it, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.unauthorized_tabs_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static UnauthorizedTabsControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast, so a root of another class throws ClassCastException even when both
      // children are found.
      return new UnauthorizedTabsControllerBinding((LinearLayout) rootView, bottomNavigationView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
