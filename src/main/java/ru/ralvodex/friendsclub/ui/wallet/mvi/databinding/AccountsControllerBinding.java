/*
 * Binds the accounts screen layout. Its LinearLayout root holds an account list, an action button,
 * an error page, a loader, a server message view, a SwipeRefreshLayout and a toolbar. inflate
 * builds the tree from the layout and then calls bind, which finds these seven views by id in
 * declaration order. A lookup that comes back null ends the search and raises an exception naming
 * that view's resource. A layout change that drops or renames one of these ids therefore fails
 * when bind runs.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.core.dialogs.MessageServerModelView;

/**
 * View binding for accounts_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class AccountsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView accountList;

  public final Button actionButton;

  public final ErrorPageView errorView;

  public final ProgressBar loader;

  public final MessageServerModelView message;

  /**
   * Bound as a child view like the others; the root stays the LinearLayout.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  /**
   * Assigns each argument to its field without checks; the argument order matches the field order.
   */
  public AccountsControllerBinding(LinearLayout rootView, EpoxyRecyclerView accountList,
      Button actionButton, ErrorPageView errorView, ProgressBar loader,
      MessageServerModelView message, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.actionButton = actionButton;
    this.errorView = errorView;
    this.loader = loader;
    this.message = message;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached, without parent layout params.
   */
  public static AccountsControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is touched only when attachToParent is true, so it may be null otherwise. The root is
   * inflated unattached and added afterwards, so bind receives the layout root, not parent.
   */
  public static AccountsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static AccountsControllerBinding bind(View rootView) {
    // Tracks the current lookup so the error path can name it.
    int id;
    // Breaking out of this block skips the constructor call and goes straight to the exception
    // below.
    missingId: {
      id = R.id.accountList;
      EpoxyRecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorPageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      MessageServerModelView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new AccountsControllerBinding((LinearLayout) rootView, accountList, actionButton,
          errorView, loader, message, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // missing loader reports the name of R.id.loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
