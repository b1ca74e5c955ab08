/*
 * Holds typed references to the views of the controller_order_creation layout, so a controller can
 * reach them without repeated ID searches. Both inflate overloads end in bind. bind looks up each
 * required view by ID and either builds the binding or throws, naming the first ID it could not
 * find. Every field is final and set once by the constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.core.dialogs.MessageServerModelView;

/**
 * View binding for controller_order_creation.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerOrderCreationBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; the other five fields are views found beneath it.
   */
  public final LinearLayout rootView;

  public final ProgressButton buttonPay;

  public final ErrorPageView error;

  public final MessageServerModelView infoDialog;

  public final EpoxyRecyclerView list;

  public final Toolbar toolbar;

  /**
   * Stores the references as given without checking them; only bind ensures that none is null.
   */
  public ControllerOrderCreationBinding(LinearLayout rootView, ProgressButton buttonPay,
      ErrorPageView error, MessageServerModelView infoDialog, EpoxyRecyclerView list,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.error = error;
    this.infoDialog = infoDialog;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerOrderCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerOrderCreationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here: a non-null parent only supplies layout parameters, and
    // addView below does the attaching. So attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.controller_order_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerOrderCreationBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id holding
    // the ID of the view that was not found. Lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = R.id.buttonPay;
      ProgressButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorPageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.infoDialog;
      MessageServerModelView infoDialog = ViewBindings.findChildViewById(rootView, id);
      if (infoDialog == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ControllerOrderCreationBinding((LinearLayout) rootView, buttonPay, error,
          infoDialog, list, toolbar);
    }
    // Turns the numeric ID into its package:type/entry name, for example one ending in id/list
    // when the list lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
