/*
 * Collects the help screen's Epoxy list, title text and toolbar into typed final fields of one
 * object. Both inflate methods end in bind, which finds the three views in order and throws for
 * the first missing one. Callers therefore get either a full binding or an exception.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for help_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class HelpControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView helpEpoxyView;

  public final TextView helpTitle;

  public final Toolbar helpToolbar;

  /**
   * Stores the references unchecked; only bind guarantees they are present.
   */
  public HelpControllerBinding(LinearLayout rootView, EpoxyRecyclerView helpEpoxyView,
      TextView helpTitle, Toolbar helpToolbar) {
    this.rootView = rootView;
    this.helpEpoxyView = helpEpoxyView;
    this.helpTitle = helpTitle;
    this.helpToolbar = helpToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attach; the root stays detached.
   */
  public static HelpControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelpControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static HelpControllerBinding bind(View rootView) {
    int id;
    // Labelled block: any null lookup breaks out with id still set to that view's id, skipping the
    // return. helpEpoxyView is checked first, so it is the one reported when several views are
    // absent.
    missingId: {
      id = R.id.helpEpoxyView;
      EpoxyRecyclerView helpEpoxyView = ViewBindings.findChildViewById(rootView, id);
      if (helpEpoxyView == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.helpToolbar;
      Toolbar helpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpToolbar == null) {
        break missingId;
      }

      return new HelpControllerBinding((LinearLayout) rootView, helpEpoxyView, helpTitle,
          helpToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
