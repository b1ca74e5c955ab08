/*
 * Binds drane_van_controller. It holds a ProgressButton, an EpoxyRecyclerView, a
 * BucketEmptyListView, a Toolbar, a SwipeRefreshLayout and a TextView, plus two nested bindings
 * built from the views under scanMore and subtotalPrice. inflate builds the tree detached,
 * optionally adds it to the parent, and calls bind. bind walks the eight ids in order. For the two
 * nested ones it first checks that the view exists and then passes it to that class's bind. Only
 * after every lookup succeeds does it construct the binding.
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
 * View binding for drane_van_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class DraneVanControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton btnNext;

  public final EpoxyRecyclerView draneVanRecyclerView;

  public final BucketEmptyListView emptyList;

  public final Toolbar productTopBar;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the ItemButtonScanmoreBinding made from the view with id scanMore, not that view itself.
   */
  public final ItemButtonScanmoreBinding scanMore;

  /**
   * Likewise an ItemSubtotalPriceBinding built from the view with id subtotalPrice.
   */
  public final ItemSubtotalPriceBinding subtotalPrice;

  public final TextView titleBucketSize;

  /**
   * Takes the nested bindings already built; nothing here checks for null.
   */
  public DraneVanControllerBinding(LinearLayout rootView, ProgressButton btnNext,
      EpoxyRecyclerView draneVanRecyclerView, BucketEmptyListView emptyList, Toolbar productTopBar,
      SwipeRefreshLayout refreshLayout, ItemButtonScanmoreBinding scanMore,
      ItemSubtotalPriceBinding subtotalPrice, TextView titleBucketSize) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.draneVanRecyclerView = draneVanRecyclerView;
    this.emptyList = emptyList;
    this.productTopBar = productTopBar;
    this.refreshLayout = refreshLayout;
    this.scanMore = scanMore;
    this.subtotalPrice = subtotalPrice;
    this.titleBucketSize = titleBucketSize;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DraneVanControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DraneVanControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so the parent only resolves layout params. The addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.drane_van_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DraneVanControllerBinding bind(View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the right view. That includes the two
    // include roots, whose ids are checked here before their nested bind runs.
    missingId: {
      id = R.id.btnNext;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.draneVanRecyclerView;
      EpoxyRecyclerView draneVanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (draneVanRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyList;
      BucketEmptyListView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.productTopBar;
      Toolbar productTopBar = ViewBindings.findChildViewById(rootView, id);
      if (productTopBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scanMore;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested binding made next.
      View scanMore = ViewBindings.findChildViewById(rootView, id);
      if (scanMore == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a real view. If that call
      // throws, the exception leaves this method before subtotalPrice and titleBucketSize are
      // looked up.
      ItemButtonScanmoreBinding binding_scanMore = ItemButtonScanmoreBinding.bind(scanMore);

      id = R.id.subtotalPrice;
      View subtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPrice == null) {
        break missingId;
      }
      // Same pattern as scanMore. A failure here still stops the method before titleBucketSize is
      // checked.
      ItemSubtotalPriceBinding binding_subtotalPrice = ItemSubtotalPriceBinding.bind(subtotalPrice);

      id = R.id.titleBucketSize;
      TextView titleBucketSize = ViewBindings.findChildViewById(rootView, id);
      if (titleBucketSize == null) {
        break missingId;
      }

      // Reached only when all eight lookups and both nested binds succeed; the root must be a
      // LinearLayout for the cast.
      return new DraneVanControllerBinding((LinearLayout) rootView, btnNext, draneVanRecyclerView,
          emptyList, productTopBar, refreshLayout, binding_scanMore, binding_subtotalPrice,
          titleBucketSize);
    }
    // Only the presence checks in this block lead here. id names the first missing view, for
    // example scanMore if the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
