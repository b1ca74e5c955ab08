/*
 * Binds a DescriptionToggleModelView root to its SwitchMaterial child. inflate attaches the
 * layout's views directly to parent and then binds parent itself as the root. That means parent
 * must be a DescriptionToggleModelView, or the cast in bind fails. bind throws a
 * NullPointerException naming the resource if the switch is absent.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.DescriptionToggleModelView;

public final class ViewDescriptionToggleModelBinding implements ViewBinding {
  public final DescriptionToggleModelView rootView;

  public final SwitchMaterial toggleSwitch;

  public ViewDescriptionToggleModelBinding(DescriptionToggleModelView rootView,
      SwitchMaterial toggleSwitch) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  public DescriptionToggleModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewDescriptionToggleModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the merge layout has no root of its own and must be attached to
    // something.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the switch becomes a
    // child of parent.
    inflater.inflate(R.layout.view_description_toggle_model, parent);
    // parent is passed as the root, because after a merge inflate it directly contains the switch.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewDescriptionToggleModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toggleSwitch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // rootView is cast without a check, so passing any other view type fails with
      // ClassCastException.
      return new ViewDescriptionToggleModelBinding((DescriptionToggleModelView) rootView,
          toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
