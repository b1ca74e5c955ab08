/*
 * Binds the views of the controller_evre_vel layout to typed fields, inflating the layout itself
 * when asked. The inflate overloads create the view tree and hand its root to bind, which looks up
 * five required children in a fixed order and builds the binding only when all are present.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_evre_vel.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerEvreVelBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A project ProgressButton rather than a platform Button, so the lookup fails with
   * ClassCastException if the layout declares another class under this id.
   */
  public final ProgressButton bottomButton;

  public final CheckBox checkboxSelectAll;

  public final EpoxyRecyclerView contentList;

  public final TextView error;

  public final Toolbar toolbar;

  public ControllerEvreVelBinding(LinearLayout rootView, ProgressButton bottomButton,
      CheckBox checkboxSelectAll, EpoxyRecyclerView contentList, TextView error, Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.checkboxSelectAll = checkboxSelectAll;
    this.contentList = contentList;
    this.error = error;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerEvreVelBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from the XML; a container that
    // adds it later supplies default ones.
    return inflate(inflater, null, false);
  }

  public static ControllerEvreVelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added by addView
    // below, after taking its layout params from that parent, which must then be non-null.
    View root = inflater.inflate(R.layout.controller_evre_vel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerEvreVelBinding bind(View rootView) {
    int id;
    // The block is left at the first null, so the missing view named is the first in this order,
    // from the bottom button through to the toolbar.
    missingId: {
      id = R.id.bottomButton;
      ProgressButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.checkboxSelectAll;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.contentList;
      EpoxyRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ControllerEvreVelBinding((LinearLayout) rootView, bottomButton, checkboxSelectAll,
          contentList, error, toolbar);
    }
    // Reached only by a break; id still holds the missing view's id, which getResourceName turns
    // into the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
