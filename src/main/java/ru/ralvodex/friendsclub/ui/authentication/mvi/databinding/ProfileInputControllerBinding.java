/*
 * Gives callers typed access to the profile input layout: a LinearLayout root holding an action
 * FrameLayout, an EpoxyRecyclerView, a ProgressButton and a toolbar. inflate builds the tree and
 * passes it to bind, which looks up all four children before constructing the binding.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for profile_input_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ProfileInputControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout actionView;

  public final EpoxyRecyclerView recyclerView;

  public final ProgressButton submitButton;

  public final Toolbar toolbar;

  public ProfileInputControllerBinding(LinearLayout rootView, FrameLayout actionView,
      EpoxyRecyclerView recyclerView, ProgressButton submitButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileInputControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileInputControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so parent, when given, only contributes LayoutParams. With
    // attachToParent true the view is then added, and with a null parent that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.profile_input_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProfileInputControllerBinding bind(View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can name whichever view was
    // missing. The block exits early on the first null, and later ids are never searched.
    missingId: {
      id = R.id.actionView;
      FrameLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field is submitButton but its resource id is profile_input_controller_submit_button,
      // so a missing button is reported under that id name.
      id = R.id.profile_input_controller_submit_button;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProfileInputControllerBinding((LinearLayout) rootView, actionView, recyclerView,
          submitButton, toolbar);
    }
    // getResourceName yields package:type/entry. The failure surfaces as a NullPointerException,
    // so callers that catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
