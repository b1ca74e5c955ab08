/*
 * Binds controller_operations, a LinearLayout root with an Epoxy list, a SwipeRefreshLayout and a
 * Toolbar. inflate inflates the layout detached, adds it to parent only when asked, and passes the
 * root to bind. bind resolves the three ids in order and throws on the first one missing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_operations.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerOperationsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView list;

  /**
   * This is held separately from list; the binding wires no refresh listener, so refresh handling
   * is left to the caller.
   */
  public final SwipeRefreshLayout listRefresh;

  public final Toolbar toolbar;

  public ControllerOperationsBinding(LinearLayout rootView, EpoxyRecyclerView list,
      SwipeRefreshLayout listRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.listRefresh = listRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerOperationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerOperationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. With true,
    // LayoutInflater would return parent, and bind would then search and cast parent instead.
    View root = inflater.inflate(R.layout.controller_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerOperationsBinding bind(View rootView) {
    int id;
    // On a null lookup the break jumps to the throw with id naming that view; for example, id is
    // R.id.listRefresh when list exists but listRefresh does not.
    missingId: {
      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listRefresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ControllerOperationsBinding((LinearLayout) rootView, list, listRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
