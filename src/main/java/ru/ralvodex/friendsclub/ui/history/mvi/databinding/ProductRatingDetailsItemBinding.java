/*
 * Binds the views of product_rating_details_item, a layout inflated straight into a given parent
 * rather than under a root of its own. inflate adds the layout's children to parent and then binds
 * parent itself, so the binding's root is the caller's container. bind can also be called on any
 * view that already holds these children. Seven lookups run in field order, and the first absent
 * one ends bind with an exception.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for product_rating_details_item.xml: the View root and the views its callers read.
 */
public final class ProductRatingDetailsItemBinding implements ViewBinding {
  /**
   * Not a view from this layout: after inflate it is the parent passed in, and after bind it is
   * whatever view was given.
   */
  public final View rootView;

  /**
   * Button, so an element of another class under this id makes bind throw ClassCastException.
   */
  public final Button evaluationBtn;

  /**
   * Found by id like the other fields; no views inside it are bound here.
   */
  public final FrameLayout productRatingGroup;

  public final RatingBar rbProductRatingDetailsItemRating;

  public final TextView tvProductRatingDetailsItemProductCount;

  public final TextView tvProductRatingDetailsItemProductName;

  public final TextView tvProductRatingDetailsItemProductPosition;

  public final TextView tvProductRatingDetailsItemProductPrice;

  public ProductRatingDetailsItemBinding(View rootView, Button evaluationBtn,
      FrameLayout productRatingGroup, RatingBar rbProductRatingDetailsItemRating,
      TextView tvProductRatingDetailsItemProductCount,
      TextView tvProductRatingDetailsItemProductName,
      TextView tvProductRatingDetailsItemProductPosition,
      TextView tvProductRatingDetailsItemProductPrice) {
    this.rootView = rootView;
    this.evaluationBtn = evaluationBtn;
    this.productRatingGroup = productRatingGroup;
    this.rbProductRatingDetailsItemRating = rbProductRatingDetailsItemRating;
    this.tvProductRatingDetailsItemProductCount = tvProductRatingDetailsItemProductCount;
    this.tvProductRatingDetailsItemProductName = tvProductRatingDetailsItemProductName;
    this.tvProductRatingDetailsItemProductPosition = tvProductRatingDetailsItemProductPosition;
    this.tvProductRatingDetailsItemProductPrice = tvProductRatingDetailsItemProductPrice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ProductRatingDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked up front because a merge layout cannot be inflated without a parent to receive its
    // children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Calling this twice on one parent adds a second
    // copy of every child, and lookups by id would then find the earlier copy.
    inflater.inflate(R.layout.product_rating_details_item, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProductRatingDetailsItemBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup so the failure path after the block can name the missing
    // view. With every view present except the last, the message ends in
    // id/tvProductRatingDetailsItemProductPrice.
    missingId: {
      id = R.id.evaluationBtn;
      Button evaluationBtn = ViewBindings.findChildViewById(rootView, id);
      if (evaluationBtn == null) {
        break missingId;
      }

      id = R.id.productRatingGroup;
      FrameLayout productRatingGroup = ViewBindings.findChildViewById(rootView, id);
      if (productRatingGroup == null) {
        break missingId;
      }

      id = R.id.rbProductRatingDetailsItemRating;
      RatingBar rbProductRatingDetailsItemRating = ViewBindings.findChildViewById(rootView, id);
      if (rbProductRatingDetailsItemRating == null) {
        break missingId;
      }

      id = R.id.tvProductRatingDetailsItemProductCount;
      TextView tvProductRatingDetailsItemProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingDetailsItemProductCount == null) {
        break missingId;
      }

      id = R.id.tvProductRatingDetailsItemProductName;
      TextView tvProductRatingDetailsItemProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingDetailsItemProductName == null) {
        break missingId;
      }

      id = R.id.tvProductRatingDetailsItemProductPosition;
      TextView tvProductRatingDetailsItemProductPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingDetailsItemProductPosition == null) {
        break missingId;
      }

      id = R.id.tvProductRatingDetailsItemProductPrice;
      TextView tvProductRatingDetailsItemProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingDetailsItemProductPrice == null) {
        break missingId;
      }

      // No cast is made, so rootView may be any View type.
      return new ProductRatingDetailsItemBinding(rootView, evaluationBtn, productRatingGroup,
          rbProductRatingDetailsItemRating, tvProductRatingDetailsItemProductCount,
          tvProductRatingDetailsItemProductName, tvProductRatingDetailsItemProductPosition,
          tvProductRatingDetailsItemProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
