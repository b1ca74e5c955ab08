/*
 * Turns the profile settings layout into one object with typed fields for its scrim, recycler
 * view, submit button and toolbar. Both inflate overloads create the hierarchy and end in bind, so
 * a binding made either way has passed the same four lookups. bind can also wrap a root the caller
 * inflated elsewhere. It either returns a complete binding or throws with the name of the first ID
 * not found.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for profile_settings_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ProfileSettingsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View genderSelectorScrim;

  public final EpoxyRecyclerView profileSettingsControllerRecyclerView;

  public final ProgressButton profileSettingsControllerSubmitButton;

  public final Toolbar profileSettingsControllerToolbar;

  /**
   * Public and unchecked; any argument, including null, is stored as it comes.
   */
  public ProfileSettingsControllerBinding(LinearLayout rootView, View genderSelectorScrim,
      EpoxyRecyclerView profileSettingsControllerRecyclerView,
      ProgressButton profileSettingsControllerSubmitButton, Toolbar profileSettingsControllerToolbar) {
    this.rootView = rootView;
    this.genderSelectorScrim = genderSelectorScrim;
    this.profileSettingsControllerRecyclerView = profileSettingsControllerRecyclerView;
    this.profileSettingsControllerSubmitButton = profileSettingsControllerSubmitButton;
    this.profileSettingsControllerToolbar = profileSettingsControllerToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileSettingsControllerBinding inflate(LayoutInflater inflater) {
    // Inflates with no container, so the inflater has nothing to build layout params from for the
    // root; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ProfileSettingsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here: parent serves only to give the root layout params of the right
    // type. Attaching is done below so that root, not parent, is what inflate returns and bind
    // receives.
    View root = inflater.inflate(R.layout.profile_settings_controller, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProfileSettingsControllerBinding bind(View rootView) {
    int id;
    // A break from any lookup leaves this block with id set to the ID that failed, and control
    // falls through to the error.
    missingId: {
      id = R.id.genderSelectorScrim;
      // Typed as plain View, so any view class with this ID is accepted; only existence is
      // checked.
      View genderSelectorScrim = ViewBindings.findChildViewById(rootView, id);
      if (genderSelectorScrim == null) {
        break missingId;
      }

      id = R.id.profileSettingsControllerRecyclerView;
      EpoxyRecyclerView profileSettingsControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsControllerRecyclerView == null) {
        break missingId;
      }

      id = R.id.profileSettingsControllerSubmitButton;
      ProgressButton profileSettingsControllerSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsControllerSubmitButton == null) {
        break missingId;
      }

      id = R.id.profileSettingsControllerToolbar;
      Toolbar profileSettingsControllerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsControllerToolbar == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast then requires the root itself to be a
      // LinearLayout.
      return new ProfileSettingsControllerBinding((LinearLayout) rootView, genderSelectorScrim,
          profileSettingsControllerRecyclerView, profileSettingsControllerSubmitButton,
          profileSettingsControllerToolbar);
    }
    // getResourceName turns the failing id into a package:id/name string. For example, a layout
    // with no toolbar yields a message ending in id/profileSettingsControllerToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
