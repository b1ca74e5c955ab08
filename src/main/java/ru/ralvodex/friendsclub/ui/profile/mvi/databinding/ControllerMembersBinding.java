/*
 * Binds the members list layout: a LinearLayout root holding a back TextView, a count TextView, an
 * EpoxyRecyclerView and a ProgressBar. inflate creates the view tree from
 * R.layout.controller_members and passes its root to bind; bind looks up the four children in
 * order and throws on the first missing one. A binding returned from either path therefore has all
 * five fields set.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_members.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerMembersBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available without a cast.
   */
  public final TextView accountMembersControllerBack;

  public final TextView accountMembersControllerCount;

  public final EpoxyRecyclerView accountMembersControllerList;

  public final ProgressBar accountMembersControllerProgress;

  public ControllerMembersBinding(LinearLayout rootView, TextView accountMembersControllerBack,
      TextView accountMembersControllerCount, EpoxyRecyclerView accountMembersControllerList,
      ProgressBar accountMembersControllerProgress) {
    this.rootView = rootView;
    this.accountMembersControllerBack = accountMembersControllerBack;
    this.accountMembersControllerCount = accountMembersControllerCount;
    this.accountMembersControllerList = accountMembersControllerList;
    this.accountMembersControllerProgress = accountMembersControllerProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a container and stays detached.
   */
  public static ControllerMembersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerMembersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the returned view the inflated root rather than parent.
    View root = inflater.inflate(R.layout.controller_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerMembersBinding bind(View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the child that was null.
    // If back, count and list are found but the progress bar is not, id ends as
    // R.id.accountMembersControllerProgress.
    int id;
    missingId: {
      id = R.id.accountMembersControllerBack;
      TextView accountMembersControllerBack = ViewBindings.findChildViewById(rootView, id);
      if (accountMembersControllerBack == null) {
        break missingId;
      }

      id = R.id.accountMembersControllerCount;
      TextView accountMembersControllerCount = ViewBindings.findChildViewById(rootView, id);
      if (accountMembersControllerCount == null) {
        break missingId;
      }

      id = R.id.accountMembersControllerList;
      EpoxyRecyclerView accountMembersControllerList = ViewBindings.findChildViewById(rootView, id);
      if (accountMembersControllerList == null) {
        break missingId;
      }

      id = R.id.accountMembersControllerProgress;
      ProgressBar accountMembersControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountMembersControllerProgress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ControllerMembersBinding((LinearLayout) rootView, accountMembersControllerBack,
          accountMembersControllerCount, accountMembersControllerList,
          accountMembersControllerProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
