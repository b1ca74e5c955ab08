/*
 * Binds the views of the account binding screen layout so callers reach them through typed fields.
 * inflate builds the view tree from the layout and hands it to bind. bind looks up twelve child
 * views by id in a fixed order and passes them, with the root, to the constructor. The first
 * lookup that returns null stops the sequence, and its id becomes the resource name in the
 * exception. The fields are final and set once, so a binding always refers to the tree it was
 * built from.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * View binding for account_binding_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class AccountBindingControllerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final ProgressBar accountScreenLoader;

  public final ProgressBar banksLoadingIndicator;

  public final Button clearButton;

  public final TextView description;

  public final WalletMainErrorView errorView;

  public final EpoxyRecyclerView list;

  /**
   * Typed as plain View, so callers get no widget-specific methods through it.
   */
  public final View model;

  public final Button noBankButton;

  /**
   * A second EpoxyRecyclerView besides list; in this class the two differ only by their ids.
   */
  public final EpoxyRecyclerView recyclerView;

  public final EditText searchText;

  public final TextView timeRemaining;

  public final Toolbar toolbar;

  /**
   * Stores the views as given, with no null checks; bind is the path that checks each one was
   * found.
   */
  public AccountBindingControllerBinding(LinearLayout rootView, ProgressBar accountScreenLoader,
      ProgressBar banksLoadingIndicator, Button clearButton, TextView description,
      WalletMainErrorView errorView, EpoxyRecyclerView list, View model, Button noBankButton,
      EpoxyRecyclerView recyclerView, EditText searchText, TextView timeRemaining,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.accountScreenLoader = accountScreenLoader;
    this.banksLoadingIndicator = banksLoadingIndicator;
    this.clearButton = clearButton;
    this.description = description;
    this.errorView = errorView;
    this.list = list;
    this.model = model;
    this.noBankButton = noBankButton;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.timeRemaining = timeRemaining;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the view gets no layout params from a parent and is not attached.
   */
  public static AccountBindingControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountBindingControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // parent, while parent still supplies layout params. The root is added by hand below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.account_binding_controller, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AccountBindingControllerBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, and the return inside
    // is reached only when all twelve views are found.
    missingId: {
      id = R.id.accountScreenLoader;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      ProgressBar accountScreenLoader = ViewBindings.findChildViewById(rootView, id);
      if (accountScreenLoader == null) {
        break missingId;
      }

      id = R.id.banksLoadingIndicator;
      ProgressBar banksLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (banksLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorView;
      WalletMainErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.model;
      View model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.noBankButton;
      Button noBankButton = ViewBindings.findChildViewById(rootView, id);
      if (noBankButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.timeRemaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AccountBindingControllerBinding((LinearLayout) rootView, accountScreenLoader,
          banksLoadingIndicator, clearButton, description, errorView, list, model, noBankButton,
          recyclerView, searchText, timeRemaining, toolbar);
    }
    // For example, a missing searchText leaves id at R.id.searchText, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
