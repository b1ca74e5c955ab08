/*
 * Binds the favourite sales layout, giving screen code typed fields for its empty-state texts and
 * button, recycler view, swipe-to-refresh container and toolbar. The view is either inflated
 * through inflate, which hands the new root to bind, or passed straight to bind by a caller that
 * already has it. bind does six lookups in a fixed order. It returns a complete binding only if
 * all succeed, and otherwise throws naming the first ID it could not find. The fields are final,
 * so each binding belongs to one hierarchy.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for favourite_sale_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class FavouriteSaleControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button favouritesNothingButton;

  public final TextView favouritesNothingDescription;

  public final TextView favouritesNothingText;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  /**
   * Stores whatever it receives; the two TextView arguments share a type, so swapping them
   * compiles but binds each field to the other text.
   */
  public FavouriteSaleControllerBinding(LinearLayout rootView, Button favouritesNothingButton,
      TextView favouritesNothingDescription, TextView favouritesNothingText,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.favouritesNothingButton = favouritesNothingButton;
    this.favouritesNothingDescription = favouritesNothingDescription;
    this.favouritesNothingText = favouritesNothingText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FavouriteSaleControllerBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root and places it itself.
    return inflate(inflater, null, false);
  }

  public static FavouriteSaleControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when present, only lets the inflater build layout params for the root; attaching is
    // kept for the step below, so root is still what bind receives.
    View root = inflater.inflate(R.layout.favourite_sale_controller, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so that
      // combination is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static FavouriteSaleControllerBinding bind(View rootView) {
    int id;
    // Each null lookup jumps out of this block, leaving id at the ID being searched.
    missingId: {
      id = R.id.favouritesNothingButton;
      // The type comes from the variable, so a view with this ID that is not a Button throws
      // ClassCastException here.
      Button favouritesNothingButton = ViewBindings.findChildViewById(rootView, id);
      if (favouritesNothingButton == null) {
        break missingId;
      }

      id = R.id.favouritesNothingDescription;
      TextView favouritesNothingDescription = ViewBindings.findChildViewById(rootView, id);
      if (favouritesNothingDescription == null) {
        break missingId;
      }

      id = R.id.favouritesNothingText;
      TextView favouritesNothingText = ViewBindings.findChildViewById(rootView, id);
      if (favouritesNothingText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // A SwipeRefreshLayout is required under this ID; any other view class with it fails the
      // cast, not the null check.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root is reported only after all children
      // are found.
      return new FavouriteSaleControllerBinding((LinearLayout) rootView, favouritesNothingButton,
          favouritesNothingDescription, favouritesNothingText, recyclerView, swipeRefresh, toolbar);
    }
    // Since favouritesNothingButton is looked up first, a layout missing both it and the toolbar
    // yields a message naming favouritesNothingButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
