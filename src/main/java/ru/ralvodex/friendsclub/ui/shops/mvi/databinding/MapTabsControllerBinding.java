/*
 * Holds typed references to the LinearLayout root of map_tabs_controller, its container frame, its
 * tab strip and its toolbar. The inflate overloads create the layout and hand the new root to
 * bind. bind can also be called on a root that already exists. It looks up the three children in
 * turn and builds the binding only when all are found; otherwise it throws, naming the first id it
 * could not find.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for map_tabs_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class MapTabsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout container;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public MapTabsControllerBinding(LinearLayout rootView, FrameLayout container, TabLayout tabLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MapTabsControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  public static MapTabsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params; addView below
    // does the attaching, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_tabs_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static MapTabsControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MapTabsControllerBinding((LinearLayout) rootView, container, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
