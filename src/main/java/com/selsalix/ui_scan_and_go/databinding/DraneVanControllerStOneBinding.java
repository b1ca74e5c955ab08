/*
 * Wraps an inflated drane_van_controller_st_one layout so callers get its list, empty-state view,
 * progress button, refresh layout, timer text and toolbar through typed final fields instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up each view in a fixed order
 * and either builds the binding or throws. Two of the child views are included layouts, so bind
 * passes them to DiffrentShopAttensionBinding.bind and ItemSubtotalPriceBinding.bind and stores
 * the resulting bindings. The fields are final, so a binding keeps the same views for its whole
 * life.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BucketEmptyListView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for drane_van_controller_st_one.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class DraneVanControllerStOneBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding for the included layout, so its inner views are reached through this object
   * rather than through a view.
   */
  public final DiffrentShopAttensionBinding differentShopBinding;

  public final EpoxyRecyclerView draneVanRv;

  public final BucketEmptyListView emptyListView;

  public final ProgressButton progressButton;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Also a nested binding, created by ItemSubtotalPriceBinding.bind from the view with id
   * subtotalBinding.
   */
  public final ItemSubtotalPriceBinding subtotalBinding;

  public final TextView timerText;

  public final Toolbar toolbar;

  /**
   * Stores the arguments without checking them. Only bind guarantees that none of them is null.
   */
  public DraneVanControllerStOneBinding(LinearLayout rootView,
      DiffrentShopAttensionBinding differentShopBinding, EpoxyRecyclerView draneVanRv,
      BucketEmptyListView emptyListView, ProgressButton progressButton,
      SwipeRefreshLayout refreshLayout, ItemSubtotalPriceBinding subtotalBinding,
      TextView timerText, Toolbar toolbar) {
    this.rootView = rootView;
    this.differentShopBinding = differentShopBinding;
    this.draneVanRv = draneVanRv;
    this.emptyListView = emptyListView;
    this.progressButton = progressButton;
    this.refreshLayout = refreshLayout;
    this.subtotalBinding = subtotalBinding;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DraneVanControllerStOneBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  public static DraneVanControllerStOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout root itself. With
    // attachToRoot set, the inflater would return the parent instead. The parent is passed only so
    // the root gets matching layout params.
    View root = inflater.inflate(R.layout.drane_van_controller_st_one, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DraneVanControllerStOneBinding bind(View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break, so after the block it holds the
    // first missing ID. For example, if only the toolbar is absent, the message ends with the name
    // of R.id.toolbar. Lookups stop at the first miss, so views later in the order are never
    // checked.
    missingId: {
      id = R.id.differentShopBinding;
      View differentShopBinding = ViewBindings.findChildViewById(rootView, id);
      if (differentShopBinding == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this nested bind throws with that inner
      // ID before the remaining views here are searched.
      DiffrentShopAttensionBinding binding_differentShopBinding = DiffrentShopAttensionBinding.bind(differentShopBinding);

      id = R.id.draneVanRv;
      EpoxyRecyclerView draneVanRv = ViewBindings.findChildViewById(rootView, id);
      if (draneVanRv == null) {
        break missingId;
      }

      id = R.id.emptyListView;
      BucketEmptyListView emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subtotalBinding;
      View subtotalBinding = ViewBindings.findChildViewById(rootView, id);
      if (subtotalBinding == null) {
        break missingId;
      }
      ItemSubtotalPriceBinding binding_subtotalBinding = ItemSubtotalPriceBinding.bind(subtotalBinding);

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException.
      return new DraneVanControllerStOneBinding((LinearLayout) rootView,
          binding_differentShopBinding, draneVanRv, emptyListView, progressButton, refreshLayout,
          binding_subtotalBinding, timerText, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
