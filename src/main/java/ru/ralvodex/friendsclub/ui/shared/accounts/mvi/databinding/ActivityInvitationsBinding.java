/*
 * Collects the invitations screen's views under a LinearLayout root: an Epoxy list, a progress
 * bar, two separate swipe-refresh containers and a toolbar. The one-argument inflate creates the
 * layout with no parent; the three-argument form can also add it to a container. Both finish in
 * bind, which checks the five ids in order. A missing id stops the search and is reported by its
 * resource name in a NullPointerException.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for activity_invitations.xml: the LinearLayout root and the views its callers read.
 */
public final class ActivityInvitationsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView contentRecyclerView;

  public final ProgressBar controllerInvitationsProgress;

  /**
   * swipeRefresh and swipeToRefresh are distinct ids of the same type, and bind requires both to
   * be present.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final SwipeRefreshLayout swipeToRefresh;

  public final Toolbar toolbar;

  public ActivityInvitationsBinding(LinearLayout rootView, EpoxyRecyclerView contentRecyclerView,
      ProgressBar controllerInvitationsProgress, SwipeRefreshLayout swipeRefresh,
      SwipeRefreshLayout swipeToRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.controllerInvitationsProgress = controllerInvitationsProgress;
    this.swipeRefresh = swipeRefresh;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInvitationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInvitationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // addView runs on parent only when attachToParent is true, so a null parent is accepted only
    // in the unattached case.
    View root = inflater.inflate(R.layout.activity_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ActivityInvitationsBinding bind(View rootView) {
    int id;
    // Views are checked in declaration order. For example, if both refresh containers are absent,
    // the error names swipeRefresh, not swipeToRefresh, and toolbar is never looked up.
    missingId: {
      id = R.id.contentRecyclerView;
      EpoxyRecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.controllerInvitationsProgress;
      ProgressBar controllerInvitationsProgress = ViewBindings.findChildViewById(rootView, id);
      if (controllerInvitationsProgress == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of any other type fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityInvitationsBinding((LinearLayout) rootView, contentRecyclerView,
          controllerInvitationsProgress, swipeRefresh, swipeToRefresh, toolbar);
    }
    // getResourceName gives the full package-qualified entry name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
