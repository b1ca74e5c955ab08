/*
 * Binds the dialog_evaluation layout: a LinearLayout root with four TextViews, two RatingBars, a
 * feedback form, a content frame and a progress button. Callers inflate through an inflate
 * overload or pass an inflated tree to bind. bind checks all nine views in a fixed order and
 * builds the binding only when every one is present; the first missing one aborts with an
 * exception naming it. The binding only holds references to the views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.core.views.FeedbackFormView;

/**
 * View binding for dialog_evaluation.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogEvaluationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView description;

  /**
   * evaluationFirst and evaluationSecond are both RatingBars and are paired with
   * evaluationTitleFirst and evaluationTitleSecond only by their IDs; the binding does not link
   * them.
   */
  public final RatingBar evaluationFirst;

  public final RatingBar evaluationSecond;

  public final TextView evaluationTitleFirst;

  public final TextView evaluationTitleSecond;

  /**
   * A FeedbackFormView from the shared ui.core.views package, found by ID like the framework
   * widgets.
   */
  public final FeedbackFormView feedbackForm;

  public final FrameLayout ratingContent;

  public final ProgressButton sendButton;

  public final TextView title;

  /**
   * Takes the root followed by the nine views in field order and stores them without checks.
   */
  public DialogEvaluationBinding(LinearLayout rootView, TextView description,
      RatingBar evaluationFirst, RatingBar evaluationSecond, TextView evaluationTitleFirst,
      TextView evaluationTitleSecond, FeedbackFormView feedbackForm, FrameLayout ratingContent,
      ProgressButton sendButton, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.evaluationFirst = evaluationFirst;
    this.evaluationSecond = evaluationSecond;
    this.evaluationTitleFirst = evaluationTitleFirst;
    this.evaluationTitleSecond = evaluationTitleSecond;
    this.feedbackForm = feedbackForm;
    this.ratingContent = ratingContent;
    this.sendButton = sendButton;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which gives a detached root with no parent-derived layout
   * parameters.
   */
  public static DialogEvaluationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEvaluationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the flag is applied by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogEvaluationBinding bind(View rootView) {
    int id;
    // id holds the ID being searched, so a break names the missing view. With nine lookups in
    // field order, a layout missing both title and description reports description, because it is
    // checked first.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.evaluationFirst;
      RatingBar evaluationFirst = ViewBindings.findChildViewById(rootView, id);
      if (evaluationFirst == null) {
        break missingId;
      }

      id = R.id.evaluationSecond;
      RatingBar evaluationSecond = ViewBindings.findChildViewById(rootView, id);
      if (evaluationSecond == null) {
        break missingId;
      }

      id = R.id.evaluationTitleFirst;
      TextView evaluationTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitleFirst == null) {
        break missingId;
      }

      id = R.id.evaluationTitleSecond;
      TextView evaluationTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitleSecond == null) {
        break missingId;
      }

      id = R.id.feedbackForm;
      FeedbackFormView feedbackForm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackForm == null) {
        break missingId;
      }

      id = R.id.ratingContent;
      FrameLayout ratingContent = ViewBindings.findChildViewById(rootView, id);
      if (ratingContent == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ProgressButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogEvaluationBinding((LinearLayout) rootView, description, evaluationFirst,
          evaluationSecond, evaluationTitleFirst, evaluationTitleSecond, feedbackForm,
          ratingContent, sendButton, title);
    }
    // The exception message ends with the resource name, for example one ending in
    // id/ratingContent, taken from the last ID searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
