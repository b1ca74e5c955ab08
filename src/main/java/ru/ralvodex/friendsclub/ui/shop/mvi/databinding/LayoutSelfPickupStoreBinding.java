/*
 * Gives typed access to twelve child views of one layout: a MaterialButton, two LinearLayouts,
 * three MaterialTextViews, an info Button, a FrameLayout and four TextViews. bind runs one lookup
 * per view in a fixed order and leaves the labeled block at the first null result, so the error
 * names the earliest missing id rather than all of them. The binding is built only when every
 * lookup succeeds, and it keeps the root as the plain View passed in. There is no inflate method,
 * so callers supply a tree that is already built.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

public final class LayoutSelfPickupStoreBinding implements ViewBinding {
  /**
   * Stored without a cast, so the root may be any View subclass.
   */
  public final View rootView;

  /**
   * The field name differs from its id, layout_self_pickup_store_button, and bind maps that id to
   * this field.
   */
  public final MaterialButton button;

  public final LinearLayout layout;

  public final LinearLayout secondaryLayout;

  public final MaterialTextView titleView;

  public final MaterialTextView subtitleView;

  public final MaterialTextView detailView;

  public final Button selfPickupStoreInfoBtn;

  public final FrameLayout selfPickupStoreLayoutContent;

  public final TextView selfPickupStoreLayoutHeader;

  public final TextView selfPickupStoreName;

  public final TextView selfPickupStoreOpeningHours;

  public final TextView selfPickupStoreStreet;

  /**
   * Public so bind can call it. It copies each argument into the field of the same name without
   * checking for null.
   */
  public LayoutSelfPickupStoreBinding(View rootView, MaterialButton button, LinearLayout layout,
      LinearLayout secondaryLayout, MaterialTextView titleView, MaterialTextView subtitleView,
      MaterialTextView detailView, Button selfPickupStoreInfoBtn,
      FrameLayout selfPickupStoreLayoutContent, TextView selfPickupStoreLayoutHeader,
      TextView selfPickupStoreName, TextView selfPickupStoreOpeningHours,
      TextView selfPickupStoreStreet) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.secondaryLayout = secondaryLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.selfPickupStoreInfoBtn = selfPickupStoreInfoBtn;
    this.selfPickupStoreLayoutContent = selfPickupStoreLayoutContent;
    this.selfPickupStoreLayoutHeader = selfPickupStoreLayoutHeader;
    this.selfPickupStoreName = selfPickupStoreName;
    this.selfPickupStoreOpeningHours = selfPickupStoreOpeningHours;
    this.selfPickupStoreStreet = selfPickupStoreStreet;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutSelfPickupStoreBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null, so when several ids are absent only the earliest in this
      // sequence appears in the exception. For example, if both layout and detailView are missing,
      // the message names layout.
      id = R.id.layout_self_pickup_store_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.secondaryLayout;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      // The titleView field is filled from layout_self_pickup_store_title_view, not from an id
      // that matches its name.
      id = R.id.layout_self_pickup_store_title_view;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailView;
      MaterialTextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.selfPickupStoreInfoBtn;
      Button selfPickupStoreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupStoreInfoBtn == null) {
        break missingId;
      }

      // The result is assigned to a FrameLayout variable, so a view with this id of an unrelated
      // class fails at this assignment with a ClassCastException.
      id = R.id.selfPickupStoreLayoutContent;
      FrameLayout selfPickupStoreLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupStoreLayoutContent == null) {
        break missingId;
      }

      id = R.id.selfPickupStoreLayoutHeader;
      TextView selfPickupStoreLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupStoreLayoutHeader == null) {
        break missingId;
      }

      id = R.id.selfPickupStoreName;
      TextView selfPickupStoreName = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupStoreName == null) {
        break missingId;
      }

      id = R.id.selfPickupStoreOpeningHours;
      TextView selfPickupStoreOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupStoreOpeningHours == null) {
        break missingId;
      }

      id = R.id.selfPickupStoreStreet;
      TextView selfPickupStoreStreet = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupStoreStreet == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned non-null views.
      return new LayoutSelfPickupStoreBinding(rootView, button, layout, secondaryLayout, titleView,
          subtitleView, detailView, selfPickupStoreInfoBtn, selfPickupStoreLayoutContent,
          selfPickupStoreLayoutHeader, selfPickupStoreName, selfPickupStoreOpeningHours,
          selfPickupStoreStreet);
    }
    // id still holds whichever lookup failed, since each step assigns it just before searching.
    // getResourceName turns that id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
