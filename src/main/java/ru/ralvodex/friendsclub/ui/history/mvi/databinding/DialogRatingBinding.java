package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for dialog_rating.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogRatingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View feedbackForm;

  public final ProgressButton progressButton;

  public final RatingBar ratingBar;

  public final FrameLayout ratingContent;

  public DialogRatingBinding(LinearLayout rootView, View feedbackForm,
      ProgressButton progressButton, RatingBar ratingBar, FrameLayout ratingContent) {
    this.rootView = rootView;
    this.feedbackForm = feedbackForm;
    this.progressButton = progressButton;
    this.ratingBar = ratingBar;
    this.ratingContent = ratingContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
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
    missingId: {
      id = R.id.feedbackForm;
      View feedbackForm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackForm == null) {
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

      return new DialogRatingBinding((LinearLayout) rootView, feedbackForm, progressButton,
          ratingBar, ratingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
