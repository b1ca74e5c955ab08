/*
 * Turns the order-detail layout into one object whose final fields give typed access to its root
 * LinearLayout and ten child views. Both inflate overloads build the tree from
 * R.layout.go_controller_order_detail and pass its root to bind. bind finds each view by id and
 * hands them all to the constructor, and it can also be called on a tree that is already inflated.
 * Construction either succeeds with every view present or throws, and the fields never change
 * afterwards.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for go_controller_order_detail.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerOrderDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View back;

  public final ProgressButton cancel;

  public final ErrorPageView error;

  public final EpoxyRecyclerView list;

  public final ProgressBar loading;

  public final ProgressButton pay;

  public final TextView subtitle;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView title;

  public final Toolbar toolbar;

  /**
   * Stores the arguments as given with no null checks; only bind guarantees that none is missing.
   */
  public GoControllerOrderDetailBinding(LinearLayout rootView, View back, ProgressButton cancel,
      ErrorPageView error, EpoxyRecyclerView list, ProgressBar loading, ProgressButton pay,
      TextView subtitle, SwipeRefreshLayout swipeRefresh, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.error = error;
    this.list = list;
    this.loading = loading;
    this.pay = pay;
    this.subtitle = subtitle;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root unattached and without layout params from a parent.
   */
  public static GoControllerOrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoControllerOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's own
    // root rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.go_controller_order_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerOrderDetailBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss: if back is found but cancel is not,
    // the break leaves id as R.id.cancel and the eight later views are never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null if nothing matches or rootView is not a ViewGroup.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      ProgressButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorPageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pay;
      ProgressButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten views exist; a root that is not a LinearLayout then fails with
      // ClassCastException.
      return new GoControllerOrderDetailBinding((LinearLayout) rootView, back, cancel, error, list,
          loading, pay, subtitle, swipeRefresh, title, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so a missing cancel is reported with
    // :id/cancel after its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
