/*
 * Holds typed references to the Epoxy list and toolbar of the card_controller layout. Both inflate
 * paths create the root detached, add it to the parent only on request, and pass it to bind. bind
 * looks up recyclerView and then toolbar, and wraps them together with the root.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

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
 * View binding for card_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class CardControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  public CardControllerBinding(LinearLayout rootView, EpoxyRecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false; with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.card_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardControllerBinding bind(View rootView) {
    int id;
    // Lookups run recyclerView first and toolbar second, and id keeps the one being tried, so the
    // error names the first view that is absent.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CardControllerBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
