/*
 * Holds typed references to the views of the go_controller_evre_vel layout: a progress button, an
 * error text, an epoxy list, a select-all checkbox and an appcompat toolbar. The inflate overloads
 * create the tree and pass it to bind. bind resolves the five ids in order and builds the binding,
 * or throws a NullPointerException naming the first missing id. The fields are final and public,
 * so callers read them directly after construction.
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
 * View binding for go_controller_evre_vel.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerEvreVelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton button;

  public final TextView error;

  public final EpoxyRecyclerView recycler;

  /**
   * CheckBox found under the selectAll id; its checked state is not touched here.
   */
  public final CheckBox selectAll;

  public final Toolbar toolbar;

  public GoControllerEvreVelBinding(LinearLayout rootView, ProgressButton button, TextView error,
      EpoxyRecyclerView recycler, CheckBox selectAll, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.error = error;
    this.recycler = recycler;
    this.selectAll = selectAll;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoControllerEvreVelBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static GoControllerEvreVelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding below means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.go_controller_evre_vel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerEvreVelBinding bind(View rootView) {
    int id;
    // Checks run button, error, recycler, selectAll, toolbar. With both error and toolbar missing,
    // id is left at R.id.error and that is the name reported.
    missingId: {
      id = R.id.button;
      ProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.recycler;
      EpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GoControllerEvreVelBinding((LinearLayout) rootView, button, error, recycler,
          selectAll, toolbar);
    }
    // The message is built only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
