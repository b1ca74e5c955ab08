/*
 * Binds the views of product_rating_item, inflated directly into a parent that becomes the
 * binding's root. bind looks up five children in field order and throws for the first one absent,
 * naming it by its resource name.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for product_rating_item.xml: the View root and the views its callers read.
 */
public final class ProductRatingItemBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind; it is never cast, so any View works.
   */
  public final View rootView;

  /**
   * Same id as evaluationBtn in the details item binding. Each binding searches only under its own
   * root, so the two do not clash.
   */
  public final Button evaluationBtn;

  public final FrameLayout ratingProductView;

  public final TextView tvProductRatingItemDate;

  public final TextView tvProductRatingItemQuantity;

  public final TextView tvProductRatingItemTitle;

  public ProductRatingItemBinding(View rootView, Button evaluationBtn,
      FrameLayout ratingProductView, TextView tvProductRatingItemDate,
      TextView tvProductRatingItemQuantity, TextView tvProductRatingItemTitle) {
    this.rootView = rootView;
    this.evaluationBtn = evaluationBtn;
    this.ratingProductView = ratingProductView;
    this.tvProductRatingItemDate = tvProductRatingItemDate;
    this.tvProductRatingItemQuantity = tvProductRatingItemQuantity;
    this.tvProductRatingItemTitle = tvProductRatingItemTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ProductRatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Thrown before inflating because a parent is required to receive this layout's children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent. Repeating it on one parent
    // duplicates them, and lookups then return the first match.
    inflater.inflate(R.layout.product_rating_item, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProductRatingItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id keeps pace with each lookup so a break leaves it on the missing view. For example, a
      // missing date view stops bind at the third step with a message ending in
      // id/tvProductRatingItemDate.
      id = R.id.evaluationBtn;
      Button evaluationBtn = ViewBindings.findChildViewById(rootView, id);
      if (evaluationBtn == null) {
        break missingId;
      }

      id = R.id.ratingProductView;
      FrameLayout ratingProductView = ViewBindings.findChildViewById(rootView, id);
      if (ratingProductView == null) {
        break missingId;
      }

      id = R.id.tvProductRatingItemDate;
      TextView tvProductRatingItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingItemDate == null) {
        break missingId;
      }

      id = R.id.tvProductRatingItemQuantity;
      TextView tvProductRatingItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingItemQuantity == null) {
        break missingId;
      }

      id = R.id.tvProductRatingItemTitle;
      TextView tvProductRatingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingItemTitle == null) {
        break missingId;
      }

      return new ProductRatingItemBinding(rootView, evaluationBtn, ratingProductView,
          tvProductRatingItemDate, tvProductRatingItemQuantity, tvProductRatingItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
