/*
 * Bundles references for the shop rating form. It covers the LinearLayout root, the rating bar,
 * the commentary and email inputs, a photo name label with its clear button, the ProgressButton
 * that creates feedback, an indicator frame, and a success dialog view with its close button. bind
 * builds it from an existing root. It resolves the ten child ids in a fixed order and throws on
 * the first one absent, so a binding returned by bind has every field set.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for shop_rating_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ShopRatingControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button clearImageButton;

  public final Button closeSuccessButton;

  public final EditText commentaryInput;

  public final ProgressButton createFeedbackButton;

  public final EditText emailEditText;

  public final FrameLayout indicatorView;

  public final TextView photoNameTextView;

  public final RatingBar ratingBar;

  /**
   * A plain View, so callers can show or hide it but need a cast for anything more specific.
   */
  public final View successDialog;

  public final Toolbar toolbar;

  /**
   * Assigns without null checks; bind is the path that verifies each view first.
   */
  public ShopRatingControllerBinding(LinearLayout rootView, Button clearImageButton,
      Button closeSuccessButton, EditText commentaryInput, ProgressButton createFeedbackButton,
      EditText emailEditText, FrameLayout indicatorView, TextView photoNameTextView,
      RatingBar ratingBar, View successDialog, Toolbar toolbar) {
    this.rootView = rootView;
    this.clearImageButton = clearImageButton;
    this.closeSuccessButton = closeSuccessButton;
    this.commentaryInput = commentaryInput;
    this.createFeedbackButton = createFeedbackButton;
    this.emailEditText = emailEditText;
    this.indicatorView = indicatorView;
    this.photoNameTextView = photoNameTextView;
    this.ratingBar = ratingBar;
    this.successDialog = successDialog;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ShopRatingControllerBinding bind(View rootView) {
    // Keeps the id of the lookup in progress, so the code after the labeled block can name the
    // missing view.
    int id;
    // A break from any null check jumps past the return to the error path.
    missingId: {
      id = R.id.clearImageButton;
      Button clearImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.closeSuccessButton;
      Button closeSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSuccessButton == null) {
        break missingId;
      }

      id = R.id.commentaryInput;
      EditText commentaryInput = ViewBindings.findChildViewById(rootView, id);
      if (commentaryInput == null) {
        break missingId;
      }

      id = R.id.createFeedbackButton;
      // findChildViewById is generic, so its result is cast to ProgressButton here; a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      ProgressButton createFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (createFeedbackButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      FrameLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.photoNameTextView;
      TextView photoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoNameTextView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.successDialog;
      View successDialog = ViewBindings.findChildViewById(rootView, id);
      if (successDialog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a LinearLayout root; any other root type throws
      // here after every child is found.
      return new ShopRatingControllerBinding((LinearLayout) rootView, clearImageButton,
          closeSuccessButton, commentaryInput, createFeedbackButton, emailEditText, indicatorView,
          photoNameTextView, ratingBar, successDialog, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, e.g. ending in id/toolbar when only
    // the toolbar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
