/*
 * Builds and holds the dialog_rating layout. inflate creates the views, and bind finds the
 * feedback form, title, description, product name and price, a send button, a progress button, the
 * rating bar and the rating content frame under the LinearLayout root. Views are looked up in a
 * fixed order, and the first absent one stops the lookup with a NullPointerException naming its
 * id. Because bind checks every id, a binding it returns has no null fields.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for dialog_rating.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogRatingBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on the form, such as setVisibility.
   */
  public final View feedbackForm;

  public final TextView title;

  public final TextView description;

  public final TextView productName;

  public final TextView productPrice;

  public final Button sendRate;

  /**
   * Kept alongside sendRate; bind requires both buttons, so the layout must contain each of them.
   */
  public final ProgressButton progressButton;

  public final RatingBar ratingBar;

  public final FrameLayout ratingContent;

  public DialogRatingBinding(LinearLayout rootView, View feedbackForm, TextView title,
      TextView description, TextView productName, TextView productPrice, Button sendRate,
      ProgressButton progressButton, RatingBar ratingBar, FrameLayout ratingContent) {
    this.rootView = rootView;
    this.feedbackForm = feedbackForm;
    this.title = title;
    this.description = description;
    this.productName = productName;
    this.productPrice = productPrice;
    this.sendRate = sendRate;
    this.progressButton = progressButton;
    this.ratingBar = ratingBar;
    this.ratingContent = ratingContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRatingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static DialogRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so bind searches under the dialog's own root. attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogRatingBinding bind(View rootView) {
    int id;
    // A failed lookup leaves id at the view just sought. With sendRate absent, the five views
    // before it were found, and the message ends in a name of the form package:id/sendRate.
    missingId: {
      id = R.id.feedbackForm;
      View feedbackForm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackForm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.sendRate;
      Button sendRate = ViewBindings.findChildViewById(rootView, id);
      if (sendRate == null) {
        break missingId;
      }

      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingContent;
      FrameLayout ratingContent = ViewBindings.findChildViewById(rootView, id);
      if (ratingContent == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups pass, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new DialogRatingBinding((LinearLayout) rootView, feedbackForm, title, description,
          productName, productPrice, sendRate, progressButton, ratingBar, ratingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
