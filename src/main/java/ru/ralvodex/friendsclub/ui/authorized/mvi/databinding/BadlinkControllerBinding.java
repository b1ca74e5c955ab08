/*
 * Binds a layout of a LinearLayout root with a button and a toolbar. inflate creates it, and bind
 * checks both children in order before building the object.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for badlink_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class BadlinkControllerBinding implements ViewBinding {
  /**
   * getRoot returns it. bind casts to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final Button button;

  public final Toolbar toolbar;

  public BadlinkControllerBinding(LinearLayout rootView, Button button, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BadlinkControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BadlinkControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, addView below does it, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.badlink_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static BadlinkControllerBinding bind(View rootView) {
    int id;
    // id is set before each lookup so the message after the block names the missing view. A
    // missing toolbar leaves id at R.id.toolbar; a missing button stops before the toolbar is
    // searched.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BadlinkControllerBinding((LinearLayout) rootView, button, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
