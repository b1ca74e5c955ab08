/*
 * Binds the views of the controller_product_filter layout to typed fields, inflating the layout
 * when asked. The inflate overloads hand the new root to bind, which looks up four required
 * children in order and builds the binding only when all are found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_product_filter.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerProductFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * apply and cancel are held as plain Views, so any view class under these ids passes the lookup,
   * and callers get only View methods such as setOnClickListener without a cast.
   */
  public final View apply;

  public final View cancel;

  public final EpoxyRecyclerView filterList;

  public final Toolbar toolbar;

  public ControllerProductFilterBinding(LinearLayout rootView, View apply, View cancel,
      EpoxyRecyclerView filterList, Toolbar toolbar) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.filterList = filterList;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerProductFilterBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  public static ControllerProductFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added to parent below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.controller_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerProductFilterBinding bind(View rootView) {
    int id;
    // The first null lookup ends the block with id on that view, so apply is checked before
    // cancel, the filter list and the toolbar.
    missingId: {
      id = R.id.apply;
      View apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filterList;
      EpoxyRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ControllerProductFilterBinding((LinearLayout) rootView, apply, cancel, filterList,
          toolbar);
    }
    // Reached only by a break; the message names the missing view in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
