/*
 * Binds the two text views of product_rating_details_sum, a layout whose children are inflated
 * into a caller's parent, which becomes the binding's root. bind checks the left view first, then
 * the right one, and throws for the first that is missing.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for product_rating_details_sum.xml: the View root and the views its callers read.
 */
public final class ProductRatingDetailsSumBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, not a view from this layout.
   */
  public final View rootView;

  public final TextView tvProductRatingDetailsSumLeft;

  public final TextView tvProductRatingDetailsSumRight;

  public ProductRatingDetailsSumBinding(View rootView, TextView tvProductRatingDetailsSumLeft,
      TextView tvProductRatingDetailsSumRight) {
    this.rootView = rootView;
    this.tvProductRatingDetailsSumLeft = tvProductRatingDetailsSumLeft;
    this.tvProductRatingDetailsSumRight = tvProductRatingDetailsSumRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ProductRatingDetailsSumBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout's children need a container to
    // go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.product_rating_details_sum, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProductRatingDetailsSumBinding bind(View rootView) {
    int id;
    missingId: {
      // Set before each lookup so the exception after the block names the failed id. If both views
      // are absent, only the left one is reported.
      id = R.id.tvProductRatingDetailsSumLeft;
      TextView tvProductRatingDetailsSumLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingDetailsSumLeft == null) {
        break missingId;
      }

      id = R.id.tvProductRatingDetailsSumRight;
      TextView tvProductRatingDetailsSumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingDetailsSumRight == null) {
        break missingId;
      }

      return new ProductRatingDetailsSumBinding(rootView, tvProductRatingDetailsSumLeft,
          tvProductRatingDetailsSumRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
