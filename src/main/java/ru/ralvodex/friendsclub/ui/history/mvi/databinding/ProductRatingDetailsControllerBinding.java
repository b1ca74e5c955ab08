/*
 * Collects the views of product_rating_details_controller behind typed final fields. Inflation
 * always produces the tree unattached and passes its root to bind. bind looks up ten children in
 * the order the fields are declared, from btSave to ratingBar, and throws on the first one absent.
 * A field can be null only if the public constructor is called directly with nulls.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for product_rating_details_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ProductRatingDetailsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Plain View rather than a button type, so bind accepts any widget under this id.
   */
  public final View btSave;

  public final TextView description;

  public final TextView productName;

  public final TextView productPrice;

  public final ErrorPageView productRatingDetailsError;

  public final ProgressBar productRatingDetailsLoader;

  public final EpoxyRecyclerView productRatingDetailsRecyclerView;

  public final Toolbar productRatingDetailsToolbar;

  /**
   * rating is a TextView and ratingBar a RatingBar; they are separate views, and bind requires
   * both.
   */
  public final TextView rating;

  public final RatingBar ratingBar;

  /**
   * Stores the given references without null checks. bind passes only views it has already found,
   * so its results have non-null fields; a direct call gives no such guarantee.
   */
  public ProductRatingDetailsControllerBinding(LinearLayout rootView, View btSave,
      TextView description, TextView productName, TextView productPrice,
      ErrorPageView productRatingDetailsError, ProgressBar productRatingDetailsLoader,
      EpoxyRecyclerView productRatingDetailsRecyclerView, Toolbar productRatingDetailsToolbar,
      TextView rating, RatingBar ratingBar) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.description = description;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productRatingDetailsError = productRatingDetailsError;
    this.productRatingDetailsLoader = productRatingDetailsLoader;
    this.productRatingDetailsRecyclerView = productRatingDetailsRecyclerView;
    this.productRatingDetailsToolbar = productRatingDetailsToolbar;
    this.rating = rating;
    this.ratingBar = ratingBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductRatingDetailsControllerBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, which leaves the returned root
    // outside any view hierarchy.
    return inflate(inflater, null, false);
  }

  public static ProductRatingDetailsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root. With true it would return
    // parent, and bind would run against the wrong view.
    View root = inflater.inflate(R.layout.product_rating_details_controller, parent, false);
    // addView on a null parent throws NullPointerException, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProductRatingDetailsControllerBinding bind(View rootView) {
    int id;
    // The label gives every lookup one shared failure exit, and each break leaves id set to the
    // view just looked up. If btSave and description are present but productName is not, bind
    // stops at the third step and the message ends in id/productName, whatever follows.
    missingId: {
      id = R.id.btSave;
      View btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productRatingDetailsError;
      ErrorPageView productRatingDetailsError = ViewBindings.findChildViewById(rootView, id);
      if (productRatingDetailsError == null) {
        break missingId;
      }

      id = R.id.productRatingDetailsLoader;
      ProgressBar productRatingDetailsLoader = ViewBindings.findChildViewById(rootView, id);
      if (productRatingDetailsLoader == null) {
        break missingId;
      }

      id = R.id.productRatingDetailsRecyclerView;
      EpoxyRecyclerView productRatingDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRatingDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.productRatingDetailsToolbar;
      Toolbar productRatingDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new ProductRatingDetailsControllerBinding((LinearLayout) rootView, btSave, description,
          productName, productPrice, productRatingDetailsError, productRatingDetailsLoader,
          productRatingDetailsRecyclerView, productRatingDetailsToolbar, rating, ratingBar);
    }
    // getResourceName turns the int id back into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
