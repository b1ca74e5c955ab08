/*
 * Binds the controller_process_order layout: a LinearLayout root with two progress buttons, an
 * error view, a list, a progress bar, a view typed only as View and a toolbar. inflate builds the
 * tree and hands it to bind. bind finds each of the seven views by ID and builds the binding only
 * if all are present. Otherwise it throws a NullPointerException naming the first ID it could not
 * find. The fields are public and final, so callers read the views directly after binding.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_process_order.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerProcessOrderBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This field and controllerProcessOrderPayBtn have the same type, ProgressButton; only their IDs
   * tell them apart, so swapping the IDs in the layout would compile and silently swap the
   * buttons.
   */
  public final ProgressButton controllerProcessOrderCancelBtn;

  public final ErrorView controllerProcessOrderErrorView;

  public final EpoxyRecyclerView controllerProcessOrderList;

  public final ProgressButton controllerProcessOrderPayBtn;

  public final ProgressBar controllerProcessOrderProgressBar;

  /**
   * Typed as plain View, so nothing beyond the View API can be used on it without a cast.
   */
  public final View controllerProcessOrderSpace;

  public final Toolbar controllerProcessOrderToolbar;

  /**
   * Assigns each argument to the field of the same name; it does not check for null, so a binding
   * built here directly can hold nulls that bind would have rejected.
   */
  public ControllerProcessOrderBinding(LinearLayout rootView,
      ProgressButton controllerProcessOrderCancelBtn,
      ErrorView controllerProcessOrderErrorView, EpoxyRecyclerView controllerProcessOrderList,
      ProgressButton controllerProcessOrderPayBtn,
      ProgressBar controllerProcessOrderProgressBar, View controllerProcessOrderSpace,
      Toolbar controllerProcessOrderToolbar) {
    this.rootView = rootView;
    this.controllerProcessOrderCancelBtn = controllerProcessOrderCancelBtn;
    this.controllerProcessOrderErrorView = controllerProcessOrderErrorView;
    this.controllerProcessOrderList = controllerProcessOrderList;
    this.controllerProcessOrderPayBtn = controllerProcessOrderPayBtn;
    this.controllerProcessOrderProgressBar = controllerProcessOrderProgressBar;
    this.controllerProcessOrderSpace = controllerProcessOrderSpace;
    this.controllerProcessOrderToolbar = controllerProcessOrderToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout parameters from a container and
   * is not attached to one.
   */
  public static ControllerProcessOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerProcessOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach, so the parent, when given, only provides layout
    // parameters. The conditional addView below attaches instead, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_process_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerProcessOrderBinding bind(View rootView) {
    int id;
    // Every lookup first sets id, so a break leaves id naming the missing view. Checks follow
    // field order: cancel button, error view, list, pay button, progress bar, the View, then the
    // toolbar.
    missingId: {
      id = R.id.controllerProcessOrderCancelBtn;
      ProgressButton controllerProcessOrderCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderCancelBtn == null) {
        break missingId;
      }

      id = R.id.controllerProcessOrderErrorView;
      ErrorView controllerProcessOrderErrorView = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderErrorView == null) {
        break missingId;
      }

      id = R.id.controllerProcessOrderList;
      EpoxyRecyclerView controllerProcessOrderList = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderList == null) {
        break missingId;
      }

      // Searched by its own ID after the cancel button; a layout that has only one of the two
      // buttons fails at whichever is missing.
      id = R.id.controllerProcessOrderPayBtn;
      ProgressButton controllerProcessOrderPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderPayBtn == null) {
        break missingId;
      }

      id = R.id.controllerProcessOrderProgressBar;
      ProgressBar controllerProcessOrderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderProgressBar == null) {
        break missingId;
      }

      id = R.id.controllerProcessOrderSpace;
      View controllerProcessOrderSpace = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderSpace == null) {
        break missingId;
      }

      id = R.id.controllerProcessOrderToolbar;
      Toolbar controllerProcessOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (controllerProcessOrderToolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; casting the root throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ControllerProcessOrderBinding((LinearLayout) rootView,
          controllerProcessOrderCancelBtn, controllerProcessOrderErrorView,
          controllerProcessOrderList, controllerProcessOrderPayBtn,
          controllerProcessOrderProgressBar, controllerProcessOrderSpace,
          controllerProcessOrderToolbar);
    }
    // The numeric ID becomes its package:type/entry name, for example one ending in
    // id/controllerProcessOrderPayBtn, and that name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
