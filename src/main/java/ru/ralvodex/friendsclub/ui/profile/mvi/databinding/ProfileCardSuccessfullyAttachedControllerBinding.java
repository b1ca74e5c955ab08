/*
 * Binds the card-attached layout: a LinearLayout root with a close Button, a KonfettiView, a
 * Toolbar and three children held only as View, named build, post and width. inflate creates the
 * tree from its layout and calls bind. bind checks the six children in order and returns a binding
 * only when all are present, otherwise throwing with the first missing ID.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.dionsegijn.konfetti.KonfettiView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for profile_card_successfully_attached_controller.xml: the LinearLayout root and the
 * views its callers read.
 */
public final class ProfileCardSuccessfullyAttachedControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Kept as plain View, so callers reach only View methods unless they cast.
   */
  public final View build;

  public final Button cardSuccessfullyAttachedCloseButton;

  /**
   * Typed as KonfettiView, so its own methods are reachable without a cast.
   */
  public final KonfettiView konfettiView;

  public final View post;

  public final Toolbar toolbar;

  public final View width;

  public ProfileCardSuccessfullyAttachedControllerBinding(LinearLayout rootView, View build,
      Button cardSuccessfullyAttachedCloseButton, KonfettiView konfettiView, View post,
      Toolbar toolbar, View width) {
    this.rootView = rootView;
    this.build = build;
    this.cardSuccessfullyAttachedCloseButton = cardSuccessfullyAttachedCloseButton;
    this.konfettiView = konfettiView;
    this.post = post;
    this.toolbar = toolbar;
    this.width = width;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is detached and gets no parent layout params.
   */
  public static ProfileCardSuccessfullyAttachedControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileCardSuccessfullyAttachedControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.profile_card_successfully_attached_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProfileCardSuccessfullyAttachedControllerBinding bind(View rootView) {
    // After a break, id names the lookup that failed; if build through konfettiView are found but
    // post is not, the message uses the resource name for R.id.post.
    int id;
    missingId: {
      id = R.id.build;
      View build = ViewBindings.findChildViewById(rootView, id);
      if (build == null) {
        break missingId;
      }

      id = R.id.cardSuccessfullyAttachedCloseButton;
      Button cardSuccessfullyAttachedCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cardSuccessfullyAttachedCloseButton == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.post;
      View post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.width;
      View width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // All six children are non-null here; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ProfileCardSuccessfullyAttachedControllerBinding((LinearLayout) rootView, build,
          cardSuccessfullyAttachedCloseButton, konfettiView, post, toolbar, width);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
