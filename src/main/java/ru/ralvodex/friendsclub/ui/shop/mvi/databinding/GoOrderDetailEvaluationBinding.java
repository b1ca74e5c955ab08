/*
 * Binds the two RatingBar views of R.layout.go_order_detail_evaluation after inflating that layout
 * into a given parent, which becomes the root. bind requires both ratings; whichever is missing
 * first is named in the exception.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_order_detail_evaluation.xml: the View root and the views its callers read.
 */
public final class GoOrderDetailEvaluationBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view bind was called with.
   */
  public final View rootView;

  public final RatingBar assemblyRating;

  public final RatingBar deliveryRating;

  public GoOrderDetailEvaluationBinding(View rootView, RatingBar assemblyRating,
      RatingBar deliveryRating) {
    this.rootView = rootView;
    this.assemblyRating = assemblyRating;
    this.deliveryRating = deliveryRating;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderDetailEvaluationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent throws before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_order_detail_evaluation, parent);
    // bind runs on parent rather than on a new root, because inflating into parent returns parent.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderDetailEvaluationBinding bind(View rootView) {
    int id;
    // assemblyRating is looked up first, so if both are absent the error names only
    // assemblyRating.
    missingId: {
      id = R.id.assemblyRating;
      RatingBar assemblyRating = ViewBindings.findChildViewById(rootView, id);
      if (assemblyRating == null) {
        break missingId;
      }

      id = R.id.deliveryRating;
      RatingBar deliveryRating = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRating == null) {
        break missingId;
      }

      return new GoOrderDetailEvaluationBinding(rootView, assemblyRating, deliveryRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
