/*
 * Holds typed references to the views of product_rating_controller, built in one pass through
 * bind. Both inflate overloads create the tree unattached, attach it if asked, and bind it. bind
 * fetches seven children in a fixed order and gives up at the first gap. A caller therefore gets
 * either a binding with every field set or an exception naming the absent id.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for product_rating_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ProductRatingControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Shares its type with productRatingList, and bind tells the two apart by id alone. Swapping the
   * two ids in the layout would swap these fields silently.
   */
  public final EpoxyRecyclerView emptyList;

  public final ErrorPageView productRatingError;

  public final EpoxyRecyclerView productRatingList;

  public final TextView ratingTitle;

  public final ShimmerFrameLayout shimmer;

  public final Toolbar toolbar;

  /**
   * Plain View, so no cast check applies and the layout may use any view class here.
   */
  public final View uploadData;

  public ProductRatingControllerBinding(LinearLayout rootView, EpoxyRecyclerView emptyList,
      ErrorPageView productRatingError, EpoxyRecyclerView productRatingList, TextView ratingTitle,
      ShimmerFrameLayout shimmer, Toolbar toolbar, View uploadData) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.productRatingError = productRatingError;
    this.productRatingList = productRatingList;
    this.ratingTitle = ratingTitle;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.uploadData = uploadData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductRatingControllerBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ProductRatingControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_rating_controller, parent, false);
    // Attaching happens here rather than inside inflate so that bind receives the inflated root,
    // not parent. A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProductRatingControllerBinding bind(View rootView) {
    int id;
    // Each step records id before its lookup, so after any break id names the failed view. A
    // layout lacking shimmer ends with a message ending in id/shimmer, because getResourceName
    // returns package:type/entry.
    missingId: {
      id = R.id.emptyList;
      EpoxyRecyclerView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.productRatingError;
      ErrorPageView productRatingError = ViewBindings.findChildViewById(rootView, id);
      if (productRatingError == null) {
        break missingId;
      }

      id = R.id.productRatingList;
      EpoxyRecyclerView productRatingList = ViewBindings.findChildViewById(rootView, id);
      if (productRatingList == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadData;
      View uploadData = ViewBindings.findChildViewById(rootView, id);
      if (uploadData == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all seven children were found.
      return new ProductRatingControllerBinding((LinearLayout) rootView, emptyList,
          productRatingError, productRatingList, ratingTitle, shimmer, toolbar, uploadData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
