/*
 * Binds one story slide layout: a LinearLayout root with a padding frame, a loading spinner, a
 * title, a description and an image. The inflate overloads create the layout and forward its root
 * to bind, which also accepts roots inflated elsewhere. bind finds the five children in a fixed
 * order and constructs the binding only when each exists; otherwise it throws with the first
 * missing resource name.
 */
package ru.ralvodex.friendsclub.ui.stories.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for slide_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class SlideControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout paddingView;

  public final ProgressBar screenLoader;

  public final TextView slideDescriptionTextView;

  public final ImageView slideImageView;

  public final TextView slideTitleTextView;

  public SlideControllerBinding(LinearLayout rootView, FrameLayout paddingView,
      ProgressBar screenLoader, TextView slideDescriptionTextView, ImageView slideImageView,
      TextView slideTitleTextView) {
    this.rootView = rootView;
    this.paddingView = paddingView;
    this.screenLoader = screenLoader;
    this.slideDescriptionTextView = slideDescriptionTextView;
    this.slideImageView = slideImageView;
    this.slideTitleTextView = slideTitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SlideControllerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is created with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static SlideControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false here keeps layout params from the parent without adding the view;
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SlideControllerBinding bind(View rootView) {
    // Holds the id under lookup, so the failure path can name it.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below.
    missingId: {
      id = R.id.paddingView;
      FrameLayout paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.screenLoader;
      ProgressBar screenLoader = ViewBindings.findChildViewById(rootView, id);
      if (screenLoader == null) {
        break missingId;
      }

      id = R.id.slideDescriptionTextView;
      TextView slideDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.slideImageView;
      ImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      id = R.id.slideTitleTextView;
      TextView slideTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideTitleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class fails here with ClassCastException.
      return new SlideControllerBinding((LinearLayout) rootView, paddingView, screenLoader,
          slideDescriptionTextView, slideImageView, slideTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
