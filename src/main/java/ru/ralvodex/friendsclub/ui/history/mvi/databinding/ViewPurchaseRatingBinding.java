/*
 * Holds typed references for a rating layout whose root is a PurchaseEvaluationModelView holding
 * one AppCompatTextView. inflate adds the layout's views to an existing parent and then calls bind
 * on that parent, so the parent becomes the root. bind finds the text view by id and, when it is
 * absent, fails with the view's resource name.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.model.PurchaseEvaluationModelView;

public final class ViewPurchaseRatingBinding implements ViewBinding {
  public final PurchaseEvaluationModelView rootView;

  public final AppCompatTextView ratingText;

  public ViewPurchaseRatingBinding(PurchaseEvaluationModelView rootView,
      AppCompatTextView ratingText) {
    this.rootView = rootView;
    this.ratingText = ratingText;
  }

  @Override
  public PurchaseEvaluationModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewPurchaseRatingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the views are added straight into it; a null parent fails at
    // once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the views to it. That means
    // parent must be a PurchaseEvaluationModelView, or the cast in bind fails.
    inflater.inflate(R.layout.view_purchase_rating, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewPurchaseRatingBinding bind(View rootView) {
    int id;
    // Same jump-to-error pattern as the banner binding: id keeps the id of the lookup that failed
    // so the message can name it.
    missingId: {
      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      return new ViewPurchaseRatingBinding((PurchaseEvaluationModelView) rootView, ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
