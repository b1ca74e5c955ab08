/*
 * Binds a screen layout whose root is a LinearLayout holding a toolbar, a skip text, a form, a
 * loader, an error view and an Epoxy list. inflate creates the layout, optionally attaches it, and
 * passes the new root to bind. bind resolves every child by id before casting the root. The
 * resulting object only holds these references.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView;

/**
 * View binding for upread_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class UpreadControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final WalletMainErrorView errorView;

  public final View form;

  public final ProgressBar loader;

  public final TextView skip;

  public final Toolbar toolBar;

  public final EpoxyRecyclerView upreadList;

  public UpreadControllerBinding(LinearLayout rootView, WalletMainErrorView errorView, View form,
      ProgressBar loader, TextView skip, Toolbar toolBar, EpoxyRecyclerView upreadList) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.form = form;
    this.loader = loader;
    this.skip = skip;
    this.toolBar = toolBar;
    this.upreadList = upreadList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpreadControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is created without parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static UpreadControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply LayoutParams for the root.
    // Attaching is done by hand below, so the returned root is the layout's own view, not parent.
    View root = inflater.inflate(R.layout.upread_controller, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static UpreadControllerBinding bind(View rootView) {
    int id;
    // Six ids are checked in field order, each stored in id first, so the exception below names
    // the first absent view.
    missingId: {
      id = R.id.errorView;
      WalletMainErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.upreadList;
      EpoxyRecyclerView upreadList = ViewBindings.findChildViewById(rootView, id);
      if (upreadList == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new UpreadControllerBinding((LinearLayout) rootView, errorView, form, loader, skip,
          toolBar, upreadList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
