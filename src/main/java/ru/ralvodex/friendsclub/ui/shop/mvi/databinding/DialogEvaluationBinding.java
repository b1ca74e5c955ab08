package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for dialog_evaluation.xml: the LinearLayout root and the views its callers read.
 */
public final class DialogEvaluationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View feedbackForm;

  public final FrameLayout ratingContent;

  public DialogEvaluationBinding(LinearLayout rootView, View feedbackForm,
      FrameLayout ratingContent) {
    this.rootView = rootView;
    this.feedbackForm = feedbackForm;
    this.ratingContent = ratingContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEvaluationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEvaluationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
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
    missingId: {
      id = R.id.feedbackForm;
      View feedbackForm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackForm == null) {
        break missingId;
      }

      id = R.id.ratingContent;
      FrameLayout ratingContent = ViewBindings.findChildViewById(rootView, id);
      if (ratingContent == null) {
        break missingId;
      }

      return new DialogEvaluationBinding((LinearLayout) rootView, feedbackForm, ratingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
