/*
 * Wraps the about-app layout's Epoxy list and toolbar in one object of typed final fields. Both
 * inflate paths end in bind, which looks up recyclerView and then toolbar and throws naming the
 * first one absent.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for about_app_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class AboutAppControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  public AboutAppControllerBinding(LinearLayout rootView, EpoxyRecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AboutAppControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AboutAppControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the root and not parent comes back for binding. parent serves only for
    // LayoutParams here, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_app_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AboutAppControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AboutAppControllerBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    // id holds the last id tried, so getResourceName yields the missing view's resource name. For
    // example, the toolbar's name is reported when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
