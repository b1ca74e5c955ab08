/*
 * Gives typed access to ten views of the map controller layout, whose root is a LinearLayout.
 * Unlike a merge layout, this layout has a root of its own, so inflate can attach it to a parent
 * or leave it detached. Either way inflate passes the inflated root to bind. bind looks up each
 * view by id in a fixed order, casts the root to LinearLayout, and throws an exception naming the
 * first id it cannot find.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for map_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class MapControllerBinding implements ViewBinding {
  /**
   * The root is kept as a LinearLayout because the layout's top element is one, so callers get it
   * without casting.
   */
  public final LinearLayout rootView;

  /**
   * mapControllerMyLocationFab and mapControllerShopChooseBottom are typed only as View, so
   * callers can use just the View API on them unless they cast.
   */
  public final View mapControllerMyLocationFab;

  public final ProgressBar mapControllerProgressBar;

  public final FrameLayout mapControllerSelectedShopContainer;

  public final TextView mapControllerShopAddress;

  public final View mapControllerShopChooseBottom;

  public final TextView mapControllerShopDistance;

  public final TextView mapControllerShopName;

  public final TextView mapControllerShopOpeningHours;

  public final TextView mapControllerShopStatus;

  public MapControllerBinding(LinearLayout rootView, View mapControllerMyLocationFab,
      ProgressBar mapControllerProgressBar, FrameLayout mapControllerSelectedShopContainer,
      TextView mapControllerShopAddress, View mapControllerShopChooseBottom,
      TextView mapControllerShopDistance, TextView mapControllerShopName,
      TextView mapControllerShopOpeningHours, TextView mapControllerShopStatus) {
    this.rootView = rootView;
    this.mapControllerMyLocationFab = mapControllerMyLocationFab;
    this.mapControllerProgressBar = mapControllerProgressBar;
    this.mapControllerSelectedShopContainer = mapControllerSelectedShopContainer;
    this.mapControllerShopAddress = mapControllerShopAddress;
    this.mapControllerShopChooseBottom = mapControllerShopChooseBottom;
    this.mapControllerShopDistance = mapControllerShopDistance;
    this.mapControllerShopName = mapControllerShopName;
    this.mapControllerShopOpeningHours = mapControllerShopOpeningHours;
    this.mapControllerShopStatus = mapControllerShopStatus;
  }

  /**
   * Returns LinearLayout instead of View, which a covariant override allows, so code that holds
   * this type sees the narrower root.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller has to add it to a hierarchy.
   */
  public static MapControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater take layout parameters
    // from parent, while the attach step is left to the flag below.
    View root = inflater.inflate(R.layout.map_controller, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call fails; with false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static MapControllerBinding bind(View rootView) {
    int id;
    // Each lookup assigns id and breaks out of this block on null, so after the block id names the
    // first view that is absent. For example, if only mapControllerShopDistance is missing, the
    // lookups for name, opening hours and status never run.
    missingId: {
      id = R.id.mapControllerMyLocationFab;
      View mapControllerMyLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerMyLocationFab == null) {
        break missingId;
      }

      id = R.id.mapControllerProgressBar;
      ProgressBar mapControllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerProgressBar == null) {
        break missingId;
      }

      id = R.id.mapControllerSelectedShopContainer;
      FrameLayout mapControllerSelectedShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerSelectedShopContainer == null) {
        break missingId;
      }

      id = R.id.mapControllerShopAddress;
      TextView mapControllerShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerShopAddress == null) {
        break missingId;
      }

      id = R.id.mapControllerShopChooseBottom;
      View mapControllerShopChooseBottom = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerShopChooseBottom == null) {
        break missingId;
      }

      id = R.id.mapControllerShopDistance;
      TextView mapControllerShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerShopDistance == null) {
        break missingId;
      }

      id = R.id.mapControllerShopName;
      TextView mapControllerShopName = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerShopName == null) {
        break missingId;
      }

      id = R.id.mapControllerShopOpeningHours;
      TextView mapControllerShopOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerShopOpeningHours == null) {
        break missingId;
      }

      id = R.id.mapControllerShopStatus;
      TextView mapControllerShopStatus = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerShopStatus == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; any other kind of view passed
      // to bind fails here with a ClassCastException.
      return new MapControllerBinding((LinearLayout) rootView, mapControllerMyLocationFab,
          mapControllerProgressBar, mapControllerSelectedShopContainer, mapControllerShopAddress,
          mapControllerShopChooseBottom, mapControllerShopDistance, mapControllerShopName,
          mapControllerShopOpeningHours, mapControllerShopStatus);
    }
    // The id kept from the failed step is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
