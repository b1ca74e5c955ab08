/*
 * Builds and holds the view tree of the success_controller layout. inflate creates the views and
 * passes the new root to bind. bind looks up two buttons and the rules panel by id and returns
 * them together with the LinearLayout root. Every lookup must succeed before any binding exists,
 * so a caller either gets every view or a NullPointerException naming the first absent id.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for success_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class SuccessControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonGoToMain;

  public final FrameLayout panelRules;

  public final Button ticketButton;

  public SuccessControllerBinding(LinearLayout rootView, Button buttonGoToMain,
      FrameLayout panelRules, Button ticketButton) {
    this.rootView = rootView;
    this.buttonGoToMain = buttonGoToMain;
    this.panelRules = panelRules;
    this.ticketButton = ticketButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated detached and takes no layout params from a container.
   */
  public static SuccessControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuccessControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so bind searches under the layout's own root rather than
    // under parent. attachToParent true needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.success_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SuccessControllerBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it looked for. If
    // panelRules is absent, id is R.id.panelRules and the message ends in a name of the form
    // package:id/panelRules.
    missingId: {
      id = R.id.buttonGoToMain;
      Button buttonGoToMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToMain == null) {
        break missingId;
      }

      id = R.id.panelRules;
      FrameLayout panelRules = ViewBindings.findChildViewById(rootView, id);
      if (panelRules == null) {
        break missingId;
      }

      id = R.id.ticketButton;
      Button ticketButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      // The cast runs only after all three views are found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new SuccessControllerBinding((LinearLayout) rootView, buttonGoToMain, panelRules,
          ticketButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
