/*
 * Binds the attach-card layout: a LinearLayout root with a ProgressButton, an EditText and a
 * Toolbar. inflate creates the tree and calls bind. bind resolves the three views in order,
 * returning a binding only when all are present and otherwise throwing with the missing view's
 * resource name.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for profile_attach_card_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ProfileAttachCardControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButton attachCardButton;

  /**
   * Typed as EditText, so callers read or set the entered text through the standard EditText API.
   */
  public final EditText attachCardEditText;

  public final Toolbar attachCardToolbar;

  public ProfileAttachCardControllerBinding(LinearLayout rootView, ProgressButton attachCardButton,
      EditText attachCardEditText, Toolbar attachCardToolbar) {
    this.rootView = rootView;
    this.attachCardButton = attachCardButton;
    this.attachCardEditText = attachCardEditText;
    this.attachCardToolbar = attachCardToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileAttachCardControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent is still used for layout params but the root is not
   * added; the result of bind is returned either way.
   */
  public static ProfileAttachCardControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_attach_card_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProfileAttachCardControllerBinding bind(View rootView) {
    // The value left here after a break decides the error message; with the button and the text
    // field found but no toolbar, it is R.id.attachCardToolbar.
    int id;
    missingId: {
      id = R.id.attachCardButton;
      ProgressButton attachCardButton = ViewBindings.findChildViewById(rootView, id);
      if (attachCardButton == null) {
        break missingId;
      }

      id = R.id.attachCardEditText;
      EditText attachCardEditText = ViewBindings.findChildViewById(rootView, id);
      if (attachCardEditText == null) {
        break missingId;
      }

      id = R.id.attachCardToolbar;
      Toolbar attachCardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (attachCardToolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ProfileAttachCardControllerBinding((LinearLayout) rootView, attachCardButton,
          attachCardEditText, attachCardToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
